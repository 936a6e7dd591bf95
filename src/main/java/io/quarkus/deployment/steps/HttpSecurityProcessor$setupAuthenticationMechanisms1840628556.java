/*
 * Builds the HTTP security setup at startup. An HttpSecurityRecorder over the build-time HTTP
 * config produces an authentication handler and a permission-check handler, then receives a map of
 * three named policies to initialize permissions. Each result is stored in the StartupContext
 * under its own key ("proxykey56", "proxykey59", "proxykey61") for tasks that run later to read.
 * deploy names the step, then hands a fresh scratch array to deploy_0.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.security.AuthenticatedHttpSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.DenySecurityPolicy;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;
import io.quarkus.vertx.http.runtime.security.PermitSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.SupplierImpl;

import java.util.HashMap;
import java.util.Map;

public class HttpSecurityProcessor$setupAuthenticationMechanisms1840628556 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("HttpSecurityProcessor.setupAuthenticationMechanisms");
        // The array holds 18 slots because deploy_0 writes indexes up to 17, so using a higher
        // index needs a larger array.
        deploy_0(startupContext, new Object[18]);
    }

    public void deploy_0(StartupContext startupContext, Object[] o) {
        o[17] = Config.HttpBuildTimeConfig;
        RuntimeValue runtimeValue = new RuntimeValue<>();
        o[0] = new HttpSecurityRecorder(runtimeValue, (HttpBuildTimeConfig) o[17]);
        HttpSecurityRecorder httpSecurityRecorder = (HttpSecurityRecorder) o[0];

        Object proxykey56 = httpSecurityRecorder.authenticationMechanismHandler(true);
        startupContext.putValue("proxykey56", proxykey56);

        Object proxykey59 = httpSecurityRecorder.permissionCheckHandler();
        startupContext.putValue("proxykey59", proxykey59);

        o[2] = Config.HttpBuildTimeConfig;
        // The map gets three entries, "authenticated", "deny" and "permit". Each is a SupplierImpl
        // that already holds its policy instance before it is put in the map.
        o[15] = new HashMap();
        o[5] = new SupplierImpl<>();
        o[3] = new AuthenticatedHttpSecurityPolicy();
        o[4] = o[3];
        ((SupplierImpl) o[5]).setValue(o[4]);
        o[6] = ((SupplierImpl) o[5]);
        o[9] = new SupplierImpl<>();
        o[7] = new DenySecurityPolicy();
        o[8] = o[7];
        ((SupplierImpl) o[9]).setValue(o[8]);
        o[10] = ((SupplierImpl) o[9]);
        o[13] = new SupplierImpl<>();
        o[11] = new PermitSecurityPolicy();
        o[12] = o[11];
        ((SupplierImpl) o[13]).setValue(o[12]);
        o[14] = ((SupplierImpl) o[13]);
        ((HashMap) o[15]).put("authenticated", ((SupplierImpl) o[6]));
        ((HashMap) o[15]).put("deny", ((SupplierImpl) o[10]));
        ((HashMap) o[15]).put("permit", ((SupplierImpl) o[14]));
        o[16] = ((HashMap) o[15]);
        // initPermissions receives the same build-time config object as the recorder constructor,
        // read again from Config.HttpBuildTimeConfig.
        Object proxykey61 = httpSecurityRecorder.initPermissions((HttpBuildTimeConfig) o[2], (Map) ((HashMap) o[16]));
        startupContext.putValue("proxykey61", proxykey61);
    }
}
