/*
 * Stand-in for a Firebase Performance trace (not served here): it records when it was started and
 * stopped.
 */
package com.google.firebase.perf.metrics;

public class Trace {
    private final String name;
    private long startTime;
    private long stopTime;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public void stop() {
        stopTime = System.currentTimeMillis();
    }
}
