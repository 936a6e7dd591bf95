/*
 * Creates a SmallRyeMetricsRecorder, calls handler twice with the same path "/q/metrics", and
 * stores the two results under separate keys, proxykey130 and proxykey131. Each key holds the
 * result of its own handler call rather than one shared value.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * This class is generated. It deploys an extension main module build step.
 *
 */
public class SmallRyeMetricsProcessor$createRoute1606649290 implements StartupTask {


    public SmallRyeMetricsProcessor$createRoute1606649290() {
    }

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeMetricsProcessor.createRoute");
        // deploy_0 writes only slot 0, so this length leaves room.
        Object[] $bytecodeRecorderObjects = new Object[2];
        deploy_0(startupContext, $bytecodeRecorderObjects);
    }

    /**
     * Both handler calls use the one recorder in slot 0. The order of the two putValue calls only
     * decides which result goes under which key.
     */
    public void deploy_0(StartupContext startupContext, Object[] $bytecodeRecorderObjects) {

        // io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder() -> io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder		
        $bytecodeRecorderObjects[0] = new io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder();
        // io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder.handler(java.lang.String)		
        startupContext.putValue("proxykey130", ((io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder) $bytecodeRecorderObjects[0]).handler("/q/metrics"));
        // io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder.handler(java.lang.String)		
        startupContext.putValue("proxykey131", ((io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder) $bytecodeRecorderObjects[0]).handler("/q/metrics"));

    }
}
