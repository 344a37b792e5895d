/*
 * A KLogger on the process's standard output and error streams.
 */
package com.veldanix.mob;

import com.veldanix.kmrc.shell.KLogger;

import java.io.PrintStream;

/**
 * Sends each log call to the JVM's System.out and System.err with one println, while out() and
 * err() return those same streams so direct writes interleave with logged lines.
 */
public class StandardKLogger implements KLogger {
    @Override
    public PrintStream out() {
        return System.out;
    }

    @Override
    public PrintStream err() {
        return System.err;
    }

    @Override
    public void log(String msg) {
        System.out.println(msg);
    }

    @Override
    public void logErr(String msg) {
        System.err.println(msg);
    }
}
