package com.welnetro.teacher.testing;

import org.junit.rules.ExternalResource;

import schoolserver.SchoolServer;

/**
 * Starts the school server replacement (stubs/server) with fresh seed data on the port that the
 * app's api_base_url names, and stops it after the test.
 */
public class SchoolServerRule extends ExternalResource {
    public static final int PORT = 8090;
    private SchoolServer server;

    @Override
    protected void before() throws Exception {
        // another build on this machine may hold the port for a while: wait for it (bounded)
        long deadline = System.currentTimeMillis() + 180_000;
        while (true) {
            try {
                server = SchoolServer.start(PORT);
                return;
            } catch (IllegalStateException busy) {
                if (System.currentTimeMillis() > deadline) {
                    throw busy;
                }
                Thread.sleep(500);
            }
        }
    }

    @Override
    protected void after() {
        server.stop();
    }
}
