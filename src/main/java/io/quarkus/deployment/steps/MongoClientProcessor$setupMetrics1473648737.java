/*
 * Creates a metrics connection pool listener and stores it under "proxykey54". The
 * MongoClientProcessor build task reads it there and puts it in its listener list, so this task
 * has to run before that one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.mongodb.runtime.MongoClientRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class MongoClientProcessor$setupMetrics1473648737 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("MongoClientProcessor.setupMetrics");
        deploy_0(startupContext, new Object[2]);
    }

    public void deploy_0(StartupContext startupContext, Object[] o) {
        o[0] = new MongoClientRecorder();
        Object proxykey54 = ((MongoClientRecorder) o[0]).createMPMetricsConnectionPoolListener();
        startupContext.putValue("proxykey54", proxykey54);
    }
}
