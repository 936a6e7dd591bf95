/*
 * Lists every bean the container knows and how each one is made, for the ArC runtime to read
 * through getComponents. Class beans are built by SimpleBean.inject. Produced beans are built by
 * the lambda given here, which reads a Config root or calls a producer. Synthetic beans come from
 * the supplier that the startup steps register in ArcRecorder.supplierMap under the bean's id.
 * CurrentVertxRequest is registered as a singleton proxy that forwards each call to a
 * request-scoped instance looked up in the active request context, so one injected reference
 * serves every request.
 */
package io.quarkus.arc.setup;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.mongodb.client.MongoClient;

import io.quarkus.arc.Arc;
import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.jackson.ObjectMapperCustomizer;
import io.quarkus.jackson.runtime.ObjectMapperProducer;
import io.quarkus.mongodb.runtime.MongoClientSupport;
import io.quarkus.mongodb.runtime.MongoClients;
import io.quarkus.mongodb.runtime.MongodbConfig;
import io.quarkus.oidc.runtime.DefaultTenantConfigResolver;
import io.quarkus.oidc.runtime.DefaultTokenIntrospectionUserInfoCache;
import io.quarkus.oidc.runtime.OidcAuthenticationMechanism;
import io.quarkus.oidc.runtime.OidcIdentityProvider;
import io.quarkus.oidc.runtime.TenantConfigBean;
import io.quarkus.rest.client.reactive.jackson.runtime.serialisers.ClientJacksonMessageBodyWriter;
import io.quarkus.runtime.generated.Config;
import io.quarkus.security.runtime.IdentityProviderManagerCreator;
import io.quarkus.security.spi.runtime.AuthorizationController;
import io.quarkus.security.identity.IdentityProviderManager;
import io.quarkus.smallrye.graphql.client.runtime.GraphQLClientConfigurationMergerBean;
import io.quarkus.smallrye.graphql.client.runtime.GraphQLClientSupport;
import io.quarkus.smallrye.graphql.client.runtime.GraphQLClientsConfig;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest;
import io.quarkus.vertx.http.runtime.security.BasicAuthenticationMechanism;
import io.quarkus.vertx.http.runtime.security.HttpAuthenticator;
import io.quarkus.vertx.http.runtime.security.HttpAuthorizer;
import io.quarkus.vertx.http.runtime.security.PathMatchingHttpSecurityPolicy;
import io.smallrye.metrics.MetricRegistries;
import io.smallrye.metrics.MetricsRequestHandler;
import io.vertx.ext.web.RoutingContext;

import java.util.List;
import java.util.Map;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.RequestScoped;
import javax.inject.Singleton;

import org.jboss.resteasy.reactive.server.jackson.JacksonBasicMessageBodyReader;
import org.kie.kogito.index.vertx.ReactiveGraphqlRouterProducer;

/**
 * The beans of the container (listed in META-INF/services): the class beans that the runtime looks up and the
 * synthetic beans whose suppliers the startup tasks put in the ArC recorder.
 */
public class Default_ComponentsProvider implements ComponentsProvider {

