/*
 * The gRPC service is not running, so the call is not possible.
 */
package com.veldanix.mob.grpc.exceptions;

public class ServiceNotRunningException extends RuntimeException {
    public ServiceNotRunningException(String message) {
        super(message);
    }
}
