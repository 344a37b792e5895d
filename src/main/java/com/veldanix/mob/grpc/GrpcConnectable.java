/*
 * A gRPC endpoint as a KMRC Connectable; told when the phone's network came back.
 */
package com.veldanix.mob.grpc;

import com.veldanix.kmrc.io.Connectable;

public interface GrpcConnectable extends Connectable {
    void onNetworkReconnected();
}
