/*
 * Creates an ExecutorRecorder from the generated ThreadPoolConfig and calls setupRunTime with the
 * shutdown context, a fixed launch mode, a ThreadFactory from proxykey28 and a ContextHandler from
 * proxykey32. The result is stored under proxykey40, which VertxCoreProcessor$build reads as the
 * ExecutorService for configureVertx, so this step must run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * This class is generated. It deploys an extension main module build step.
 *
 */
public class ThreadPoolSetup$createExecutor2117483448 implements StartupTask {


    public ThreadPoolSetup$createExecutor2117483448() {
    }

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        // Slots 0 and 2 are written, so a length of 3 fits the highest index, 2.
        Object[] $bytecodeRecorderObjects = new Object[3];
        deploy_0(startupContext, $bytecodeRecorderObjects);
    }

    /**
     * The launch mode is fixed to NORMAL.
     */
    public void deploy_0(StartupContext startupContext, Object[] $bytecodeRecorderObjects) {

        // io.quarkus.runtime.ExecutorRecorder(io.quarkus.runtime.ThreadPoolConfig) -> io.quarkus.runtime.ExecutorRecorder		
        $bytecodeRecorderObjects[2] = io.quarkus.runtime.generated.Config.ThreadPoolConfig;
        // Slot 2 is filled on the line above because the constructor reads the config from it.
        // Swapping the two lines would pass null, the initial slot value, to the constructor.
        $bytecodeRecorderObjects[0] = new io.quarkus.runtime.ExecutorRecorder((io.quarkus.runtime.ThreadPoolConfig) $bytecodeRecorderObjects[2]);
        // io.quarkus.runtime.ExecutorRecorder.setupRunTime(io.quarkus.runtime.ShutdownContext,io.quarkus.runtime.LaunchMode,java.util.concurrent.ThreadFactory,org.jboss.threads.ContextHandler)		
        startupContext.putValue("proxykey40", ((io.quarkus.runtime.ExecutorRecorder) $bytecodeRecorderObjects[0]).setupRunTime(
                (io.quarkus.runtime.ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext"),
                io.quarkus.runtime.LaunchMode.NORMAL,
                (java.util.concurrent.ThreadFactory) startupContext.getValue("proxykey28"),
                (org.jboss.threads.ContextHandler) startupContext.getValue("proxykey32")));

    }
}
