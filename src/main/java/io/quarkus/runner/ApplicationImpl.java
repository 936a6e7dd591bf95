/*
 * Starts the service by running startup steps in a fixed order against one StartupContext. That
 * context is a key-value store: each step reads values that earlier steps put under string keys
 * and stores its own. The ArC container is created after the MongoDB and static synthetic-bean
 * steps. The bean container is initialised only after the security, GraphQL client and
 * authentication steps. The executor exists before context propagation and the Vert.x steps, and
 * the router gets its routes and filters and is finalised before the server starts. An exception
 * during start is rethrown naming the step the context records as current, and doStop closes the
 * same context.
 */
package io.quarkus.runner;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.arc.runtime.BeanContainerListener;
import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.*;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.BannerRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;
import io.quarkus.smallrye.graphql.client.runtime.SmallRyeGraphQLClientRecorder;
import io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filter;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;
import io.vertx.core.Handler;
import io.vertx.core.Vertx;
import io.vertx.ext.web.Route;
import io.vertx.ext.web.Router;
import io.vertx.ext.web.RoutingContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * The application that Quarkus.run starts: it produces the values that the startup tasks read from the
 * StartupContext, runs the tasks in an order that their keys allow, and joins what they produce into one HTTP
 * service.
 */
public class ApplicationImpl extends Application {

    /**
     * Feature names reported in the start-up log line.
     */
    private static final String FEATURES = "cdi, mongodb-client, oidc, reactive-routes, rest-client-reactive-jackson, "
            + "security, smallrye-context-propagation, smallrye-graphql-client, smallrye-metrics, vertx";

    /**
     * Set by doStart and closed by doStop, so doStop needs a prior doStart.
     */
    private StartupContext context;

