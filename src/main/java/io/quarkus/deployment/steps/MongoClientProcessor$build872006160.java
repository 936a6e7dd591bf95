/*
 * Builds the MongoDB client support supplier from an empty list and a one-element list. That
 * element is the connection pool listener the setupMetrics task stores under "proxykey54", so that
 * task must run first. The result goes under "proxykey75".
 */
package io.quarkus.deployment.steps;

import io.quarkus.mongodb.runtime.MongoClientRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MongoClientProcessor$build872006160 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("MongoClientProcessor.build");
        deploy_0(startupContext, new Object[6]);
    }

    public void deploy_0(StartupContext startupContext, Object[] o) {
        o[0] = new MongoClientRecorder();
        o[2] = new ArrayList<>();
        o[3] = ((List) o[2]);
        // Capacity 1 matches the single element added next.
        o[4] = new ArrayList<>(1);
        Object proxykey54 = startupContext.getValue("proxykey54");
        ((Collection) o[4]).add(proxykey54);
        o[5] = ((ArrayList) o[4]);
        Object proxykey75 = ((MongoClientRecorder) o[0]).mongoClientSupportSupplier((List) o[3], (List) o[5], false);
        startupContext.putValue("proxykey75", proxykey75);
    }
}
