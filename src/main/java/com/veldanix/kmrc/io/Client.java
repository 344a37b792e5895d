/*
 * The client end of a message connection: establish connects its socket to the server, then
 * every received message goes to the ClientListener.
 */
package com.veldanix.kmrc.io;

import com.veldanix.kmrc.io.ksocket.KSocket;

import java.io.IOException;

public class Client extends Endpoint {
    private final ClientListener clientListener;

    public Client(ClientListener clientListener) {
        super(clientListener);
        this.clientListener = clientListener;
    }

    @Override
    void link(KSocket ksocket) throws IOException {
        clientListener.onConnecting(this, String.valueOf(ksocket));
        ksocket.establishConnection(this::onLinking);
    }

    @Override
    void linked() {
        clientListener.onConnected(this, String.valueOf(ksocket()));
    }

    @Override
    boolean isServer() {
        return false;
    }
}
