/*
 * Creates the supplier for the MongoDB client named "<default>" from the MongodbConfig and stores
 * it under "proxykey93" for later tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.mongodb.runtime.MongoClientRecorder;
import io.quarkus.mongodb.runtime.MongodbConfig;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class MongoClientProcessor$generateClientBeans1756432087 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("MongoClientProcessor.generateClientBeans");
        // deploy_0 uses indexes 0 and 2, so three slots are needed.
        deploy_0(startupContext, new Object[3]);
    }

    public void deploy_0(StartupContext startupContext, Object[] o) {
        o[0] = new MongoClientRecorder();
        o[2] = Config.MongodbConfig;

        // The client name is passed as a literal, so this task yields exactly one client supplier.
        Object proxykey93 = ((MongoClientRecorder) o[0]).mongoClientSupplier("<default>", (MongodbConfig) o[2]);
        startupContext.putValue("proxykey93", proxykey93);
    }

}
