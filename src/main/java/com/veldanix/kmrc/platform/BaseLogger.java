/*
 * Logging sink of the SDK: every client, service and transport writes its lines through this
 * interface, and the app supplies the implementation.
 */
package com.veldanix.kmrc.platform;

public interface BaseLogger {
    void verbose(String message);

    void debug(String message);

    void info(String message);

    void warning(String message);

    void error(String message);
}
