/*
 * Checks startup, logging levels, generated configuration values, the metrics endpoint and the
 * health UI of the program that RunningService starts.
 */
package io.quarkus.runner;

import static io.quarkus.runner.RunningService.get;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.runtime.Application;
import io.quarkus.runtime.generated.Config;

import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.logging.Logger;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Start, logging, metrics and the health UI, through the running program. */
class ServiceTest {

    @BeforeAll
    static void start() {
        RunningService.start();
    }

    @Test
    void startsAllTasksAndListensOnTheConfiguredPort() throws Exception {
        assertEquals(200, get("/health-ui/").statusCode());
        assertTrue(Application.currentApplication().isStarted());
    }

    @Test
    void loggingFollowsTheLogSettings() {
        Logger quiet = Logger.getLogger("test.quiet");
        // RunningService sets test.quiet to WARN, so INFO is dropped and WARNING passes.
        assertFalse(quiet.isLoggable(java.util.logging.Level.INFO));
        assertTrue(quiet.isLoggable(java.util.logging.Level.WARNING));
    }

    @Test
    void configFillsParentGroupsInheritedFieldsAndNamedMaps() {
        // The OIDC server URL comes from the system property that RunningService sets, so it
        // carries the randomly chosen port.
        assertEquals("http://localhost:" + RunningService.OIDC_PORT,
                Config.OidcConfig.defaultTenant.authServerUrl.orElseThrow());
        // Only the default client is configured, so the map of named clients stays empty while the
        // default client holds the connection string.
        assertTrue(Config.MongodbConfig.mongoClientConfigs.isEmpty(), "item names are no client names");
        assertTrue(Config.MongodbConfig.defaultMongoClientConfig.connectionString.isPresent());
        // RunningService sets no token cache value, so these three minutes come from the program's
        // own configuration.
        assertEquals(Duration.ofMinutes(3), Config.OidcConfig.tokenCache.timeToLive);
        // The permission named open, set through RunningService.policy, is stored in the map under
        // that name.
        assertEquals("permit", Config.HttpBuildTimeConfig.auth.permissions.get("open").policy);
    }

    @Test
    void metricsAnswerInPrometheusTextAndJson() throws Exception {
        HttpResponse<String> text = get("/q/metrics");
        assertEquals(200, text.statusCode());
        assertTrue(text.headers().firstValue("Content-Type").orElseThrow().startsWith("text/plain"));
        // The same path answers in JSON when the Accept header asks for it, and in Prometheus text
        // otherwise.
        HttpResponse<String> json = get("/q/metrics", "Accept", "application/json");
        assertEquals(200, json.statusCode());
        assertTrue(json.headers().firstValue("Content-Type").orElseThrow().startsWith("application/json"));
        assertEquals(404, get("/q/metrics/nope").statusCode());
    }

    @Test
    void healthUiServesItsPageAndAssets() throws Exception {
        assertTrue(get("/health-ui/").body().contains("<html"));
        // The directory path and index.html serve the same page, and an unknown asset gives 404.
        assertEquals(get("/health-ui/").body(), get("/health-ui/index.html").body());
        assertEquals(200, get("/health-ui/style.css").statusCode());
        assertEquals(404, get("/health-ui/nope.js").statusCode());
    }
}
