/*
 * Initializes logging at runtime. The recorder wraps the console runtime config in a RuntimeValue.
 * initializeLogging then receives the runtime and build-time log config, three empty lists, a
 * RuntimeValue stored earlier under "proxykey58" and LaunchMode.NORMAL. Nothing is written back to
 * the StartupContext.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.console.ConsoleRuntimeConfig;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.logging.LoggingSetupRecorder;

import java.util.ArrayList;
import java.util.List;

public class LoggingResourceProcessor$setupLoggingRuntimeInit1298511324 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("LoggingResourceProcessor.setupLoggingRuntimeInit");
        // Indexes up to 10 are written, so the array needs 11 slots.
        deploy_0(startupContext, new Object[11]);
    }

    public void deploy_0(StartupContext startupContext, Object[] o) {
        o[10] = Config.ConsoleRuntimeConfig;
        RuntimeValue runtimeValue = new RuntimeValue<>((ConsoleRuntimeConfig) o[10]);
        o[0] = new LoggingSetupRecorder(runtimeValue);
        o[2] = Config.LogConfig;
        o[3] = Config.LogBuildTimeConfig;
        // These are three distinct ArrayList instances, each passed once, so adding to one list
        // leaves the other two empty.
        o[4] = new ArrayList<>();
        o[5] = ((List) o[4]);
        o[6] = new ArrayList<>();
        o[7] = ((List) o[6]);
        o[8] = new ArrayList<>();
        o[9] = ((List) o[8]);

        Object proxykey58 = startupContext.getValue("proxykey58");
        ((LoggingSetupRecorder) o[0]).initializeLogging((LogConfig) o[2], (LogBuildTimeConfig) o[3],
                false, null, ((List) o[5]), ((List) o[7]), ((List) o[9]),
                (RuntimeValue) proxykey58, LaunchMode.NORMAL);

    }
}
