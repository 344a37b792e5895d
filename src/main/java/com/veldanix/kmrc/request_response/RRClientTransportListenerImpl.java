/*
 * Connects a client's transport events to its request worker and listener: the worker runs while
 * connected, received messages are responses.
 */
package com.veldanix.kmrc.request_response;

import com.veldanix.kmrc.io.ClientListener;
import com.veldanix.kmrc.io.ConnectiveEndpoint;

/**
 * Forwards transport events to the RRListener. Every handler except onConnecting and onLog casts
 * the endpoint to RRClient to reach its worker, so this works only with RRClient endpoints. The
 * worker starts on connect and stops on a local close, a peer disconnect or an error. Each stop is
 * followed by onServiceOffline.
 */
public class RRClientTransportListenerImpl implements ClientListener {
    private final RRListener rrListener;

    RRClientTransportListenerImpl(RRListener rrListener) {
        this.rrListener = rrListener;
    }

    @Override
    public void onConnecting(ConnectiveEndpoint endpoint, String detail) {
        rrListener.onServiceMsg("connecting " + detail);
    }

    @Override
    public void onConnected(ConnectiveEndpoint endpoint, String detail) {
        ((RRClient) endpoint).getRrClientWorker().start();
        rrListener.onServiceMsg("connected " + detail);
        // Reported only after the worker has been started.
        rrListener.onServiceOnline();
    }

    @Override
    public void onConnectionClosed(ConnectiveEndpoint endpoint, String detail) {
        rrListener.onServiceMsg("connection closed locally");
        ((RRClient) endpoint).getRrClientWorker().stop();
        rrListener.onServiceOffline();
    }

    @Override
    public void onConnectionDisconnected(ConnectiveEndpoint endpoint, String detail) {
        rrListener.onServiceMsg("disconnected by peer");
        ((RRClient) endpoint).getRrClientWorker().stop();
        rrListener.onServiceOffline();
    }

    @Override
    public void onError(ConnectiveEndpoint endpoint, String msg, Error error) {
        // With a null error only the message is reported.
        rrListener.onServiceErrorMsg(msg + (error != null ? " " + error.getMessage() : ""));
        ((RRClient) endpoint).getRrClientWorker().stop();
        rrListener.onServiceOffline();
    }

    @Override
    public void onMessageReceived(ConnectiveEndpoint endpoint, byte[] data) {
        ((RRClient) endpoint).getRrClientWorker().onResponseMessageReceived(data);
    }

    @Override
    public void onLog(ConnectiveEndpoint endpoint, String msg) {
        rrListener.onServiceMsg(msg);
    }
}
