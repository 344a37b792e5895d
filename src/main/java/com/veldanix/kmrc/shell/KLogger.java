/*
 * Where shell commands and service listeners write: a line to the log or error log, or the raw
 * output and error streams.
 */
package com.veldanix.kmrc.shell;

import java.io.PrintStream;

public interface KLogger {
    PrintStream out();

    PrintStream err();

    void log(String msg);

    void logErr(String msg);
}