    @Override
    public Components getComponents() {
        // Each synthetic id must equal the key under which a startup step puts its supplier in
        // ArcRecorder.supplierMap, because SimpleBean.synthetic looks the supplier up by that
        // exact string when the bean is created. The IdentityProviderManager is taken from an
        // injected IdentityProviderManagerCreator. The ObjectMapper is built by a new
        // ObjectMapperProducer from every ObjectMapperCustomizer bean the container selects plus
        // the Jackson build-time root. The config beans return the already filled static roots of
        // Config, so the MongodbConfig bean and Config.MongodbConfig are the same object.
        List<InjectableBean<?>> beans = List.of(
                SimpleBean.of(MetricRegistries.class, ApplicationScoped.class),
                SimpleBean.of(MetricsRequestHandler.class, ApplicationScoped.class),
                SimpleBean.of(AuthorizationController.class, Singleton.class),
                SimpleBean.of(HttpAuthenticator.class, Singleton.class),
                SimpleBean.of(HttpAuthorizer.class, Singleton.class),
                SimpleBean.of(PathMatchingHttpSecurityPolicy.class, Singleton.class),
                SimpleBean.produced(IdentityProviderManager.class, ApplicationScoped.class,
                        () -> SimpleBean.inject(IdentityProviderManagerCreator.class).ipm()),
                SimpleBean.produced(CurrentVertxRequest.class, Singleton.class, CurrentVertxRequestProxy::new),
                SimpleBean.of(ReactiveGraphqlRouterProducer.class, ApplicationScoped.class),
                SimpleBean.produced(MongodbConfig.class, Singleton.class, () -> Config.MongodbConfig),
                SimpleBean.of(MongoClients.class, Singleton.class),
                SimpleBean.synthetic("io_quarkus_mongodb_runtime_MongoClientSupport_97d170e1550eee4afc0af065b78cda302a97674c",
                        MongoClientSupport.class),
                SimpleBean.synthetic("com_mongodb_client_MongoClient_3cb728d15a0a04006cc75d03f784feb2bba9a5fb",
                        MongoClient.class),
                SimpleBean.of(OidcAuthenticationMechanism.class, ApplicationScoped.class),
                SimpleBean.of(OidcIdentityProvider.class, ApplicationScoped.class),
                SimpleBean.of(DefaultTenantConfigResolver.class, ApplicationScoped.class),
                SimpleBean.synthetic("io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c",
                        TenantConfigBean.class),
                SimpleBean.synthetic(
                        "io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache_97d170e1550eee4afc0af065b78cda302a97674c",
                        DefaultTokenIntrospectionUserInfoCache.class),
                SimpleBean.synthetic(
                        "io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c",
                        BasicAuthenticationMechanism.class),
                SimpleBean.produced(ObjectMapper.class, Singleton.class, () -> new ObjectMapperProducer()
                        .objectMapper(Arc.container().select(ObjectMapperCustomizer.class), Config.JacksonBuildTimeConfig)),
                SimpleBean.of(ClientJacksonMessageBodyWriter.class, Singleton.class),
                SimpleBean.of(JacksonBasicMessageBodyReader.class, Singleton.class),
                SimpleBean.of(GraphQLClientConfigurationMergerBean.class, Singleton.class),
                SimpleBean.produced(GraphQLClientsConfig.class, Singleton.class, () -> Config.GraphQLClientsConfig),
                SimpleBean.synthetic(
                        "io_quarkus_smallrye_graphql_client_runtime_GraphQLClientSupport_97d170e1550eee4afc0af065b78cda302a97674c",
                        GraphQLClientSupport.class));
        // The other three parts are empty, so this provider contributes beans only.
        return new Components(beans, List.of(), List.of(), Map.of());
    }

    /** The client proxy of the request-scoped CurrentVertxRequest: each call goes to the current request's one. */
    static final class CurrentVertxRequestProxy extends CurrentVertxRequest {

        /**
         * The real bean is request-scoped and its factory is the plain CurrentVertxRequest
         * constructor, not this proxy. The request context therefore holds one ordinary instance
         * per active request and returns it for the rest of that request.
         */
        private final InjectableBean<CurrentVertxRequest> bean = SimpleBean.produced(CurrentVertxRequest.class,
                RequestScoped.class, CurrentVertxRequest::new);

        private CurrentVertxRequest current() {
            // The lookup runs on every call instead of being cached, because the active request
            // differs between calls. Under the CDI Context contract, get returns the instance
            // already stored for this request or creates one with the fresh creational context
            // passed here.
            return Arc.container().requestContext().get(bean, new CreationalContextImpl<>(bean));
        }

        @Override
        public RoutingContext getCurrent() {
            // Returns the RoutingContext that an earlier setCurrent stored in the same request's
            // instance.
            return current().getCurrent();
        }

        @Override
        public CurrentVertxRequest setCurrent(RoutingContext routingContext) {
            // The result is whatever the request's own instance returns from setCurrent, not this
            // proxy, so chained calls on it bypass the forwarding.
            return current().setCurrent(routingContext);
        }

        @Override
        public CurrentVertxRequest setCurrent(RoutingContext routingContext, Object otherHttpContextObject) {
            return current().setCurrent(routingContext, otherHttpContextObject);
        }

        @Override
        public Object getOtherHttpContextObject() {
            // Reads from the current request's instance, so a value set while handling one request
            // is not seen by another.
            return current().getOtherHttpContextObject();
        }

        @Override
        public void setOtherHttpContextObject(Object otherHttpContextObject) {
            // Stores the value in the current request's instance only; it is gone once that
            // request context ends.
            current().setOtherHttpContextObject(otherHttpContextObject);
        }
    }
}
