/*
 * One end of an established message connection: its socket, its state, and sending a message.
 */
package com.veldanix.kmrc.io;

import com.veldanix.kmrc.io.ksocket.KSocket;

import java.io.IOException;

public interface ConnectiveEndpoint {
    KSocket ksocket();

    ConnectionState state();

    void sendMsg(byte[] msg) throws IOException;
}
