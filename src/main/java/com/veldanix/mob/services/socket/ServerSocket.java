/*
 * Mirrors the client adapter for the listening side, turning ServerListener events into
 * SocketListener calls. An accepted connection is reported online, and local closes, peer
 * disconnects and errors are reported offline. Each state change first emits a descriptive message
 * and then the online or offline notice, and received bytes go unchanged to onDataReceived.
 */
package com.veldanix.mob.services.socket;

import com.veldanix.kmrc.io.ConnectiveEndpoint;
import com.veldanix.kmrc.io.Server;
import com.veldanix.kmrc.io.ServerListener;

public class ServerSocket extends Server {


    public ServerSocket(SocketListener socketListener) {
        super(new ThisServerListener(socketListener));
    }

    private static class ThisServerListener implements ServerListener {

        private final SocketListener socketListener;

        public ThisServerListener(SocketListener socketListener) {
            this.socketListener = socketListener;
        }

        @Override
        public void onAccepted(ConnectiveEndpoint endpoint, String msg) {
            socketListener.onServiceMsg(endpoint, "accepted connection " + msg);
            socketListener.onServiceOnline(endpoint);
        }

        @Override
        public void onAccepting(ConnectiveEndpoint endpoint, String msg) {
            socketListener.onServiceMsg(endpoint, "accepting connection " + msg);
        }

        @Override
        public void onConnectionClosed(ConnectiveEndpoint endpoint, String msg) {
            socketListener.onServiceMsg(endpoint, "connection closed locally");
            socketListener.onServiceOffline(endpoint);
        }

        @Override
        public void onConnectionDisconnected(ConnectiveEndpoint endpoint, String msg) {
            socketListener.onServiceMsg(endpoint, "disconnected by peer ");
            socketListener.onServiceOffline(endpoint);
        }

        @Override
        public void onError(ConnectiveEndpoint endpoint, String msg, Error t) {
            // The Error's message is appended after a space only when an Error is present, and the
            // endpoint is then always reported offline.
            socketListener.onServiceMsg(endpoint, msg + (t != null ? " " + t.getMessage() : ""));
            socketListener.onServiceOffline(endpoint);
        }

        @Override
        public void onLog(ConnectiveEndpoint endpoint, String msg) {
            // Concatenating with an empty string turns a null msg into the text 'null' instead of
            // passing null on.
            socketListener.onServiceMsg(endpoint, msg + "");
        }

        @Override
        public void onMessageReceived(ConnectiveEndpoint endpoint, byte[] bytes) {
            socketListener.onDataReceived(endpoint, bytes);
        }
    }
}
