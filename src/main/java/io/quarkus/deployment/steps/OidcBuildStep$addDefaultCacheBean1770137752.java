/*
 * Sets up the OIDC token cache from OidcConfig and a Supplier stored earlier under "proxykey43",
 * and stores the result under "proxykey63". The OidcBuildStep setup task reads the same
 * "proxykey43" value, so both receive one shared Supplier object.
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

public class OidcBuildStep$addDefaultCacheBean1770137752 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("OidcBuildStep.addDefaultCacheBean");
        // deploy_0 writes indexes 0 and 2, so three slots are needed.
        deploy_0(startupContext, new Object[3]);
    }

    public void deploy_0(StartupContext startupContext, Object[] o) {
        o[0] = new OidcRecorder();
        o[2] = Config.OidcConfig;
        Object proxykey43 = startupContext.getValue("proxykey43");

        Object proxykey63 = ((OidcRecorder) o[0]).setupTokenCache((OidcConfig) o[2], (Supplier) proxykey43);
        startupContext.putValue("proxykey63", proxykey63);
    }
}
