/*
 * Collects values produced by earlier startup steps into one map and passes it to
 * ArcRecorder.initRuntimeSupplierBeans. deploy_0 first wraps three RuntimeValues, read from
 * proxykey71, proxykey72 and proxykey79, with createSupplier, and stores the results as
 * proxykey110, proxykey111 and proxykey112. It then fills a HashMap with twelve entries, each with
 * a fixed string key and a value looked up in the context. The values include the three new
 * suppliers, the Vert.x results that VertxCoreProcessor$build stores at proxykey43, proxykey46 and
 * proxykey48, and the raw command line arguments. The steps that write the keys it reads must run
 * before this one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * This class is generated. It deploys an extension main module build step.
 *
 */
public class SyntheticBeansProcessor$initRuntime975230615 implements StartupTask {


    /**
     * No fields; every input comes from the context passed to deploy.
     */
    public SyntheticBeansProcessor$initRuntime975230615() {
    }

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        // Slots 0, 2 and 3 are written, so a length of 4 covers the highest index, 3.
        Object[] $bytecodeRecorderObjects = new Object[4];
        deploy_0(startupContext, $bytecodeRecorderObjects);
    }

    /**
     * The three createSupplier results must be put before the map is filled, because the entries
     * for the two Router keys and the GraphQLClientSupport key read proxykey111, proxykey110 and
     * proxykey112. To trace one value: clientSupport in SmallRyeGraphQLClientProcessor stores its
     * result at proxykey79, createSupplier here turns it into proxykey112, and it lands under the
     * key beginning io_quarkus_smallrye_graphql_client_runtime_GraphQLClientSupport. All twelve
     * keys differ, so no put replaces an earlier entry; a repeated key would keep only the last
     * value.
     */
    public void deploy_0(StartupContext startupContext, Object[] $bytecodeRecorderObjects) {

        // io.quarkus.arc.runtime.ArcRecorder() -> io.quarkus.arc.runtime.ArcRecorder		
        $bytecodeRecorderObjects[0] = new io.quarkus.arc.runtime.ArcRecorder();
        // io.quarkus.arc.runtime.ArcRecorder.createSupplier(io.quarkus.runtime.RuntimeValue)		
        startupContext.putValue("proxykey110",
                ((io.quarkus.arc.runtime.ArcRecorder) $bytecodeRecorderObjects[0]).createSupplier((io.quarkus.runtime.RuntimeValue) startupContext
                        .getValue("proxykey71")));
        // io.quarkus.arc.runtime.ArcRecorder.createSupplier(io.quarkus.runtime.RuntimeValue)		
        startupContext.putValue("proxykey111",
                ((io.quarkus.arc.runtime.ArcRecorder) $bytecodeRecorderObjects[0]).createSupplier((io.quarkus.runtime.RuntimeValue) startupContext
                        .getValue("proxykey72")));
        // io.quarkus.arc.runtime.ArcRecorder.createSupplier(io.quarkus.runtime.RuntimeValue)		
        startupContext.putValue("proxykey112",
                ((io.quarkus.arc.runtime.ArcRecorder) $bytecodeRecorderObjects[0]).createSupplier((io.quarkus.runtime.RuntimeValue) startupContext
                        .getValue("proxykey79")));
        // <init>() -> java.util.HashMap		
        $bytecodeRecorderObjects[2] = new java.util.HashMap();
        // java.lang.Object java.util.HashMap.put(java.lang.Object,java.lang.Object)		
        ((java.util.HashMap) $bytecodeRecorderObjects[2])
                .put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", startupContext.getValue("proxykey48"));
        // java.lang.Object java.util.HashMap.put(java.lang.Object,java.lang.Object)		
        ((java.util.HashMap) $bytecodeRecorderObjects[2])
                .put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", startupContext.getValue("proxykey43"));
        // java.lang.Object java.util.HashMap.put(java.lang.Object,java.lang.Object)		
        ((java.util.HashMap) $bytecodeRecorderObjects[2]).put(
                "io_vertx_mutiny_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", startupContext.getValue("proxykey111"));
        // java.lang.Object java.util.HashMap.put(java.lang.Object,java.lang.Object)		
        ((java.util.HashMap) $bytecodeRecorderObjects[2]).put(
                "io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c", startupContext.getValue("proxykey45"));
        // java.lang.Object java.util.HashMap.put(java.lang.Object,java.lang.Object)		
        ((java.util.HashMap) $bytecodeRecorderObjects[2]).put(
                "io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", startupContext.getValue("proxykey110"));
        // java.lang.Object java.util.HashMap.put(java.lang.Object,java.lang.Object)		
        ((java.util.HashMap) $bytecodeRecorderObjects[2]).put(
                "io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c",
                startupContext.getValue("proxykey34"));
        // java.lang.Object java.util.HashMap.put(java.lang.Object,java.lang.Object)		
        ((java.util.HashMap) $bytecodeRecorderObjects[2]).put(
                "io_quarkus_smallrye_graphql_client_runtime_GraphQLClientSupport_97d170e1550eee4afc0af065b78cda302a97674c",
                startupContext.getValue("proxykey112"));
        // java.lang.Object java.util.HashMap.put(java.lang.Object,java.lang.Object)		
        ((java.util.HashMap) $bytecodeRecorderObjects[2]).put(
                "java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", startupContext.getValue(StartupContext.RAW_COMMAND_LINE_ARGS));
        // java.lang.Object java.util.HashMap.put(java.lang.Object,java.lang.Object)		
        ((java.util.HashMap) $bytecodeRecorderObjects[2]).put(
                "io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", startupContext.getValue("proxykey46"));
        // java.lang.Object java.util.HashMap.put(java.lang.Object,java.lang.Object)		
        ((java.util.HashMap) $bytecodeRecorderObjects[2]).put(
                "io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c", startupContext.getValue("proxykey65"));
        // java.lang.Object java.util.HashMap.put(java.lang.Object,java.lang.Object)		
        ((java.util.HashMap) $bytecodeRecorderObjects[2])
                .put("com_mongodb_client_MongoClient_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", startupContext.getValue("proxykey93"));
        // java.lang.Object java.util.HashMap.put(java.lang.Object,java.lang.Object)		
        ((java.util.HashMap) $bytecodeRecorderObjects[2]).put(
                "io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache_97d170e1550eee4afc0af065b78cda302a97674c",
                startupContext.getValue("proxykey63"));
        // Slot 3 is the same map as slot 2, not a copy, and this reference is what
        // initRuntimeSupplierBeans receives.
        $bytecodeRecorderObjects[3] = $bytecodeRecorderObjects[2];
        // io.quarkus.arc.runtime.ArcRecorder.initRuntimeSupplierBeans(java.util.Map)		
        ((io.quarkus.arc.runtime.ArcRecorder) $bytecodeRecorderObjects[0]).initRuntimeSupplierBeans(
                (java.util.Map) $bytecodeRecorderObjects[3]);

    }
}
