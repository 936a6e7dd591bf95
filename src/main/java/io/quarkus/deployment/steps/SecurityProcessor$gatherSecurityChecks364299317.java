/*
 * Registers security checks for the four security interceptor classes at startup by replaying
 * recorded calls on a SecurityCheckRecorder. deploy names the step on the shared StartupContext
 * and hands a fresh object array to deploy_0, which does all the work. deploy_0 first creates
 * eight SecurityCheck values and one builder, and stores each in the context under its own
 * proxykey. It then reads them back to pair each interceptor's constructor and intercept method
 * with one check, and finally passes the builder to create. The context is the only state shared
 * with other startup tasks, and its keys are how the addMethod calls find the values made earlier
 * in the same method.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * This class is generated. It deploys an extension main module build step.
 *
 */
public class SecurityProcessor$gatherSecurityChecks364299317 implements StartupTask {


    /**
     * Takes no arguments and sets nothing. The class has no fields, so each deploy call works only
     * on the context it is given and a new array.
     */
    public SecurityProcessor$gatherSecurityChecks364299317() {
    }

    /**
     * Entry point for the startup task: it sets the step name, allocates the slot array and
     * delegates to deploy_0 in a single call. Calling deploy a second time would build a new
     * recorder and eight new checks and put them under the same context keys again.
     */
    @Override
    public void deploy(StartupContext startupContext) {
        // Sets the step name on the context before any recorded call runs, so it is already in
        // place while the recorder methods in deploy_0 execute.
        startupContext.setCurrentBuildStepName("SecurityProcessor.gatherSecurityChecks");
        // deploy_0 writes slot 0 and slots 2 through 11. The length of 12 must stay above the
        // highest index used, 11, or the first write past the end throws
        // ArrayIndexOutOfBoundsException.
        Object[] $bytecodeRecorderObjects = new Object[12];
        // deploy_0 is public and can be called directly, but a direct caller must then supply an
        // array of at least 12 slots and must set the step name itself, because only deploy does
        // both.
        deploy_0(startupContext, $bytecodeRecorderObjects);
    }

