/*
 * Registers JSON message body writers and readers for the reactive REST client, then sets up
 * client proxies. One Serialisers instance is created first. For each of three Java types (Object,
 * JsonArray, JsonObject), the recorder builds a bean factory from a class name and the
 * BeanContainer stored under "proxykey124", wraps it in a ResourceWriter or ResourceReader and
 * registers it for that type. Every factory is also stored in the StartupContext under its own
 * key. setupClientProxies runs last, after all six registrations.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.jaxrs.client.reactive.runtime.JaxrsClientReactiveRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.Priorities;

import org.jboss.resteasy.reactive.common.core.Serialisers;
import org.jboss.resteasy.reactive.common.model.ResourceReader;
import org.jboss.resteasy.reactive.common.model.ResourceWriter;
import org.jboss.resteasy.reactive.spi.BeanFactory;

public class JaxrsClientReactiveProcessor$setupClientProxies1043015507 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("JaxrsClientReactiveProcessor.setupClientProxies");
        // deploy_0 writes array indexes up to 15, so the array needs 16 slots.
        deploy_0(startupContext, new Object[16]);
    }

    public void deploy_0(StartupContext startupContext, Object[] o) {
        o[0] = new JaxrsClientReactiveRecorder();
        JaxrsClientReactiveRecorder jaxrsClientReactiveRecorder = (JaxrsClientReactiveRecorder) o[0];

        // The Serialisers object is stored under "proxykey137" and passed to every registration, so
        // all six writers and readers land in this one instance.
        Object proxykey137 = jaxrsClientReactiveRecorder.createSerializers();
        startupContext.putValue("proxykey137", proxykey137);

        // "proxykey124" must already hold a BeanContainer stored by an earlier task.
        Object proxykey124 = startupContext.getValue("proxykey124");

        // factory combines a class name with the BeanContainer to give the BeanFactory that the
        // writer below uses. The result is also kept under "proxykey140" so later tasks can reach
        // it.
        Object proxykey140 = jaxrsClientReactiveRecorder.factory(
                "io.quarkus.rest.client.reactive.jackson.runtime.serialisers.ClientJacksonMessageBodyWriter",
                (BeanContainer) proxykey124);
        startupContext.putValue("proxykey140", proxykey140);

        // All three writers are non-builtin and use priority Priorities.USER with media type
        // application/json, so priority does not separate them.
        o[2] = new ResourceWriter();
        ((ResourceWriter) o[2]).setMediaTypeStrings(Collections.singletonList("application/json"));
        ((ResourceWriter) o[2]).setFactory((BeanFactory) proxykey140);
        ((ResourceWriter) o[2]).setBuiltin(false);
        ((ResourceWriter) o[2]).setPriority(Priorities.USER);
        // o[3] is the same writer object as o[2]. Registration passes this alias, so the writer is
        // fully configured before it is registered.
        o[3] = ((ResourceWriter) o[2]);
        // This writer is registered for java.lang.Object, the supertype of all classes. The two
        // registrations below target the narrower Vert.x JsonArray and JsonObject types.
        jaxrsClientReactiveRecorder.registerWriter(
                (Serialisers) proxykey137, "java.lang.Object", (ResourceWriter) o[3]);

        // Same pattern as the first writer: a factory for the JsonArray writer class, stored under
        // "proxykey141" and attached to the writer built next.
        Object proxykey141 = jaxrsClientReactiveRecorder.factory(
                "io.quarkus.resteasy.reactive.jackson.runtime.serialisers.vertx.VertxJsonArrayBasicMessageBodyWriter",
                (BeanContainer) proxykey124);
        startupContext.putValue("proxykey141", proxykey141);

        o[4] = new ResourceWriter();
        ((ResourceWriter) o[4]).setMediaTypeStrings(Collections.singletonList("application/json"));
        ((ResourceWriter) o[4]).setFactory((BeanFactory) proxykey141);
        ((ResourceWriter) o[4]).setBuiltin(false);
        ((ResourceWriter) o[4]).setPriority(Priorities.USER);
        o[5] = ((ResourceWriter) o[4]);
        jaxrsClientReactiveRecorder.registerWriter(
                (Serialisers) proxykey137, "io.vertx.core.json.JsonArray", (ResourceWriter) o[5]);

        // Factory for the JsonObject writer, stored under "proxykey142".
        Object proxykey142 = jaxrsClientReactiveRecorder.factory(
                "io.quarkus.resteasy.reactive.jackson.runtime.serialisers.vertx.VertxJsonObjectBasicMessageBodyWriter",
                (BeanContainer) proxykey124);
        startupContext.putValue("proxykey142", proxykey142);

        o[6] = new ResourceWriter();
        ((ResourceWriter) o[6]).setMediaTypeStrings(Collections.singletonList("application/json"));
        ((ResourceWriter) o[6]).setFactory((BeanFactory) proxykey142);
        ((ResourceWriter) o[6]).setBuiltin(false);
        ((ResourceWriter) o[6]).setPriority(Priorities.USER);
        o[7] = ((ResourceWriter) o[6]);
        jaxrsClientReactiveRecorder.registerWriter(
                (Serialisers) proxykey137, "io.vertx.core.json.JsonObject", (ResourceWriter) o[7]);

        // Reader factories follow the writer pattern, starting with the Object reader stored under
        // "proxykey143". Readers register in the same type order as the writers: Object,
        // JsonArray, JsonObject.
        Object proxykey143 = jaxrsClientReactiveRecorder.factory(
                "org.jboss.resteasy.reactive.server.jackson.JacksonBasicMessageBodyReader",
                (BeanContainer) proxykey124);
        startupContext.putValue("proxykey143", proxykey143);

        // Readers call setBuiltin(true), unlike the three writers above. Otherwise they use the
        // same media type and the same priority, Priorities.USER.
        o[8] = new ResourceReader();
        ((ResourceReader) o[8]).setMediaTypeStrings(Collections.singletonList("application/json"));
        ((ResourceReader) o[8]).setFactory((BeanFactory) proxykey143);
        ((ResourceReader) o[8]).setBuiltin(true);
        ((ResourceReader) o[8]).setPriority(Priorities.USER);
        o[9] = ((ResourceReader) o[8]);
        jaxrsClientReactiveRecorder.registerReader(
                (Serialisers) proxykey137, "java.lang.Object", (ResourceReader) o[9]);

        // Factory for the JsonArray reader, stored under "proxykey144".
        Object proxykey144 = jaxrsClientReactiveRecorder.factory(
                "io.quarkus.resteasy.reactive.jackson.runtime.serialisers.vertx.VertxJsonArrayBasicMessageBodyReader",
                (BeanContainer) proxykey124);
        startupContext.putValue("proxykey144", proxykey144);

        o[10] = new ResourceReader();
        ((ResourceReader) o[10]).setMediaTypeStrings(Collections.singletonList("application/json"));
        ((ResourceReader) o[10]).setFactory((BeanFactory) proxykey144);
        ((ResourceReader) o[10]).setBuiltin(true);
        ((ResourceReader) o[10]).setPriority(Priorities.USER);
        o[11] = ((ResourceReader) o[10]);
        jaxrsClientReactiveRecorder.registerReader(
                (Serialisers) proxykey137, "io.vertx.core.json.JsonArray", (ResourceReader) o[11]);

        // Factory for the JsonObject reader, stored under "proxykey145".
        Object proxykey145 = jaxrsClientReactiveRecorder.factory(
                "io.quarkus.resteasy.reactive.jackson.runtime.serialisers.vertx.VertxJsonObjectBasicMessageBodyReader",
                (BeanContainer) proxykey124);
        startupContext.putValue("proxykey145", proxykey145);

        o[12] = new ResourceReader();
        ((ResourceReader) o[12]).setMediaTypeStrings(Collections.singletonList("application/json"));
        ((ResourceReader) o[12]).setFactory((BeanFactory) proxykey145);
        ((ResourceReader) o[12]).setBuiltin(true);
        ((ResourceReader) o[12]).setPriority(Priorities.USER);
        o[13] = ((ResourceReader) o[12]);
        jaxrsClientReactiveRecorder.registerReader(
                (Serialisers) proxykey137, "io.vertx.core.json.JsonObject", (ResourceReader) o[13]);

        // Both maps given to setupClientProxies are empty: a new mutable HashMap and the immutable
        // Collections.emptyMap(). The call's return value is not stored.
        o[14] = new HashMap();
        o[15] = ((HashMap) o[14]);
        Object proxykey146 = Collections.emptyMap();
        jaxrsClientReactiveRecorder.setupClientProxies((Map) ((HashMap) o[15]), (Map) proxykey146);
    }
}
