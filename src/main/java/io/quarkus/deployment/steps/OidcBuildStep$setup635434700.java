/*
 * Runs OIDC setup with OidcConfig, TlsConfig and the Supplier stored under "proxykey43" and stores
 * the result under "proxykey65". The addDefaultCacheBean task passes that same Supplier to
 * setupTokenCache.
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

public class OidcBuildStep$setup635434700 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("OidcBuildStep.setup");
        // deploy_0 writes indexes 0, 2 and 3, so four slots are needed.
        deploy_0(startupContext, new Object[4]);
    }

    public void deploy_0(StartupContext startupContext, Object[] o) {
        o[0] = new OidcRecorder();
        o[2] = Config.OidcConfig;
        o[3] = Config.TlsConfig;
        Object proxykey43 = startupContext.getValue("proxykey43");

        Object proxykey65 = ((OidcRecorder) o[0]).setup((OidcConfig) o[2], (Supplier) proxykey43, (TlsConfig) o[3]);
        startupContext.putValue("proxykey65", proxykey65);
    }
}
