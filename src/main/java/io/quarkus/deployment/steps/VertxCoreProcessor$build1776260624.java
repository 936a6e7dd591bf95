/*
 * Configures Vert.x at startup through VertxCoreRecorder and publishes three results in the
 * context: the configureVertx result under proxykey43, mainSupplier under proxykey46 and
 * bossSupplier under proxykey48. It reads the shutdown context and the executor that
 * ThreadPoolSetup$createExecutor stores at proxykey40. Its three outputs are read by
 * SyntheticBeansProcessor$initRuntime, so it must run after the first of those steps and before
 * the second.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * This class is generated. It deploys an extension main module build step.
 *
 */
public class VertxCoreProcessor$build1776260624 implements StartupTask {


    public VertxCoreProcessor$build1776260624() {
    }

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.build");
        // Slots 0, 2, 3 and 4 are written, so a length of 5 covers the highest index, 4.
        Object[] $bytecodeRecorderObjects = new Object[5];
        deploy_0(startupContext, $bytecodeRecorderObjects);
    }

    /**
     * configureVertx receives the generated VertxConfiguration from slot 2, launch mode NORMAL,
     * and the list from slot 4, which is empty because nothing is added to it first.
     */
    public void deploy_0(StartupContext startupContext, Object[] $bytecodeRecorderObjects) {

        // io.quarkus.vertx.core.runtime.VertxCoreRecorder() -> io.quarkus.vertx.core.runtime.VertxCoreRecorder		
        $bytecodeRecorderObjects[0] = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
        // io.quarkus.vertx.core.runtime.config.VertxConfiguration io.quarkus.runtime.generated.Config.VertxConfiguration -> io.quarkus.vertx.core.runtime.config.VertxConfiguration		
        $bytecodeRecorderObjects[2] = io.quarkus.runtime.generated.Config.VertxConfiguration;
        // <init>() -> java.util.ArrayList		
        $bytecodeRecorderObjects[3] = new java.util.ArrayList();
        // Slot 4 is the same ArrayList object as slot 3, typed as List to match the configureVertx
        // parameter.
        $bytecodeRecorderObjects[4] = ((java.util.List) $bytecodeRecorderObjects[3]);
        // io.quarkus.vertx.core.runtime.VertxCoreRecorder.configureVertx(io.quarkus.vertx.core.runtime.config.VertxConfiguration,io.quarkus.runtime.LaunchMode,io.quarkus.runtime.ShutdownContext,java.util.List,java.util.concurrent.ExecutorService)		
        startupContext
                .putValue("proxykey43",
                        ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) $bytecodeRecorderObjects[0]).configureVertx(
                                (io.quarkus.vertx.core.runtime.config.VertxConfiguration) $bytecodeRecorderObjects[2],
                                io.quarkus.runtime.LaunchMode.NORMAL,
                                (io.quarkus.runtime.ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext"),
                                (java.util.List) $bytecodeRecorderObjects[4],
                                (java.util.concurrent.ExecutorService) startupContext.getValue("proxykey40")));
        // io.quarkus.vertx.core.runtime.VertxCoreRecorder.mainSupplier()		
        startupContext.putValue("proxykey46", ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) $bytecodeRecorderObjects[0]).mainSupplier());
        // io.quarkus.vertx.core.runtime.VertxCoreRecorder.bossSupplier()		
        startupContext.putValue("proxykey48", ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) $bytecodeRecorderObjects[0]).bossSupplier());

    }
}