    public ApplicationImpl() {
        super(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void doStart(String[] args) {
        // Starts the timer that printStartupTime reports against once the server is up.
        Timing.staticInitStarted(false);
        context = new StartupContext();
        context.setCommandLineArguments(args);
        // The shutdown context is read from the fresh StartupContext under its class name and
        // handed to every recorder that needs it below.
        ShutdownContext shutdown = (ShutdownContext) context.getValue(ShutdownContext.class.getName());
        try {
            // The reactive messaging context is built from four empty lists and stored for later
            // steps to read.
            context.putValue("proxykey108", new SmallRyeReactiveMessagingRecorder().createContext(List.of(), List.of(),
                    List.of(), List.of()));
            new MongoClientProcessor$setupMetrics1473648737().deploy(context);
            new MongoClientProcessor$build872006160().deploy(context);
            new SyntheticBeansProcessor$initStatic1190120725().deploy(context);
            ArcRecorder arc = new ArcRecorder();
            // Created only after the three steps above have run, and before any step that needs
            // beans.
            ArcContainer container = arc.getContainer(shutdown);
            new SecurityProcessor$gatherSecurityChecks364299317().deploy(context);
            new SmallRyeGraphQLClientProcessor$shortNamesToQualifiedNames126722486().deploy(context);
            new HttpSecurityProcessor$setupAuthenticationMechanisms1840628556().deploy(context);
            // The bean container wraps the ArC container with the single listener an earlier step
            // stored under proxykey61. It is then published under proxykey124 and later passed to
            // finalizeRouter.
            BeanContainer beanContainer = arc.initBeanContainer(container,
                    List.of((BeanContainerListener) context.getValue("proxykey61")));
            context.putValue("proxykey124", beanContainer);
            new SmallRyeMetricsProcessor$build1733216629().deploy(context);
            new JaxrsClientReactiveProcessor$setupClientProxies1043015507().deploy(context);
            new SmallRyeMetricsProcessor$createRoute1606649290().deploy(context);

            // The banner supplier is stored before the logging runtime step runs.
            context.putValue("proxykey58",
                    new BannerRecorder(new RuntimeValue<>(Config.BannerRuntimeConfig)).provideBannerSupplier(""));
            new LoggingResourceProcessor$setupLoggingRuntimeInit1298511324().deploy(context);
            VertxCoreRecorder vertxCore = new VertxCoreRecorder();
            context.putValue("proxykey28", vertxCore.createThreadFactory(LaunchMode.NORMAL));
            // The thread factory and the execution-context handler must be in the context before
            // the thread pool and Vert.x steps that follow.
            context.putValue("proxykey32", vertxCore.executionContextHandler());
            new ThreadPoolSetup$createExecutor2117483448().deploy(context);
            ExecutorService executor = (ExecutorService) context.getValue("proxykey40");
            // The executor that ThreadPoolSetup stored under proxykey40 is given to ArC, to
            // context propagation and later to finalizeRouter, so all three share one pool.
            arc.initExecutor(executor);
            SmallRyeContextPropagationRecorder contextPropagation = new SmallRyeContextPropagationRecorder();
            contextPropagation.configureStaticInit(List.of(), List.of());
            contextPropagation.configureRuntime(executor, shutdown);
            // Static configuration of context propagation comes first, then the runtime part with
            // the shared executor, then the managed executor built on it.
            context.putValue("proxykey45", contextPropagation.initializeManagedExecutor(executor));
            new VertxCoreProcessor$build1776260624().deploy(context);
            new VertxCoreProcessor$ioThreadDetector1463825589().deploy(context);
            new OidcBuildStep$setup635434700().deploy(context);
            new OidcBuildStep$addDefaultCacheBean1770137752().deploy(context);
            new MongoClientProcessor$generateClientBeans1756432087().deploy(context);

            // Vert.x is reached through the Supplier an earlier step stored, and is passed on as
            // that Supplier to the router and the server.
            Supplier<Vertx> vertx = (Supplier<Vertx>) context.getValue("proxykey43");
            RuntimeValue<HttpConfiguration> httpConfiguration = new RuntimeValue<>(Config.HttpConfiguration);
            VertxHttpRecorder http = new VertxHttpRecorder(Config.HttpBuildTimeConfig, httpConfiguration);
            RuntimeValue<Router> router = http.initializeRouter(vertx);
            // The router, its Mutiny wrapper and the body handler are stored so that the steps
            // running next can add to them.
            context.putValue("proxykey71", router);
            context.putValue("proxykey72", http.createMutinyRouter(router));
            context.putValue("proxykey68", http.createBodyHandler());
            // Basic authentication is set up from the build-time HTTP config and stored for later
            // steps.
            context.putValue("proxykey34", new HttpSecurityRecorder(httpConfiguration, Config.HttpBuildTimeConfig)
                    .setupBasicAuth(Config.HttpBuildTimeConfig));
            // The runtime synthetic-bean step runs after the HTTP values are in the context.
            new SyntheticBeansProcessor$initRuntime975230615().deploy(context);
            new SmallRyeGraphQLClientRecorder().initializeConfigurationMergerBean();
            new ReactiveRoutesProcessor$addAdditionalRoutes1263278936().deploy(context);
            new StaticResourcesProcessor$runtimeInit1493424519().deploy(context);

            // The first two routes arrive from earlier steps as a pair: a function that creates
            // the route on the router, and its handler.
            http.addRoute(router, (Function<Router, Route>) context.getValue("proxykey118"),
                    (Handler<RoutingContext>) context.getValue("proxykey116"), HandlerType.NORMAL);
            http.addRoute(router, (Function<Router, Route>) context.getValue("proxykey120"),
                    (Handler<RoutingContext>) context.getValue("proxykey119"), HandlerType.NORMAL);
            // The metrics handlers are bound to /q/metrics and to every path under it, both as
            // blocking handlers, so they run on worker threads rather than the event loop.
            http.addRoute(router, new BasicRoute("/q/metrics"),
                    (Handler<RoutingContext>) context.getValue("proxykey130"), HandlerType.BLOCKING);
            http.addRoute(router, new BasicRoute("/q/metrics/*"),
                    (Handler<RoutingContext>) context.getValue("proxykey131"), HandlerType.BLOCKING);
            // Two filters from earlier steps, with priorities 200 and 100.
            List<Filter> filters = new ArrayList<>(List.of(
                    new Filters.SimpleFilter((Handler<RoutingContext>) context.getValue("proxykey56"), 200),
                    new Filters.SimpleFilter((Handler<RoutingContext>) context.getValue("proxykey59"), 100)));
            // The same graceful-shutdown filter goes to finalizeRouter and to the shutdown
            // recorder as its only listener, so both act on one object.
            GracefulShutdownFilter gracefulShutdown = http.createGracefulShutdownHandler();
            http.finalizeRouter(beanContainer, (Consumer<Route>) context.getValue("proxykey128"), filters, vertx,
                    Config.LiveReloadConfig, Optional.empty(), router,
                    (RuntimeValue<io.vertx.mutiny.ext.web.Router>) context.getValue("proxykey72"), "/",
                    LaunchMode.NORMAL, false, (Handler<RoutingContext>) context.getValue("proxykey68"),
                    gracefulShutdown, Config.ShutdownConfig, executor);
            new ShutdownRecorder(Config.ShutdownConfig).setListeners(List.of(gracefulShutdown));
            // Lifecycle events are handled after the router is final and before the server accepts
            // connections.
            arc.handleLifecycleEvents(shutdown, LaunchMode.NORMAL, false);
            // The server starts last, with the event-loop thread count computed from
            // VertxConfiguration and graphql-ws as the only websocket subprotocol.
            http.startServer(vertx, shutdown, LaunchMode.NORMAL, false, true,
                    vertxCore.calculateEventLoopThreads(Config.VertxConfiguration), List.of("graphql-ws"), false);
            // Logs the start-up time with the name, the feature list and the prod profile.
            Timing.printStartupTime(getName(), "1.0", "2.7.6.Final", FEATURES, "prod", false, false);
        } catch (Exception e) {
            // Any exception, checked or not, becomes an IllegalStateException whose message names
            // the step the StartupContext records as current.
            throw new IllegalStateException("Failed to start " + getName() + " in " + context.getCurrentBuildStepName(), e);
        }
    }

    @Override
    protected void doStop() {
        // Closing the context ends everything that was registered in it during start.
        context.close();
    }

    @Override
    public String getName() {
        // Used in the start-up log line and in start-failure messages.
        return "service";
    }
}
