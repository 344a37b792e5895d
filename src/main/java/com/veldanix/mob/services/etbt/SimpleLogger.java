/*
 * A log line and an error line sink.
 */
package com.veldanix.mob.services.etbt;

public interface SimpleLogger {
    void log(String logMsg);

    void error(String errorMsg);
}