    /**
     * Replays the recorded calls in an order that must be kept: every putValue of a check, and of
     * the builder at proxykey91, comes before the getValue that reads it, and create runs only
     * after all eight addMethod calls. Each interceptor gets two entries: "<init>" with an empty
     * parameter-type array, and "intercept" with one parameter type,
     * javax.interceptor.InvocationContext. For example, RolesAllowedInterceptor.intercept is
     * paired with proxykey83, the second rolesAllowed result, and PermitAllInterceptor.<init> with
     * proxykey84, the first permitAll result. Each of the eight checks is used exactly once.
     */
    public void deploy_0(StartupContext startupContext, Object[] $bytecodeRecorderObjects) {

        // io.quarkus.security.runtime.SecurityCheckRecorder() -> io.quarkus.security.runtime.SecurityCheckRecorder		
        $bytecodeRecorderObjects[0] = new io.quarkus.security.runtime.SecurityCheckRecorder();
        // java.lang.String[1] -> [Ljava.lang.String;	
        $bytecodeRecorderObjects[2] = new java.lang.String[] { "" };
        // io.quarkus.security.spi.runtime.SecurityCheck io.quarkus.security.runtime.SecurityCheckRecorder.rolesAllowed(java.lang.String[]) -> io.quarkus.security.spi.runtime.SecurityCheck		
        startupContext.putValue("proxykey82", ((io.quarkus.security.runtime.SecurityCheckRecorder) $bytecodeRecorderObjects[0]).rolesAllowed(
                (java.lang.String[]) $bytecodeRecorderObjects[2]));
        // java.lang.String[1] -> [Ljava.lang.String;	
        $bytecodeRecorderObjects[3] = new java.lang.String[] { "" };
        // io.quarkus.security.spi.runtime.SecurityCheck io.quarkus.security.runtime.SecurityCheckRecorder.rolesAllowed(java.lang.String[]) -> io.quarkus.security.spi.runtime.SecurityCheck		
        startupContext.putValue("proxykey83", ((io.quarkus.security.runtime.SecurityCheckRecorder) $bytecodeRecorderObjects[0]).rolesAllowed(
                (java.lang.String[]) $bytecodeRecorderObjects[3]));
        // io.quarkus.security.spi.runtime.SecurityCheck io.quarkus.security.runtime.SecurityCheckRecorder.permitAll() -> io.quarkus.security.spi.runtime.SecurityCheck		
        startupContext.putValue("proxykey84", ((io.quarkus.security.runtime.SecurityCheckRecorder) $bytecodeRecorderObjects[0]).permitAll());
        // io.quarkus.security.spi.runtime.SecurityCheck io.quarkus.security.runtime.SecurityCheckRecorder.permitAll() -> io.quarkus.security.spi.runtime.SecurityCheck		
        startupContext.putValue("proxykey85", ((io.quarkus.security.runtime.SecurityCheckRecorder) $bytecodeRecorderObjects[0]).permitAll());
        // io.quarkus.security.spi.runtime.SecurityCheck io.quarkus.security.runtime.SecurityCheckRecorder.authenticated() -> io.quarkus.security.spi.runtime.SecurityCheck		
        startupContext.putValue("proxykey86", ((io.quarkus.security.runtime.SecurityCheckRecorder) $bytecodeRecorderObjects[0]).authenticated());
        // io.quarkus.security.spi.runtime.SecurityCheck io.quarkus.security.runtime.SecurityCheckRecorder.authenticated() -> io.quarkus.security.spi.runtime.SecurityCheck		
        startupContext.putValue("proxykey87", ((io.quarkus.security.runtime.SecurityCheckRecorder) $bytecodeRecorderObjects[0]).authenticated());
        // io.quarkus.security.spi.runtime.SecurityCheck io.quarkus.security.runtime.SecurityCheckRecorder.denyAll() -> io.quarkus.security.spi.runtime.SecurityCheck		
        startupContext.putValue("proxykey88", ((io.quarkus.security.runtime.SecurityCheckRecorder) $bytecodeRecorderObjects[0]).denyAll());
        // io.quarkus.security.spi.runtime.SecurityCheck io.quarkus.security.runtime.SecurityCheckRecorder.denyAll() -> io.quarkus.security.spi.runtime.SecurityCheck		
        startupContext.putValue("proxykey89", ((io.quarkus.security.runtime.SecurityCheckRecorder) $bytecodeRecorderObjects[0]).denyAll());
        // io.quarkus.runtime.RuntimeValue io.quarkus.security.runtime.SecurityCheckRecorder.newBuilder() -> io.quarkus.runtime.RuntimeValue		
        startupContext.putValue("proxykey91", ((io.quarkus.security.runtime.SecurityCheckRecorder) $bytecodeRecorderObjects[0]).newBuilder());
        // java.lang.String[0] -> [Ljava.lang.String;	
        $bytecodeRecorderObjects[4] = new java.lang.String[] {  };
        // io.quarkus.security.runtime.SecurityCheckRecorder.addMethod(io.quarkus.runtime.RuntimeValue,java.lang.String,java.lang.String,java.lang.String[],io.quarkus.security.spi.runtime.SecurityCheck)		
        ((io.quarkus.security.runtime.SecurityCheckRecorder) $bytecodeRecorderObjects[0]).addMethod((io.quarkus.runtime.RuntimeValue) startupContext.getValue("proxykey91"),
                "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "<init>", (java.lang.String[]) $bytecodeRecorderObjects[4],
                (io.quarkus.security.spi.runtime.SecurityCheck) startupContext.getValue("proxykey86"));
        // java.lang.String[1] -> [Ljava.lang.String;	
        $bytecodeRecorderObjects[5] = new java.lang.String[] { "javax.interceptor.InvocationContext" };
        // io.quarkus.security.runtime.SecurityCheckRecorder.addMethod(io.quarkus.runtime.RuntimeValue,java.lang.String,java.lang.String,java.lang.String[],io.quarkus.security.spi.runtime.SecurityCheck)		
        ((io.quarkus.security.runtime.SecurityCheckRecorder) $bytecodeRecorderObjects[0]).addMethod((io.quarkus.runtime.RuntimeValue) startupContext.getValue("proxykey91"),
                "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "intercept", (java.lang.String[]) $bytecodeRecorderObjects[5],
                (io.quarkus.security.spi.runtime.SecurityCheck) startupContext.getValue("proxykey87"));
        // java.lang.String[0] -> [Ljava.lang.String;	
        $bytecodeRecorderObjects[6] = new java.lang.String[] {  };
        // io.quarkus.security.runtime.SecurityCheckRecorder.addMethod(io.quarkus.runtime.RuntimeValue,java.lang.String,java.lang.String,java.lang.String[],io.quarkus.security.spi.runtime.SecurityCheck)		
        ((io.quarkus.security.runtime.SecurityCheckRecorder) $bytecodeRecorderObjects[0]).addMethod((io.quarkus.runtime.RuntimeValue) startupContext.getValue("proxykey91"),
                "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "<init>", (java.lang.String[]) $bytecodeRecorderObjects[6],
                (io.quarkus.security.spi.runtime.SecurityCheck) startupContext.getValue("proxykey82"));
        // java.lang.String[1] -> [Ljava.lang.String;	
        $bytecodeRecorderObjects[7] = new java.lang.String[] { "javax.interceptor.InvocationContext" };
        // io.quarkus.security.runtime.SecurityCheckRecorder.addMethod(io.quarkus.runtime.RuntimeValue,java.lang.String,java.lang.String,java.lang.String[],io.quarkus.security.spi.runtime.SecurityCheck)		
        ((io.quarkus.security.runtime.SecurityCheckRecorder) $bytecodeRecorderObjects[0]).addMethod((io.quarkus.runtime.RuntimeValue) startupContext.getValue("proxykey91"),
                "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "intercept", (java.lang.String[]) $bytecodeRecorderObjects[7],
                (io.quarkus.security.spi.runtime.SecurityCheck) startupContext.getValue("proxykey83"));
        // java.lang.String[0] -> [Ljava.lang.String;	
        $bytecodeRecorderObjects[8] = new java.lang.String[] {  };
        // io.quarkus.security.runtime.SecurityCheckRecorder.addMethod(io.quarkus.runtime.RuntimeValue,java.lang.String,java.lang.String,java.lang.String[],io.quarkus.security.spi.runtime.SecurityCheck)		
        ((io.quarkus.security.runtime.SecurityCheckRecorder) $bytecodeRecorderObjects[0]).addMethod((io.quarkus.runtime.RuntimeValue) startupContext.getValue("proxykey91"),
                "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "<init>", (java.lang.String[]) $bytecodeRecorderObjects[8],
                (io.quarkus.security.spi.runtime.SecurityCheck) startupContext.getValue("proxykey88"));
        // java.lang.String[1] -> [Ljava.lang.String;	
        $bytecodeRecorderObjects[9] = new java.lang.String[] { "javax.interceptor.InvocationContext" };
        // io.quarkus.security.runtime.SecurityCheckRecorder.addMethod(io.quarkus.runtime.RuntimeValue,java.lang.String,java.lang.String,java.lang.String[],io.quarkus.security.spi.runtime.SecurityCheck)		
        ((io.quarkus.security.runtime.SecurityCheckRecorder) $bytecodeRecorderObjects[0]).addMethod((io.quarkus.runtime.RuntimeValue) startupContext.getValue("proxykey91"),
                "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "intercept", (java.lang.String[]) $bytecodeRecorderObjects[9],
                (io.quarkus.security.spi.runtime.SecurityCheck) startupContext.getValue("proxykey89"));
        // java.lang.String[0] -> [Ljava.lang.String;	
        $bytecodeRecorderObjects[10] = new java.lang.String[] {  };
        // io.quarkus.security.runtime.SecurityCheckRecorder.addMethod(io.quarkus.runtime.RuntimeValue,java.lang.String,java.lang.String,java.lang.String[],io.quarkus.security.spi.runtime.SecurityCheck)		
        ((io.quarkus.security.runtime.SecurityCheckRecorder) $bytecodeRecorderObjects[0]).addMethod((io.quarkus.runtime.RuntimeValue) startupContext.getValue("proxykey91"),
                "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "<init>", (java.lang.String[]) $bytecodeRecorderObjects[10],
                (io.quarkus.security.spi.runtime.SecurityCheck) startupContext.getValue("proxykey84"));
        // java.lang.String[1] -> [Ljava.lang.String;	
        $bytecodeRecorderObjects[11] = new java.lang.String[] { "javax.interceptor.InvocationContext" };
        // io.quarkus.security.runtime.SecurityCheckRecorder.addMethod(io.quarkus.runtime.RuntimeValue,java.lang.String,java.lang.String,java.lang.String[],io.quarkus.security.spi.runtime.SecurityCheck)		
        ((io.quarkus.security.runtime.SecurityCheckRecorder) $bytecodeRecorderObjects[0]).addMethod((io.quarkus.runtime.RuntimeValue) startupContext.getValue("proxykey91"),
                "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "intercept", (java.lang.String[]) $bytecodeRecorderObjects[11],
                (io.quarkus.security.spi.runtime.SecurityCheck) startupContext.getValue("proxykey85"));
        // io.quarkus.security.runtime.SecurityCheckRecorder.create(io.quarkus.runtime.RuntimeValue)		
        ((io.quarkus.security.runtime.SecurityCheckRecorder) $bytecodeRecorderObjects[0]).create((io.quarkus.runtime.RuntimeValue) startupContext.getValue("proxykey91"));

    }
}
