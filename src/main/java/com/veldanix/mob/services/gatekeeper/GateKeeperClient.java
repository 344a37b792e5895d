/*
 * The app side of the CCU's gatekeeper service (TransportMap.CCUGATEKEEPER), a KMRC client that
 * sends GtkClientMessage and receives GtkServerMessage as JSON. getAccessToken sends the app's
 * certificate; the CCU answers with an access token encrypted for the app's key and signed by
 * the CCU's issuer certificate, which this client decrypts and checks with its private key. The
 * other requests carry the access token.
 */
package com.veldanix.mob.services.gatekeeper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.veldanix.kmrc.io.Client;
import com.veldanix.kmrc.io.ClientListener;
import com.veldanix.kmrc.io.ConnectiveEndpoint;
import com.veldanix.mob.services.ServiceIdentifier;
import com.veldanix.mob.services.etbt.msg.EmptyProperty;
import com.veldanix.mob.services.gatekeeper.messages.GetAccessTokenRequest;
import com.veldanix.mob.services.gatekeeper.messages.GetAccessTokenResponse;
import com.veldanix.mob.services.gatekeeper.messages.GtkClientMessage;
import com.veldanix.mob.services.gatekeeper.messages.GtkServerMessage;
import com.veldanix.mob.services.gatekeeper.messages.OpenWifiAccessPointResponse;
import com.veldanix.mob.services.gatekeeper.messages.OpenWifiDirectResponse;
import com.veldanix.mob.services.gatekeeper.messages.ServiceState;
import com.veldanix.mob.services.gatekeeper.messages.SetServiceStateRequest;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Owns a Client rather than extending it; no method here connects, so the connection is set up
 * through getClient.
 */
public class GateKeeperClient {
    private static final Gson GSON = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().disableHtmlEscaping().create();

    private final GateKeeperClientListener listener;
    private final X509Certificate certificate;
    /**
     * Used only in handle, to check an access token received from the gatekeeper.
     */
    private final PrivateKey privateKey;
    private final Client client;

    public GateKeeperClient(@NotNull GateKeeperClientListener listener, @NotNull X509Certificate certificate, @NotNull PrivateKey privateKey) {
        this.listener = listener;
        this.certificate = certificate;
        this.privateKey = privateKey;
        this.client = new Client(new MyClientListener());
        // Reconnection is turned off, so after onServiceOffline the connection stays down until
        // the owner reconnects through getClient.
        this.client.setShallReconnect(false);
    }

    @NotNull
    public Client getClient() {
        return client;
    }

    /**
     * The GeneralSecurityException can come from building the request from the certificate; the
     * result arrives later, through onGetAccessTokenSuccess or onGetAccessTokenFailed.
     */
    public void getAccessToken() throws GeneralSecurityException, IOException {
        send(new GtkClientMessage(new GetAccessTokenRequest(certificate)));
    }

    /**
     * A null token is left out of the JSON, since this Gson does not serialize nulls, and the
     * gatekeeper then answers 401 Unauthorized.
     */
    public void openWifiAccessPoint(@Nullable String accessToken) throws IOException {
        GtkClientMessage message = new GtkClientMessage(accessToken);
        message.openWifiAccessPointRequest = new EmptyProperty();
        send(message);
    }

    public void openWifiDirect(@Nullable String accessToken) throws IOException {
        GtkClientMessage message = new GtkClientMessage(accessToken);
        message.openWifiDirectRequest = new EmptyProperty();
        send(message);
    }

    /**
     * The state goes out as serviceState.getValue(), and the answer arrives through
     * onSetServiceStateResult.
     */
    public void setServiceState(@Nullable String accessToken, @NotNull ServiceIdentifier serviceIdentifier, @NotNull ServiceState serviceState) throws IOException {
        GtkClientMessage message = new GtkClientMessage(accessToken);
        message.setServiceStateRequest = new SetServiceStateRequest(serviceIdentifier, serviceState.getValue());
        send(message);
    }

