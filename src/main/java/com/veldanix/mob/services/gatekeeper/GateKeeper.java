/*
 * The CCU side of the gatekeeper service (TransportMap.CCUGATEKEEPER), a KMRC server that
 * receives GtkClientMessage and sends GtkServerMessage as JSON. An access token request carries
 * the app's certificate chain: when it leads to a trusted root (PkiDataBase), the gatekeeper
 * answers with an access token for the app's certificate (its subject, signed with the issuer's
 * key; see GetAccessTokenResponse.createAccessToken). The other requests go to the listener only
 * with an access token that this gatekeeper's issuer signed; otherwise they are answered 401.
 */
package com.veldanix.mob.services.gatekeeper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.veldanix.kmrc.io.ConnectiveEndpoint;
import com.veldanix.kmrc.io.Server;
import com.veldanix.kmrc.io.ServerListener;
import com.veldanix.mob.pki.PkiDataBase;
import com.veldanix.mob.pki.SignedToken;
import com.veldanix.mob.services.gatekeeper.messages.GetAccessTokenRequest;
import com.veldanix.mob.services.gatekeeper.messages.GetAccessTokenResponse;
import com.veldanix.mob.services.gatekeeper.messages.GtkClientMessage;
import com.veldanix.mob.services.gatekeeper.messages.GtkServerMessage;
import com.veldanix.mob.services.gatekeeper.messages.OpenWifiAccessPointResponse;
import com.veldanix.mob.services.gatekeeper.messages.OpenWifiDirectResponse;
import com.veldanix.mob.services.gatekeeper.messages.StatusResponse;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A KMRC Server cannot hand itself to its own listener before super() returns, so events reach
 * this class through MyServerListener, which forwards received bytes to handle and connection
 * changes to the GateKeeperListener.
 */
public class GateKeeper extends Server {
    private static final Gson GSON = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().disableHtmlEscaping().create();

    private final GateKeeperListener listener;
    private final PrivateKey issuerKey;
    /**
     * Index 0 is read to check every access token, so the array must hold at least one
     * certificate; the whole chain is sent to the app in each successful token response.
     */
    private final X509Certificate[] issuerChain;
    private final PkiDataBase pkiDataBase;

    /**
     * @param issuerKey   the private key of issuerChain[0], which signs the access tokens
     * @param pkiDataBase the roots that an app's certificate chain must lead to
     */
    public GateKeeper(@NotNull GateKeeperListener listener, @NotNull PrivateKey issuerKey, @NotNull PkiDataBase pkiDataBase, @NotNull X509Certificate... issuerChain) {
        // Java forbids using this before the superclass constructor has run, so the listener is
        // created first and linked back in the private constructor.
        this(new MyServerListener(), listener, issuerKey, pkiDataBase, issuerChain);
    }

    private GateKeeper(MyServerListener serverListener, GateKeeperListener listener, PrivateKey issuerKey, PkiDataBase pkiDataBase, X509Certificate[] issuerChain) {
        super(serverListener);
        // Must follow super() directly: every callback dereferences gateKeeper, and only here does
        // it stop being null.
        serverListener.gateKeeper = this;
        this.listener = listener;
        this.issuerKey = issuerKey;
        this.pkiDataBase = pkiDataBase;
        this.issuerChain = issuerChain;
    }

    /**
     * The listener's answer to onOpenWifiAccessPointRequest; handle also calls it with 401 and
     * null ssid and key for a refused request.
     */
    public void openWifiAccessPointResult(int statusCode, @NotNull String reason, @Nullable String ssid, @Nullable String preSharedKey) {
        send(new GtkServerMessage(new OpenWifiAccessPointResponse(statusCode, reason, ssid, preSharedKey)));
    }

    /**
     * handle uses this for refusals with p2pDevice null and p2pPin 0.
     */
    public void openWifiDirectResult(int statusCode, @NotNull String reason, @Nullable String p2pDevice, int p2pPin) {
        send(new GtkServerMessage(new OpenWifiDirectResponse(statusCode, reason, p2pDevice, p2pPin)));
    }

    /**
     * Unlike the two replies above, the StatusResponse is assigned to the message field instead of
     * being passed to a constructor.
     */
    public void setServiceStateResult(int statusCode, @NotNull String reason) {
        GtkServerMessage message = new GtkServerMessage();
        message.setServiceStateResponse = new StatusResponse(statusCode, reason);
        send(message);
    }

