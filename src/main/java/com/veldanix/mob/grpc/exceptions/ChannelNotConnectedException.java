/*
 * The gRPC client's channel is not connected.
 */
package com.veldanix.mob.grpc.exceptions;

public class ChannelNotConnectedException extends RuntimeException {
    public ChannelNotConnectedException() {
        super("gRPC channel not connected");
    }
}
