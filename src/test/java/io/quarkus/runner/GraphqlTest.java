/*
 * Sends GraphQL queries to the running program over HTTP POST, over HTTP GET and over the
 * graphql-ws WebSocket protocol, and reads back the documents that RunningService stored in
 * collection people.
 */
package io.quarkus.runner;

import static io.quarkus.runner.RunningService.get;
import static io.quarkus.runner.RunningService.postGraphql;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpResponse;
import java.net.http.WebSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** GraphQL on /graphql over HTTP and WebSocket, answered from the MongoDB stand-in. */
class GraphqlTest {

    /**
     * Collection people holds two documents, named Ada and Alan, so every answer to this query
     * contains both names.
     */
    static final String QUERY = "{ documents(collection: \"people\") }";

    @BeforeAll
    static void start() {
        RunningService.start();
    }

    @Test
    void httpPostAndGetAnswerTheDocuments() throws Exception {
        String posted = postGraphql(QUERY).body();
        assertTrue(posted.contains("Ada") && posted.contains("Alan"), posted);
        // A GET with the query URL-encoded in the query string must give the same body text as the
        // POST.
        assertEquals(posted, get("/graphql?query=" + URLEncoder.encode(QUERY, StandardCharsets.UTF_8)).body());
    }

    @Test
    void emptyCollectionAnswersAnEmptyList() throws Exception {
        // A collection with no documents makes find yield nothing, so the list is empty rather
        // than null or an error.
        assertEquals("{\"data\":{\"documents\":[]}}", postGraphql("{ documents(collection: \"nobody\") }").body());
    }

    @Test
    void malformedQueryAnswersAGraphqlError() throws Exception {
        HttpResponse<String> response = postGraphql("{ documents(");
        // Parse errors come back in the GraphQL errors field with HTTP status 200, not as an HTTP
        // error status.
        assertEquals(200, response.statusCode());
        assertTrue(response.body().contains("\"errors\""), response.body());
    }

    @Test
    void webSocketAnswersDataThenComplete() throws Exception {
        BlockingQueue<String> messages = new LinkedBlockingQueue<>();
        WebSocket socket = RunningService.HTTP.newWebSocketBuilder().subprotocols("graphql-ws")
                .buildAsync(URI.create(RunningService.url("/graphql").replace("http", "ws")), new WebSocket.Listener() {
                    @Override
                    public CompletionStage<?> onText(WebSocket webSocket, CharSequence data, boolean last) {
                        messages.add(data.toString());
                        webSocket.request(1);
                        return null;
                    }
                }).get(10, TimeUnit.SECONDS);
        // The server must acknowledge connection_init before it accepts a start message.
        socket.sendText("{\"type\":\"connection_init\"}", true).get();
        assertTrue(next(messages).contains("connection_ack"));
        // The quotes inside QUERY are escaped so that it nests inside the JSON payload string.
        socket.sendText("{\"id\":\"1\",\"type\":\"start\",\"payload\":{\"query\":\"" + QUERY.replace("\"", "\\\"") + "\"}}",
                true).get();
        String data = next(messages);
        assertTrue(data.contains("\"type\":\"data\"") && data.contains("Ada") && data.contains("Alan"), data);
        // A query, unlike a subscription, yields one data message followed by complete.
        assertTrue(next(messages).contains("\"type\":\"complete\""));
    }

    /** The next message, past the keep-alive ones. */
    private static String next(BlockingQueue<String> messages) throws InterruptedException {
        // poll gives null after 10 seconds of silence, which ends the loop and is returned as it
        // is.
        String message;
        do {
            message = messages.poll(10, TimeUnit.SECONDS);
        } while ("{\"type\":\"ka\"}".equals(message));
        return message;
    }

    @Test
    void metricsListTheConnectionPoolOnceQueried() throws Exception {
        // Querying first makes the MongoDB client open its pool, so the pool size gauge appears in
        // the metrics.
        postGraphql(QUERY);
        assertTrue(get("/q/metrics").body().contains("mongodb_connection_pool_size"));
    }
}
