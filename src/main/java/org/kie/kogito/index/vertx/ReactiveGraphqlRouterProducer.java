/*
 * Builds one GraphQL engine in the constructor and gives it to two Vert.x handlers, one for plain
 * HTTP requests and one for the Apollo WebSocket protocol, so both answer from the same schema and
 * data fetcher. The schema text is read from the classpath resource /schema.graphql, and the only
 * wiring is Query.documents, which reads a whole MongoDB collection. The RouteHandler subclasses
 * beside this class look the bean up in the Arc container on each request and pass the
 * RoutingContext to the matching method.
 */
package org.kie.kogito.index.vertx;

import com.mongodb.client.MongoClient;

import graphql.GraphQL;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import io.quarkus.mongodb.runtime.MongodbConfig;
import io.quarkus.runtime.ExecutorRecorder;
import io.vertx.ext.web.RoutingContext;
import io.vertx.ext.web.handler.graphql.ApolloWSHandler;
import io.vertx.ext.web.handler.graphql.GraphQLHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;

import javax.inject.Inject;

import org.bson.Document;

/**
 * Answers GraphQL on /graphql, over HTTP and over WebSocket, from the documents that the default MongoDB client
 * holds in the database that quarkus.mongodb.database names.
 */
public class ReactiveGraphqlRouterProducer {

    private final GraphQLHandler graphQLHandler;
    private final ApolloWSHandler apolloWSHandler;

    @Inject
    public ReactiveGraphqlRouterProducer(MongoClient mongoClient, MongodbConfig mongodbConfig) {
        // Without a database name the bean cannot be built, so the error surfaces when the bean is
        // created, not at query time.
        String database = mongodbConfig.defaultMongoClientConfig.database
                .orElseThrow(() -> new IllegalStateException("quarkus.mongodb.database is not set"));
        // The documents fetcher runs on the Quarkus executor rather than the calling thread,
        // because the MongoDB driver call blocks. It returns every document of the named
        // collection as a JSON string: collection "people" holding two documents gives a list of
        // two strings, and a collection with no documents gives [].
        RuntimeWiring wiring = RuntimeWiring.newRuntimeWiring()
                .type("Query", query -> query.dataFetcher("documents",
                        environment -> CompletableFuture.supplyAsync(() -> mongoClient.getDatabase(database)
                                .getCollection(environment.<String> getArgument("collection")).find()
                                .map(Document::toJson).into(new ArrayList<>()), ExecutorRecorder.getCurrent())))
                .build();
        GraphQL graphQL = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(
                new SchemaParser().parse(schema()), wiring)).build();
        graphQLHandler = GraphQLHandler.create(graphQL);
        apolloWSHandler = ApolloWSHandler.create(graphQL);
    }

    private static String schema() {
        try (InputStream in = ReactiveGraphqlRouterProducer.class.getResourceAsStream("/schema.graphql")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Wraps the checked exception so that it can leave the constructor, which declares
            // none.
            throw new UncheckedIOException(e);
        }
    }

    public void apolloWSHandler(RoutingContext context) {
        apolloWSHandler.handle(context);
    }

    public void graphQLHandler(RoutingContext context) {
        graphQLHandler.handle(context);
    }
}
