package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.smallrye.jwt.build.Jwt;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.jose4j.jwk.JsonWebKey;
import org.jose4j.jwk.JsonWebKeySet;
import org.jose4j.jwk.RsaJsonWebKey;
import org.jose4j.jwk.RsaJwkGenerator;
import org.jose4j.lang.JoseException;

/**
 * Stand-in for an OpenID Connect provider (a sign-in service, not rebuilt): on localhost, on the port that the
 * setting standin.oidc.port names (8180 by default), it serves its discovery document, its JWKS and a token
 * endpoint. A POST of the form fields username (and, optionally, expires_in in seconds) to /token answers a JWT
 * for that user, signed with an RSA key made at start. It checks no password.
 */
public class OidcStandIn {

    public static HttpServer start(int port) throws IOException, JoseException {
        RsaJsonWebKey key = RsaJwkGenerator.generateJwk(2048);
        key.setKeyId("standin");
        String issuer = "http://localhost:" + port;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/.well-known/openid-configuration", exchange -> send(exchange, String.format(
                "{\"issuer\":\"%1$s\",\"jwks_uri\":\"%1$s/jwks\",\"token_endpoint\":\"%1$s/token\"}", issuer)));
        server.createContext("/jwks", exchange -> send(exchange,
                new JsonWebKeySet(key).toJson(JsonWebKey.OutputControlLevel.PUBLIC_ONLY)));
        server.createContext("/token", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] pair = field.split("=", 2);
                form.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8),
                        pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
            }
            long lifetime = Long.parseLong(form.getOrDefault("expires_in", "300"));
            String token = Jwt.issuer(issuer).subject(form.get("username")).upn(form.get("username"))
                    .expiresIn(lifetime).jws().keyId(key.getKeyId()).sign(key.getRsaPrivateKey());
            send(exchange, String.format("{\"access_token\":\"%s\",\"token_type\":\"Bearer\",\"expires_in\":%d}",
                    token, lifetime));
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public static void main(String[] args) throws Exception {
        start(Integer.getInteger("standin.oidc.port", 8180));
    }
}
