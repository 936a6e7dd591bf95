/*
 * Registers two routes on "/graphql". For each, the recorder creates a handler from a class name
 * and stores it, then builds a RouteMatcher with empty string arrays. It turns the matcher and the
 * handler stored under "proxykey68" into a route function stored under its own key. The two
 * matchers differ only in their last constructor argument, 1 and 2.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.web.runtime.RouteMatcher;
import io.quarkus.vertx.web.runtime.VertxWebRecorder;
import io.vertx.core.Handler;

public class ReactiveRoutesProcessor$addAdditionalRoutes1263278936 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ReactiveRoutesProcessor.addAdditionalRoutes");
        deploy_0(startupContext, new Object[12]);
    }

    public void deploy_0(StartupContext startupContext, Object[] o) {
        o[0] = new VertxWebRecorder();
        VertxWebRecorder vertxWebRecorder = (VertxWebRecorder) o[0];

        Object proxykey116 = vertxWebRecorder.createHandler(
                "org.kie.kogito.index.vertx.ReactiveGraphqlRouterProducer_RouteHandler_apolloWSHandler_3cc71fae961a9a12f769f79a30d514bb38e4ac54");
        // The handler made here is stored under "proxykey116" for later tasks; createRouteFunction
        // below takes the handler from "proxykey68" instead.
        startupContext.putValue("proxykey116", proxykey116);

        o[2] = new String[] {};
        o[3] = new String[] {};
        o[4] = new String[] {};
        o[5] = new RouteMatcher("/graphql", null, ((String[]) o[3]), ((String[]) o[4]), ((String[]) o[2]),
                1);
        o[6] = ((RouteMatcher) o[5]);

        // Both route functions read "proxykey68", so a task that runs earlier must store that
        // value. The second read, into proxykey682, returns the value for the same key.
        Object proxykey68 = startupContext.getValue("proxykey68");

        Object proxykey118 = vertxWebRecorder.createRouteFunction((RouteMatcher) o[6], (Handler) proxykey68);
        startupContext.putValue("proxykey118", proxykey118);

        Object proxykey119 = vertxWebRecorder.createHandler(
                "org.kie.kogito.index.vertx.ReactiveGraphqlRouterProducer_RouteHandler_graphQLHandler_034cb31bd975343875f35d49853f5fa273e4711e");
        startupContext.putValue("proxykey119", proxykey119);

        o[7] = new String[] {};
        o[8] = new String[] {};
        o[9] = new String[] {};
        o[10] = new RouteMatcher("/graphql", null, ((String[]) o[8]), ((String[]) o[9]), ((String[]) o[7]),
                2);
        o[11] = ((RouteMatcher) o[10]);

        Object proxykey682 = startupContext.getValue("proxykey68");

        Object proxykey120 = vertxWebRecorder.createRouteFunction((RouteMatcher) o[11], (Handler) proxykey682);
        startupContext.putValue("proxykey120", proxykey120);
    }
}
