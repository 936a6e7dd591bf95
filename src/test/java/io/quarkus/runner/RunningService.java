/*
 * Starts the in-memory MongoDB server, the OIDC token server and the program from a static
 * initializer. The first test class to call start pays the startup cost, and every later one
 * reuses the same instances. Settings go in as system properties, which the program reads when it
 * starts, so all of them are set before ApplicationImpl.start.
 */
package io.quarkus.runner;

import com.mongodb.client.MongoClient;

import io.quarkus.arc.Arc;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;

import org.bson.Document;

import standin.MongoStandIn;
import standin.OidcStandIn;

/**
 * Starts the MongoDB and OIDC stand-ins and the program, once for the whole test run, on free ports, with the
 * settings the tests rely on, and puts two documents into the collection "people".
 */
final class RunningService {

    /**
     * Static fields initialize in text order before the static block runs, so both ports are
     * already chosen when the block uses them.
     */
    static final int PORT = freePort();
    static final int OIDC_PORT = freePort();
    static final HttpClient HTTP = HttpClient.newHttpClient();

    static {
        try {
            int mongoPort = freePort();
            MongoStandIn.start(mongoPort);
            OidcStandIn.start(OIDC_PORT);
            System.setProperty("quarkus.http.port", String.valueOf(PORT));
            System.setProperty("quarkus.mongodb.connection-string", "mongodb://localhost:" + mongoPort);
            System.setProperty("quarkus.oidc.auth-server-url", "http://localhost:" + OIDC_PORT);
            // Sets the logger category test.quiet to WARN, which ServiceTest checks.
            System.setProperty("quarkus.log.category.\"test.quiet\".level", "WARN");
            System.setProperty("quarkus.smallrye-graphql-client.documents.url", url("/graphql"));
            // A path under /health-ui/ with its own policy gets that policy instead of the
            // wildcard permit. SecurityTest expects logo.png to be refused and settings.png to
            // require a token.
            policy("open", "/health-ui/*", "permit");
            policy("closed", "/health-ui/logo.png", "deny");
            policy("signed-in", "/health-ui/settings.png", "authenticated");
            new ApplicationImpl().start(new String[0]);
            // The documents are inserted only after start, because the MongoClient bean comes from
            // the started container.
            Arc.container().instance(MongoClient.class).get().getDatabase("data").getCollection("people")
                    .insertMany(List.of(new Document("name", "Ada"), new Document("name", "Alan")));
        } catch (Exception e) {
            // If any step fails, the class fails to initialize, and every test class that touches
            // it fails as well.
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Nothing to do: loading this class starts the stand-ins and the program. */
    static void start() {
    }

    private static void policy(String name, String paths, String policy) {
        System.setProperty("quarkus.http.auth.permission." + name + ".paths", paths);
        System.setProperty("quarkus.http.auth.permission." + name + ".policy", policy);
    }

    private static int freePort() {
        // Binding port 0 lets the operating system pick a free port; the socket closes again so
        // that the server started next can bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String url(String path) {
        return "http://localhost:" + PORT + path;
    }

    static HttpResponse<String> send(HttpRequest.Builder request) throws IOException, InterruptedException {
        return HTTP.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    static HttpResponse<String> get(String path, String... headers) throws IOException, InterruptedException {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url(path)));
        // headers holds names and values in turn, for example "Accept", "application/json"; with
        // none, the request goes out without extra headers.
        return send(headers.length == 0 ? request : request.headers(headers));
    }

    static HttpResponse<String> postGraphql(String query) throws IOException, InterruptedException {
        // Only double quotes are escaped, so the quotes around people become \" inside the JSON
        // body.
        return send(HttpRequest.newBuilder(URI.create(url("/graphql"))).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString("{\"query\":\"" + query.replace("\"", "\\\"") + "\"}")));
    }

    /** A token that the OIDC stand-in signs for the user, valid for the given seconds. */
    static String token(String user, long lifetime) throws IOException, InterruptedException {
        String body = send(HttpRequest.newBuilder(URI.create("http://localhost:" + OIDC_PORT + "/token"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("username=" + user + "&expires_in=" + lifetime))).body();
        // The pattern keeps only the access_token value from the one-line JSON answer; if that
        // field is missing, the body comes back unchanged.
        return body.replaceAll(".*\"access_token\":\"([^\"]+)\".*", "$1");
    }
}
