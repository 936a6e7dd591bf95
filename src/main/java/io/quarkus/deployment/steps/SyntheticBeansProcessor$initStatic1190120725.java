/*
 * Builds a two-entry HashMap from the values stored in the context under proxykey108 and
 * proxykey75 and passes it to ArcRecorder.initStaticSupplierBeans on a new recorder. Both values
 * must already be in the context when deploy_0 runs, because this step only reads them.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * This class is generated. It deploys an extension main module build step.
 *
 */
public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {


    /**
     * No fields; deploy works only on its arguments.
     */
    public SyntheticBeansProcessor$initStatic1190120725() {
    }

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        // The highest slot written is 3, so a length of 4 fits.
        Object[] $bytecodeRecorderObjects = new Object[4];
        deploy_0(startupContext, $bytecodeRecorderObjects);
    }

    public void deploy_0(StartupContext startupContext, Object[] $bytecodeRecorderObjects) {

        // io.quarkus.arc.runtime.ArcRecorder() -> io.quarkus.arc.runtime.ArcRecorder		
        $bytecodeRecorderObjects[0] = new io.quarkus.arc.runtime.ArcRecorder();
        // <init>() -> java.util.HashMap		
        $bytecodeRecorderObjects[2] = new java.util.HashMap();
        // java.lang.Object java.util.HashMap.put(java.lang.Object,java.lang.Object)		
        ((java.util.HashMap) $bytecodeRecorderObjects[2])
                .put("io_quarkus_smallrye_reactivemessaging_runtime_SmallRyeReactiveMessagingRecorder$SmallRyeReactiveMessagingContext_97d170e1550eee4afc0af065b78cda302a97674c",
                        startupContext.getValue("proxykey108"));
        // java.lang.Object java.util.HashMap.put(java.lang.Object,java.lang.Object)		
        ((java.util.HashMap) $bytecodeRecorderObjects[2]).put(
                "io_quarkus_mongodb_runtime_MongoClientSupport_97d170e1550eee4afc0af065b78cda302a97674c",
                startupContext.getValue("proxykey75"));
        // Slot 3 aliases the map in slot 2. Both puts above finish before the map is handed over,
        // and the two keys differ, so both entries survive.
        $bytecodeRecorderObjects[3] = $bytecodeRecorderObjects[2];
        // io.quarkus.arc.runtime.ArcRecorder.initStaticSupplierBeans(java.util.Map)		
        ((io.quarkus.arc.runtime.ArcRecorder) $bytecodeRecorderObjects[0]).initStaticSupplierBeans((java.util.Map) $bytecodeRecorderObjects[3]);

    }
}
