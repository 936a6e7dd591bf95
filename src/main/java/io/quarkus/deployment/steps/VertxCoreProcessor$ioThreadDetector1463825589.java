/*
 * Creates a VertxCoreRecorder, calls detector on it and stores the result in the context under
 * proxykey36. It reads nothing from the context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * This class is generated. It deploys an extension main module build step.
 *
 */
public class VertxCoreProcessor$ioThreadDetector1463825589 implements StartupTask {


    public VertxCoreProcessor$ioThreadDetector1463825589() {
    }

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.ioThreadDetector");
        // Only slot 0 is written, so a length of 2 leaves room to spare.
        Object[] $bytecodeRecorderObjects = new Object[2];
        deploy_0(startupContext, $bytecodeRecorderObjects);
    }

    public void deploy_0(StartupContext startupContext, Object[] $bytecodeRecorderObjects) {

        // io.quarkus.vertx.core.runtime.VertxCoreRecorder() -> io.quarkus.vertx.core.runtime.VertxCoreRecorder		
        $bytecodeRecorderObjects[0] = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
        // io.quarkus.vertx.core.runtime.VertxCoreRecorder.detector()		
        startupContext.putValue("proxykey36", ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) $bytecodeRecorderObjects[0]).detector());

    }
}