    /**
     * The "->" line is logged before sending, so it does not prove delivery; a send failure only
     * reaches onServiceErrorMsg, and callers get no exception or return value.
     */
    private void send(GtkServerMessage message) {
        listener.onServiceLogMsg(this, "-> " + message);
        try {
            sendMsg(GSON.toJson(message).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            listener.onServiceErrorMsg(this, "sending failed: " + e.getMessage());
        }
    }

    /**
     * Two stages give two codes: decoding or chain verification failing gives 401 with the
     * exception text, for example "Unauthorized: " plus the verifier's message; creating the token
     * failing gives 500. The token is made for element 0 of the app's chain.
     */
    private GetAccessTokenResponse accessTokenResponse(GetAccessTokenRequest request) {
        try {
            request.decodeCertificateChain();
            pkiDataBase.verifyCertificateChain(request.getCertificateChain());
        } catch (GeneralSecurityException e) {
            return new GetAccessTokenResponse(401, "Unauthorized: " + e.getMessage());
        }
        try {
            GetAccessTokenResponse response = new GetAccessTokenResponse(200, "OK", issuerChain);
            response.createAccessToken(issuerKey, request.getCertificateChain().get(0));
            return response;
        } catch (GeneralSecurityException e) {
            return new GetAccessTokenResponse(500, "Internal Error: " + e.getMessage());
        }
    }

    /**
     * A null token is refused without a log line; a token is accepted exactly when SignedToken
     * verifies it with issuerChain[0]'s public key and signature algorithm name, and a
     * GeneralSecurityException is logged and refused.
     */
    private boolean isValidAccessToken(@Nullable String accessToken) {
        if (accessToken == null) {
            return false;
        }
        try {
            SignedToken.fromBase64String(accessToken).verify(issuerChain[0].getPublicKey(), issuerChain[0].getSigAlgName());
            return true;
        } catch (GeneralSecurityException e) {
            listener.onServiceErrorMsg(this, "access token refused: " + e.getMessage());
            return false;
        }
    }

    /**
     * A message may carry several requests; each is handled in a fixed order (token first, then
     * access point, Wi-Fi Direct, service state), and one reply is sent per request. Gson returns
     * null for empty input, hence the separate null check.
     */
    private void handle(String json) {
        GtkClientMessage message;
        try {
            message = GSON.fromJson(json, GtkClientMessage.class);
        } catch (RuntimeException e) {
            listener.onServiceErrorMsg(this, "unreadable message: " + e.getMessage());
            return;
        }
        if (message == null) {
            listener.onServiceErrorMsg(this, "empty message");
            return;
        }
        listener.onServiceLogMsg(this, "<- " + message);
        if (message.getAccessTokenRequest != null) {
            send(new GtkServerMessage(accessTokenResponse(message.getAccessTokenRequest)));
        }
        // Checked once for all protected requests, and only if one is present, so a token-only
        // message triggers no verification or refusal log. A token issued in this same message
        // does not count, because message.accessToken is what is checked.
        boolean authorized = (message.openWifiAccessPointRequest != null || message.openWifiDirectRequest != null
                || message.setServiceStateRequest != null) && isValidAccessToken(message.accessToken);
        // When authorized, nothing is sent here; the listener must answer later through
        // openWifiAccessPointResult.
        if (message.openWifiAccessPointRequest != null) {
            if (authorized) {
                listener.onOpenWifiAccessPointRequest(this);
            } else {
                openWifiAccessPointResult(401, "Unauthorized", null, null);
            }
        }
        if (message.openWifiDirectRequest != null) {
            if (authorized) {
                listener.onOpenWifiDirectRequest(this);
            } else {
                openWifiDirectResult(401, "Unauthorized", null, 0);
            }
        }
        if (message.setServiceStateRequest != null) {
            if (authorized) {
                // Identifier and state are passed on as received; the listener answers through
                // setServiceStateResult.
                listener.onSetServiceStateRequest(this, message.setServiceStateRequest.getServiceIdentifier(), message.setServiceStateRequest.getState());
            } else {
                setServiceStateResult(401, "Unauthorized");
            }
        }
    }

    /**
     * Static, so it holds no implicit outer reference; its gateKeeper field is set by the private
     * constructor.
     */
    private static class MyServerListener implements ServerListener {
        GateKeeper gateKeeper;

        @Override
        public void onAccepting(ConnectiveEndpoint endpoint, String msg) {
            gateKeeper.listener.onServiceLogMsg(gateKeeper, "accepting connection " + msg);
        }

        @Override
        public void onAccepted(ConnectiveEndpoint endpoint, String msg) {
            gateKeeper.listener.onServiceLogMsg(gateKeeper, "accepted connection " + msg);
            // Online is reported for each accepted connection; closing, disconnecting and errors
            // below each report offline.
            gateKeeper.listener.onServiceOnline(gateKeeper);
        }

        @Override
        public void onConnectionClosed(ConnectiveEndpoint endpoint, String msg) {
            gateKeeper.listener.onServiceLogMsg(gateKeeper, "connection closed locally");
            gateKeeper.listener.onServiceOffline(gateKeeper);
        }

        @Override
        public void onConnectionDisconnected(ConnectiveEndpoint endpoint, String msg) {
            gateKeeper.listener.onServiceLogMsg(gateKeeper, "disconnected by peer");
            gateKeeper.listener.onServiceOffline(gateKeeper);
        }

        @Override
        public void onError(ConnectiveEndpoint endpoint, String msg, Error t) {
            // t may be null, in which case only msg is reported.
            gateKeeper.listener.onServiceErrorMsg(gateKeeper, msg + ((t != null) ? " " + t.getMessage() : ""));
            gateKeeper.listener.onServiceOffline(gateKeeper);
        }

        @Override
        public void onMessageReceived(ConnectiveEndpoint endpoint, byte[] bytes) {
            // Decoded as UTF-8 to match the encoding used when sending.
            gateKeeper.handle(new String(bytes, StandardCharsets.UTF_8));
        }

        @Override
        public void onLog(ConnectiveEndpoint endpoint, String msg) {
            // Concatenating with "" turns a null msg into the text "null" rather than passing null
            // on.
            gateKeeper.listener.onServiceLogMsg(gateKeeper, msg + "");
        }
    }
}