    /**
     * Unlike the gatekeeper's send, an IOException reaches the caller; the "->" line is logged
     * before the attempt either way.
     */
    private void send(GtkClientMessage message) throws IOException {
        listener.onServiceLogMsg(this, "-> " + message);
        client.sendMsg(GSON.toJson(message).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Responses in one message are handled in order, each with its own listener call; unreadable
     * or null input only reaches onServiceErrorMsg.
     */
    private void handle(String json) {
        GtkServerMessage message;
        try {
            message = GSON.fromJson(json, GtkServerMessage.class);
        } catch (RuntimeException e) {
            listener.onServiceErrorMsg(this, "unreadable message: " + e.getMessage());
            return;
        }
        if (message == null) {
            listener.onServiceErrorMsg(this, "empty message");
            return;
        }
        listener.onServiceLogMsg(this, "<- " + message);
        GetAccessTokenResponse tokenResponse = message.getAccessTokenResponse;
        if (tokenResponse != null) {
            // A failed check still reports the response's own status code: a 200 response whose
            // token does not verify gives onGetAccessTokenFailed with 200 and "access token not
            // valid: " plus the exception text.
            if (!tokenResponse.isSuccess()) {
                listener.onGetAccessTokenFailed(this, tokenResponse.getStatusCode(), tokenResponse.getReason());
            } else {
                try {
                    tokenResponse.decodeCertificateChain();
                    tokenResponse.verifyAccessToken(privateKey);
                    listener.onGetAccessTokenSuccess(this, tokenResponse.getAccessToken());
                } catch (GeneralSecurityException | RuntimeException e) {
                    listener.onGetAccessTokenFailed(this, tokenResponse.getStatusCode(), "access token not valid: " + e.getMessage());
                }
            }
        }
        OpenWifiAccessPointResponse accessPointResponse = message.openWifiAccessPointResponse;
        if (accessPointResponse != null) {
            if (accessPointResponse.isSuccess()) {
                // String.valueOf turns a missing ssid or key into the text "null", so the listener
                // never receives null here.
                listener.onOpenWifiAccessPointSuccess(this, String.valueOf(accessPointResponse.getSsid()), String.valueOf(accessPointResponse.getPreSharedKey()));
            } else {
                listener.onOpenWifiAccessPointFailed(this, accessPointResponse.getStatusCode(), accessPointResponse.getReason());
            }
        }
        OpenWifiDirectResponse directResponse = message.openWifiDirectResponse;
        if (directResponse != null) {
            if (directResponse.isSuccess()) {
                // A missing p2pDevice arrives as the text "null"; the pin is passed through
                // unchanged.
                listener.onOpenWifiDirectSuccess(this, String.valueOf(directResponse.getP2pDevice()), directResponse.getP2pPin());
            } else {
                listener.onOpenWifiDirectFailed(this, directResponse.getStatusCode(), directResponse.getReason());
            }
        }
        // Passed on for success and failure alike; the listener must check the status itself.
        if (message.setServiceStateResponse != null) {
            listener.onSetServiceStateResult(this, message.setServiceStateResponse);
        }
    }

    /**
     * An inner class, so it reaches listener and handle directly, without the back-link the
     * gatekeeper needs.
     */
    private class MyClientListener implements ClientListener {
        @Override
        public void onConnecting(ConnectiveEndpoint endpoint, String msg) {
            listener.onServiceLogMsg(GateKeeperClient.this, "connecting " + msg);
        }

        @Override
        public void onConnected(ConnectiveEndpoint endpoint, String msg) {
            listener.onServiceLogMsg(GateKeeperClient.this, "connected " + msg);
            // Online is reported on each connect; the three handlers below each report offline.
            listener.onServiceOnline(GateKeeperClient.this);
        }

        @Override
        public void onConnectionClosed(ConnectiveEndpoint endpoint, String msg) {
            listener.onServiceLogMsg(GateKeeperClient.this, "connection closed locally");
            listener.onServiceOffline(GateKeeperClient.this);
        }

        @Override
        public void onConnectionDisconnected(ConnectiveEndpoint endpoint, String msg) {
            listener.onServiceLogMsg(GateKeeperClient.this, "disconnected by peer");
            listener.onServiceOffline(GateKeeperClient.this);
        }

        @Override
        public void onError(ConnectiveEndpoint endpoint, String msg, Error t) {
            // t may be null, in which case only msg is reported.
            listener.onServiceErrorMsg(GateKeeperClient.this, msg + ((t != null) ? " " + t.getMessage() : ""));
            listener.onServiceOffline(GateKeeperClient.this);
        }

        @Override
        public void onMessageReceived(ConnectiveEndpoint endpoint, byte[] bytes) {
            handle(new String(bytes, StandardCharsets.UTF_8));
        }

        @Override
        public void onLog(ConnectiveEndpoint endpoint, String msg) {
            // Concatenating with "" turns a null msg into the text "null".
            listener.onServiceLogMsg(GateKeeperClient.this, msg + "");
        }
    }
}
