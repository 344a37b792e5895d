/*
 * The gRPC client or server is in the wrong running state for the call (already running, or not running).
 */
package com.veldanix.mob.grpc.exceptions;

public class ServiceRunningException extends RuntimeException {
    public ServiceRunningException(String message) {
        super(message);
    }
}
