/*
 * Creates a SmallRyeGraphQLClientRecorder, passes a new, empty HashMap to clientSupport, and
 * stores the returned RuntimeValue in the context under proxykey79, which
 * SyntheticBeansProcessor$initRuntime reads to build a supplier.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * This class is generated. It deploys an extension main module build step.
 *
 */
public class SmallRyeGraphQLClientProcessor$shortNamesToQualifiedNames126722486 implements StartupTask {


    /**
     * Has no fields to set; all state lives in the context and the array passed to deploy.
     */
    public SmallRyeGraphQLClientProcessor$shortNamesToQualifiedNames126722486() {
    }

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeGraphQLClientProcessor.shortNamesToQualifiedNames");
        // The highest slot written is 3, so a length of 4 is the minimum that fits.
        Object[] $bytecodeRecorderObjects = new Object[4];
        deploy_0(startupContext, $bytecodeRecorderObjects);
    }

    public void deploy_0(StartupContext startupContext, Object[] $bytecodeRecorderObjects) {

        // io.quarkus.smallrye.graphql.client.runtime.SmallRyeGraphQLClientRecorder() -> io.quarkus.smallrye.graphql.client.runtime.SmallRyeGraphQLClientRecorder		
        $bytecodeRecorderObjects[0] = new io.quarkus.smallrye.graphql.client.runtime.SmallRyeGraphQLClientRecorder();
        // <init>() -> java.util.HashMap		
        $bytecodeRecorderObjects[2] = new java.util.HashMap();
        // Slot 3 holds the same map object as slot 2, not a copy, and no entries are added before
        // clientSupport receives it.
        $bytecodeRecorderObjects[3] = ((java.util.HashMap) $bytecodeRecorderObjects[2]);
        // io.quarkus.runtime.RuntimeValue io.quarkus.smallrye.graphql.client.runtime.SmallRyeGraphQLClientRecorder.clientSupport(java.util.Map) -> io.quarkus.runtime.RuntimeValue		
        startupContext.putValue("proxykey79", ((io.quarkus.smallrye.graphql.client.runtime.SmallRyeGraphQLClientRecorder) $bytecodeRecorderObjects[0]).clientSupport(
                (java.util.Map) $bytecodeRecorderObjects[3]));

    }
}
