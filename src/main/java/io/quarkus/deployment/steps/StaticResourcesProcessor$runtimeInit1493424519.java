/*
 * Builds a set of eleven request paths under /health-ui/ and passes it to
 * StaticResourcesRecorder.start, storing the returned value in the context under proxykey128.
 * deploy sets the step name and delegates to deploy_0. deploy_0 fills a HashSet in slot 2 one add
 * at a time and then hands that set, through slot 3, to start. The set is the only data passed
 * into the recorder here. The order of the adds has no effect on the result, because HashSet keeps
 * no insertion order.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * This class is generated. It deploys an extension main module build step.
 *
 */
public class StaticResourcesProcessor$runtimeInit1493424519 implements StartupTask {


    /**
     * No fields; each deploy call starts from the context it is given and a new array.
     */
    public StaticResourcesProcessor$runtimeInit1493424519() {
    }

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("StaticResourcesProcessor.runtimeInit");
        // Slots 0, 2 and 3 are written, so a length of 4 covers the highest index, 3.
        Object[] $bytecodeRecorderObjects = new Object[4];
        deploy_0(startupContext, $bytecodeRecorderObjects);
    }

    /**
     * Each add is wrapped in a conditional whose two branches both yield the slot 2 set. Slot 3
     * therefore ends up referring to that same set whether add returned true for a new path or
     * false for one already present. Adding a duplicate path would leave the set unchanged, so the
     * count is eleven only while all paths differ, as they do here. The directory path
     * "/health-ui/" is added last, after the ten file paths.
     */
    public void deploy_0(StartupContext startupContext, Object[] $bytecodeRecorderObjects) {

        // io.quarkus.vertx.http.runtime.StaticResourcesRecorder() -> io.quarkus.vertx.http.runtime.StaticResourcesRecorder		
        $bytecodeRecorderObjects[0] = new io.quarkus.vertx.http.runtime.StaticResourcesRecorder();
        // <init>() -> java.util.HashSet		
        $bytecodeRecorderObjects[2] = new java.util.HashSet();
        // boolean java.util.HashSet.add(java.lang.Object)		
        $bytecodeRecorderObjects[3] = ((java.util.HashSet) (((java.util.HashSet) $bytecodeRecorderObjects[2])
                .add("/health-ui/index.html") ? $bytecodeRecorderObjects[2]
                : ((java.util.HashSet) $bytecodeRecorderObjects[2])));
        // boolean java.util.HashSet.add(java.lang.Object)		
        $bytecodeRecorderObjects[3] = ((java.util.HashSet) (((java.util.HashSet) $bytecodeRecorderObjects[2])
                .add("/health-ui/jquery.min.js") ? $bytecodeRecorderObjects[2]
                : ((java.util.HashSet) $bytecodeRecorderObjects[2])));
        // boolean java.util.HashSet.add(java.lang.Object)		
        $bytecodeRecorderObjects[3] = ((java.util.HashSet) (((java.util.HashSet) $bytecodeRecorderObjects[2])
                .add("/health-ui/settings.png") ? $bytecodeRecorderObjects[2]
                : ((java.util.HashSet) $bytecodeRecorderObjects[2])));
        // boolean java.util.HashSet.add(java.lang.Object)		
        $bytecodeRecorderObjects[3] = ((java.util.HashSet) (((java.util.HashSet) $bytecodeRecorderObjects[2])
                .add("/health-ui/logo.png") ? $bytecodeRecorderObjects[2]
                : ((java.util.HashSet) $bytecodeRecorderObjects[2])));
        // boolean java.util.HashSet.add(java.lang.Object)		
        $bytecodeRecorderObjects[3] = ((java.util.HashSet) (((java.util.HashSet) $bytecodeRecorderObjects[2])
                .add("/health-ui/favicon.ico") ? $bytecodeRecorderObjects[2]
                : ((java.util.HashSet) $bytecodeRecorderObjects[2])));
        // boolean java.util.HashSet.add(java.lang.Object)		
        $bytecodeRecorderObjects[3] = ((java.util.HashSet) (((java.util.HashSet) $bytecodeRecorderObjects[2])
                .add("/health-ui/style.css") ? $bytecodeRecorderObjects[2]
                : ((java.util.HashSet) $bytecodeRecorderObjects[2])));
        // boolean java.util.HashSet.add(java.lang.Object)		
        $bytecodeRecorderObjects[3] = ((java.util.HashSet) (((java.util.HashSet) $bytecodeRecorderObjects[2])
                .add("/health-ui/refresh.png") ? $bytecodeRecorderObjects[2]
                : ((java.util.HashSet) $bytecodeRecorderObjects[2])));
        // boolean java.util.HashSet.add(java.lang.Object)		
        $bytecodeRecorderObjects[3] = ((java.util.HashSet) (((java.util.HashSet) $bytecodeRecorderObjects[2])
                .add("/health-ui/healthui.js") ? $bytecodeRecorderObjects[2]
                : ((java.util.HashSet) $bytecodeRecorderObjects[2])));
        // boolean java.util.HashSet.add(java.lang.Object)		
        $bytecodeRecorderObjects[3] = ((java.util.HashSet) (((java.util.HashSet) $bytecodeRecorderObjects[2])
                .add("/health-ui/bootstrap.min.css") ? $bytecodeRecorderObjects[2]
                : ((java.util.HashSet) $bytecodeRecorderObjects[2])));
        // boolean java.util.HashSet.add(java.lang.Object)		
        $bytecodeRecorderObjects[3] = ((java.util.HashSet) (((java.util.HashSet) $bytecodeRecorderObjects[2])
                .add("/health-ui/bootstrap.min.js") ? $bytecodeRecorderObjects[2]
                : ((java.util.HashSet) $bytecodeRecorderObjects[2])));
        // boolean java.util.HashSet.add(java.lang.Object)		
        $bytecodeRecorderObjects[3] = ((java.util.HashSet) (((java.util.HashSet) $bytecodeRecorderObjects[2])
                .add("/health-ui/") ? $bytecodeRecorderObjects[2]
                : ((java.util.HashSet) $bytecodeRecorderObjects[2])));
        // io.quarkus.vertx.http.runtime.StaticResourcesRecorder.start(java.util.Set)		
        startupContext.putValue("proxykey128", ((io.quarkus.vertx.http.runtime.StaticResourcesRecorder) $bytecodeRecorderObjects[0]).start(
                (java.util.Set) $bytecodeRecorderObjects[3]));

    }
}
