package io.quarkus.runner;

import io.quarkus.runtime.Quarkus;

/**
 * The program's main class: runs {@link ApplicationImpl} until it is stopped. Quarkus.run makes the JBoss
 * LogManager the JUL log manager before anything logs.
 */
public class GeneratedMain {

    public static void main(String... args) {
        Quarkus.run(args);
    }
}
