/*
 * Checks the JAX-RS client's JSON handling and the SmallRye dynamic GraphQL client against the
 * program that RunningService starts once for the whole run.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.smallrye.graphql.client.dynamic.api.DynamicGraphQLClient;
import io.smallrye.graphql.client.dynamic.api.DynamicGraphQLClientBuilder;
import io.vertx.core.json.JsonObject;

import java.util.Map;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.client.Entity;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The REST client's JSON readers and writers, and GraphQL client settings, against the running /graphql. */
class ClientTest {

    @BeforeAll
    static void start() {
        RunningService.start();
    }

    @Test
    void restClientPostsAMapAndReadsAJsonObject() {
        // Entity.json turns the Map into the request body, and JsonObject.class selects the reader
        // for the answer.
        Client client = ClientBuilder.newClient();
        JsonObject answer = client.target(RunningService.url("/graphql")).request()
                .post(Entity.json(Map.of("query", GraphqlTest.QUERY)), JsonObject.class);
        assertTrue(answer.getJsonObject("data").getJsonArray("documents").encode().contains("Ada"), answer.encode());
        // Reading a typed entity from a non-2xx answer throws WebApplicationException, whose
        // response still carries the 404 of the unmapped path.
        WebApplicationException notFound = assertThrows(WebApplicationException.class,
                () -> client.target(RunningService.url("/nowhere")).request()
                        .post(Entity.json(Map.of("query", GraphqlTest.QUERY)), JsonObject.class));
        assertEquals(404, notFound.getResponse().getStatus());
    }

    @Test
    void graphqlClientIsBuiltFromItsConfigKey() throws Exception {
        // The key documents resolves the URL that RunningService sets in
        // quarkus.smallrye-graphql-client.documents.url; try-with-resources closes the client.
        try (DynamicGraphQLClient client = DynamicGraphQLClientBuilder.newBuilder().configKey("documents").build()) {
            assertTrue(client.executeSync(GraphqlTest.QUERY).getData().toString().contains("Ada"));
        }
        // No URL property exists for the key unknown, so build itself throws before any request is
        // sent.
        Exception missing = assertThrows(RuntimeException.class,
                () -> DynamicGraphQLClientBuilder.newBuilder().configKey("unknown").build());
        assertTrue(missing.getMessage().startsWith("URL not configured for client"), missing.getMessage());
    }
}
