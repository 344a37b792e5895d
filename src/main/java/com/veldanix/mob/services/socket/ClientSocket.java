/*
 * Adapts Client callbacks to a SocketListener. Each connection event becomes a text message
 * through onServiceMsg. Connects also raise onServiceOnline, while local closes, peer disconnects
 * and errors raise onServiceOffline. Received bytes pass unchanged to onDataReceived, and the
 * constructor builds the adapter, so a ClientSocket reports only to the listener given there.
 */
package com.veldanix.mob.services.socket;

import com.veldanix.kmrc.io.Client;
import com.veldanix.kmrc.io.ClientListener;
import com.veldanix.kmrc.io.ConnectiveEndpoint;

public class ClientSocket extends Client {
    public ClientSocket(SocketListener socketListener) {
        super(new ThisClientListener(socketListener));
    }

    /**
     * Static nested, so it holds no reference to the outer socket and only forwards to the stored
     * listener.
     */
    private static class ThisClientListener implements ClientListener {

        private final SocketListener socketListener;

        public ThisClientListener(SocketListener socketListener) {
            this.socketListener = socketListener;
        }

        @Override
        public void onConnected(ConnectiveEndpoint endpoint, String msg) {
            // The text goes out before the online notice, so a listener sees the 'connected'
            // message first.
            socketListener.onServiceMsg(endpoint, "connected " + msg);
            socketListener.onServiceOnline(endpoint);
        }

        @Override
        public void onConnecting(ConnectiveEndpoint endpoint, String msg) {
            socketListener.onServiceMsg(endpoint, "connecting " + msg);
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
            // A null Error leaves msg alone; otherwise its message follows after one space, so
            // 'read failed' with 'timeout' gives 'read failed timeout'.
            socketListener.onServiceMsg(endpoint, msg + (t != null ? " " + t.getMessage() : ""));
            socketListener.onServiceOffline(endpoint);
        }

        @Override
        public void onLog(ConnectiveEndpoint endpoint, String msg) {
            socketListener.onServiceMsg(endpoint, msg + "");
        }

        @Override
        public void onMessageReceived(ConnectiveEndpoint endpoint, byte[] bytes) {
            socketListener.onDataReceived(endpoint, bytes);
        }
    }

}
