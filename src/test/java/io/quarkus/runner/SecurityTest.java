/*
 * Drives the HTTP permission policies that RunningService configures, with and without bearer
 * tokens from OidcStandIn. It also runs the stored security checks for the interceptor methods
 * directly against an anonymous identity.
 */
package io.quarkus.runner;

import static io.quarkus.runner.RunningService.get;
import static io.quarkus.runner.RunningService.token;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.quarkus.security.UnauthorizedException;
import io.quarkus.security.runtime.QuarkusSecurityIdentity;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor;
import io.quarkus.security.runtime.interceptor.DenyAllInterceptor;
import io.quarkus.security.runtime.interceptor.PermitAllInterceptor;
import io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor;
import io.quarkus.security.identity.SecurityIdentity;
import io.smallrye.jwt.build.Jwt;

import java.lang.reflect.Method;
import java.net.http.HttpResponse;
import java.security.KeyPairGenerator;
import java.util.List;

import javax.interceptor.InvocationContext;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Permission policies, bearer tokens from the OIDC stand-in, and the stored method checks. */
class SecurityTest {

    static final String PERMIT = "/health-ui/style.css";
    static final String DENY = "/health-ui/logo.png";
    static final String AUTHENTICATED = "/health-ui/settings.png";

    @BeforeAll
    static void start() {
        RunningService.start();
    }

    static HttpResponse<String> withToken(String path, String token) throws Exception {
        return get(path, "Authorization", "Bearer " + token);
    }

    @Test
    void policiesPermitDenyAndAskForAuthentication() throws Exception {
        assertEquals(200, get(PERMIT).statusCode());
        // An anonymous request to the denied path is asked to authenticate with 401, while a
        // signed-in user is refused with 403.
        assertEquals(401, get(DENY).statusCode());
        assertEquals(403, withToken(DENY, token("alice", 300)).statusCode());
        HttpResponse<String> anonymous = get(AUTHENTICATED);
        assertEquals(401, anonymous.statusCode());
        // The challenge names the Bearer scheme, which OIDC token authentication expects.
        assertEquals("Bearer", anonymous.headers().firstValue("WWW-Authenticate").orElseThrow());
    }

    @Test
    void bearerTokenFromTheProviderIsAccepted() throws Exception {
        assertEquals(200, withToken(AUTHENTICATED, token("alice", 300)).statusCode());
    }

    @Test
    void tokenSignedByAnotherKeyOrExpiredIsRefused() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        // The token has the same issuer and key id that OidcStandIn uses but is signed by a new
        // RSA key, so only the signature check against the provider's JWKS can refuse it.
        String forged = Jwt.issuer("http://localhost:" + RunningService.OIDC_PORT).upn("mallory").jws()
                .keyId("standin").sign(generator.generateKeyPair().getPrivate());
        assertEquals(401, withToken(AUTHENTICATED, forged).statusCode());
        // A lifetime of -60 seconds gives a token whose expiry lies a minute before its issue
        // time.
        assertEquals(401, withToken(AUTHENTICATED, token("alice", -60)).statusCode());
    }

    @Test
    void methodChecksRefuseOrLetPassAnAnonymousIdentity() throws Exception {
        // The storage maps each method to its check, and apply takes the identity, the method and
        // its arguments.
        SecurityIdentity anonymous = QuarkusSecurityIdentity.builder().setAnonymous(true).build();
        for (Class<?> refusing : List.of(AuthenticatedInterceptor.class, RolesAllowedInterceptor.class,
                DenyAllInterceptor.class)) {
            Method intercept = refusing.getMethod("intercept", InvocationContext.class);
            // Authenticated, RolesAllowed and DenyAll must each refuse the anonymous identity with
            // UnauthorizedException.
            assertThrows(UnauthorizedException.class, () -> SecurityCheckRecorder.getStorage()
                    .getSecurityCheck(intercept).apply(anonymous, intercept, new Object[0]));
        }
        Method intercept = PermitAllInterceptor.class.getMethod("intercept", InvocationContext.class);
        // PermitAll lets the anonymous identity pass, so the test fails only if apply throws.
        SecurityCheckRecorder.getStorage().getSecurityCheck(intercept).apply(anonymous, intercept, new Object[0]);
    }
}
