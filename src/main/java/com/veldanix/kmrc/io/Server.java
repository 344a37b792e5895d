/*
 * The server end of a message connection: establish listens on its socket and accepts one peer,
 * then every received message goes to the ServerListener.
 */
package com.veldanix.kmrc.io;

import com.veldanix.kmrc.io.ksocket.KSocket;

import java.io.IOException;

public class Server extends Endpoint {
    private final ServerListener serverListener;

    public Server(ServerListener serverListener) {
        super(serverListener);
        this.serverListener = serverListener;
    }

    @Override
    void link(KSocket ksocket) throws IOException {
        serverListener.onAccepting(this, String.valueOf(ksocket));
        ksocket.establishConnection(this::onLinking);
    }

    @Override
    void linked() {
        serverListener.onAccepted(this, String.valueOf(ksocket()));
    }

    @Override
    boolean isServer() {
        return true;
    }
}
