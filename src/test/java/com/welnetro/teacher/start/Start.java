package com.welnetro.teacher.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import schoolserver.SchoolServer;

/**
 * The README's start command: starts the school server replacement, then runs the app under
 * Robolectric from its manifest (Application app/App, then the launcher with no extras) and prints
 * what the screen shows. Not a test (surefire runs only *Test classes).
 */
public final class Start {
    public static void main(String[] args) {
        SchoolServer server = SchoolServer.start(Integer.getInteger("school.server.port", 8090));
        Result result;
        try {
            result = JUnitCore.runClasses(StartScreen.class);
        } finally {
            server.stop();
        }
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
