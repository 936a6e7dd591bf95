/*
 * Creates a SmallRyeMetricsRecorder and calls createRegistries with the BeanContainer read from
 * the context under proxykey124. That value must already have been put by a step that runs
 * earlier, because this step only reads it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * This class is generated. It deploys an extension main module build step.
 *
 */
public class SmallRyeMetricsProcessor$build1733216629 implements StartupTask {


    public SmallRyeMetricsProcessor$build1733216629() {
    }

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeMetricsProcessor.build");
        // Only slot 0 is written, so any length of at least 1 fits.
        Object[] $bytecodeRecorderObjects = new Object[2];
        deploy_0(startupContext, $bytecodeRecorderObjects);
    }

    public void deploy_0(StartupContext startupContext, Object[] $bytecodeRecorderObjects) {

        // io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder() -> io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder		
        $bytecodeRecorderObjects[0] = new io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder();
        // io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder.createRegistries(io.quarkus.arc.runtime.BeanContainer)		
        ((io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder) $bytecodeRecorderObjects[0]).createRegistries(
                (io.quarkus.arc.runtime.BeanContainer) startupContext.getValue("proxykey124"));

    }
}
