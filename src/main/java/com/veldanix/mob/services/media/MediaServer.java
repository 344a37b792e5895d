/*
 * Acts as the server side of a media signalling link. open resolves the remote host and schedules
 * a task on the inherited executor, which connects a TCP signalling channel to the
 * MAPNAV_SIGNALLING port. Connection callbacks drive the state: an established link records its
 * local address and notifies the listener, while a failure or a peer disconnect either reschedules
 * the same task after reconnectWithDelay or closes. Each received payload is decoded from JSON
 * into a MediaPlayerMessage and dispatched on whichever request fields are non-null. Open requests
 * create MediaServerSession objects, and other requests go to sessions looked up by
 * sessionIdHandler.
 */
package com.veldanix.mob.services.media;

import com.google.gson.GsonBuilder;
import com.veldanix.kmrc.TransportMap;
import com.veldanix.kmrc.exceptions.KIllegalArgument;
import com.veldanix.kmrc.exceptions.KIllegalStateException;
import com.veldanix.kmrc.exceptions.KTransportException;
import com.veldanix.kmrc.io.connection.ClientConnectionListener;
import com.veldanix.kmrc.io.connection.Connection;
import com.veldanix.kmrc.io.connection.TcpClientConnection;
import com.veldanix.mob.services.media.exceptions.EmptyIDExceptionKmrc;
import com.veldanix.mob.services.media.exceptions.GetSessionException;
import com.veldanix.mob.services.media.exceptions.KmrcMediaException;
import com.veldanix.mob.services.media.messages.EventNotificationMessage;
import com.veldanix.mob.services.media.messages.MediaPlayerMessage;
import com.veldanix.mob.services.media.messages.MediaServerMessage;
import com.veldanix.mob.services.media.messages.OpenSessionRequest;
import com.veldanix.mob.services.media.messages.OpenSessionResponse;
import com.veldanix.mob.services.media.messages.PlayStreamRequest;
import com.veldanix.mob.services.media.messages.SessionIdMessage;
import com.veldanix.mob.services.media.messages.TimeMessage;
import com.veldanix.mob.utils.JsonPrinter;
import com.veldanix.mob.utils.MobsdkConfig;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;

import org.jetbrains.annotations.NotNull;

public class MediaServer extends MediaEndpoint implements ClientConnectionListener {

    /**
     * Read once, at class initialisation; if the configured value is not a decimal integer,
     * Integer.parseInt throws and the class cannot load.
     */
    private final static int defaultConnectedTimeout = Integer.parseInt(MobsdkConfig.get("mobsdk.media.sessionListeningTimer"));

    private InetAddress mediaServerAddress;
    /**
     * The same task serves the first connect and every reconnect, and each run replaces
     * signallingChannel with a fresh TcpClientConnection.
     */
    private final Runnable connector;

    final MediaServerListener mediaServerListener;

    /**
     * Stays null until setEncodingColorPalette succeeds, so the getter can return null.
     */
    private long encodingColorPalette[] = null;
    private final int connectedTimeout;

    /**
     * Read on each connector run, so a factory set later applies to the next connection attempt;
     * null is passed through when unset.
     */
    private SocketFactory socketFactory = null;


    public MediaServer(@NotNull MediaServerListener listener) throws KTransportException {
        this(listener,defaultConnectedTimeout);
    }

    public MediaServer(@NotNull MediaServerListener listener, int connectedTimeout) throws KTransportException {
        super(listener);
        connector  = () -> {
            try {
                // Once the executor is shut down, a reconnect that is already scheduled returns
                // without connecting.
                if (establisherExecutor.isShutdown()) {
                    return;
                }
                signallingChannel = new TcpClientConnection(null, 0, this, socketFactory);
                signallingChannel.connect(mediaServerAddress, TransportMap.MAPNAV_SIGNALLING.port());
                log("[MSERVER]", "Signalling " + signallingChannel.toString());
            } catch (KIllegalStateException | KTransportException | KIllegalArgument e) {
                // Failures after the endpoint has reached CLOSED are dropped, so closing does not
                // restart the retry path in onConnectFailed.
                if (!myState.equals(MyState.CLOSED)) {
                    onConnectFailed(signallingChannel, e.getMessage());
                }
            }
        };
        this.connectedTimeout = connectedTimeout;
        // The constructor only accepts a MediaServerListener, so this cast of the inherited
        // listener field holds.
        this.mediaServerListener = (MediaServerListener) this.mediaEndpointListener;
    }

    /**
     * One message can carry several fields. Each non-null field is handled in turn (open, close,
     * play, pause, event, frame time) in separate blocks, so a caught failure in one block does
     * not skip the blocks after it.
     */
    private void handleMediaPlayerMessage(MediaPlayerMessage mediaPlayerMessage, String jsonReceived){
        // frameSentTimeMessage is left out of this check, so per-frame timing messages are never
        // logged.
        if (mediaPlayerMessage.openSessionRequest != null ||
                mediaPlayerMessage.closeSessionRequest != null ||
                mediaPlayerMessage.pauseStreamRequest != null ||
                mediaPlayerMessage.playStreamRequest != null ||
                mediaPlayerMessage.subscribeRemoteControlsResponse != null ||
                mediaPlayerMessage.eventNotification != null) {
            mediaServerListener.onServiceLogMsg(this, "[MSERVER] received " + jsonReceived);
        }
        if (mediaPlayerMessage.openSessionRequest != null) {
            try {
                // Acceptance is left to the listener; the new session gets this server, the codec
                // factory, the current local address and connectedTimeout.
                MediaServerSession mediaServerSession = new MediaServerSession(this, mediaPlayerMessage.openSessionRequest, codecFactory, getLocalAddress(), connectedTimeout);
                mediaServerListener.onOpenSessionRequest(mediaServerSession);
            } catch (EmptyIDExceptionKmrc e) {
                // An empty-ID failure is answered with session ID 0 and status 500.
                sendOpenSessionResponse(new OpenSessionResponse(0, 500, e.getMessage()));
            } catch (KmrcMediaException e) {
                // Echoes the request's session ID when one is present, otherwise 0, together with
                // the exception's own status code; for example, ID 7 gives OpenSessionResponse(7,
                // statusCode, message).
                sendOpenSessionResponse(new OpenSessionResponse(mediaPlayerMessage.openSessionRequest.getSessionID() != null ? mediaPlayerMessage.openSessionRequest.getSessionID().intValue() : 0, e.statusCode(), e.getMessage()));
            } catch (KTransportException e) {
                // Transport failures use the same session ID rule but a fixed status of 500.
                sendOpenSessionResponse(new OpenSessionResponse(mediaPlayerMessage.openSessionRequest.getSessionID() != null ? mediaPlayerMessage.openSessionRequest.getSessionID().intValue() : 0, 500, e.getMessage()));
            }
        }
        if (mediaPlayerMessage.closeSessionRequest != null) {
            try {
                // The session is notified before it is removed. If onCloseSessionRequest throws
                // IOException, removeSession is skipped and the error is only reported.
                MediaServerSession mediaServerSession = (MediaServerSession)sessionIdHandler.getSession(mediaPlayerMessage.closeSessionRequest);
                mediaServerSession.onCloseSessionRequest();
                removeSession(mediaServerSession);
            } catch (GetSessionException e) {
                // For an unknown session, the response carried by the exception is reported and
                // then sent back as the close reply.
                mediaServerListener.onServiceErrorMsg(this, e.response().getReason());
                MediaServerMessage mediaServerMessage = new MediaServerMessage();
                mediaServerMessage.closeSessionResponse = e.response();
                sendSignallingMessage(mediaServerMessage);
            } catch (IOException e) {
                mediaServerListener.onServiceErrorMsg(this, e.getMessage());
            }
        }
        if (mediaPlayerMessage.playStreamRequest != null) {
            // Passes the request's stream context to the session that matches its ID.
            try {
                ((MediaServerSession)sessionIdHandler.getSession(mediaPlayerMessage.playStreamRequest)).onPlayStreamRequest(mediaPlayerMessage.playStreamRequest.getStreamContext());
            } catch (GetSessionException e) {
                mediaServerListener.onServiceErrorMsg(this, e.response().getReason());
                MediaServerMessage mediaServerMessage = new MediaServerMessage();
                mediaServerMessage.playStreamResponse = e.response();
                sendSignallingMessage(mediaServerMessage);
            } catch (IOException e) {
                mediaServerListener.onServiceErrorMsg(this, e.getMessage());
            }
        }
        if (mediaPlayerMessage.pauseStreamRequest != null) {
            try {
                ((MediaServerSession)sessionIdHandler.getSession(mediaPlayerMessage.pauseStreamRequest)).onPauseStreamRequest();
            } catch (GetSessionException e) {
                mediaServerListener.onServiceErrorMsg(this, e.response().getReason());
                MediaServerMessage mediaServerMessage = new MediaServerMessage();
                mediaServerMessage.pauseStreamResponse = e.response();
                sendSignallingMessage(mediaServerMessage);
            } catch (IOException e) {
                mediaServerListener.onServiceErrorMsg(this, e.getMessage());
            }
        }
        if (mediaPlayerMessage.eventNotification != null) {
            try {
                ((MediaServerSession)sessionIdHandler.getSession(mediaPlayerMessage.eventNotification)).onEventNotification(mediaPlayerMessage.eventNotification.getKeyEventType(), mediaPlayerMessage.eventNotification.getKeyPressedTime());
            } catch (GetSessionException e) {
                mediaServerListener.onServiceErrorMsg(this, e.response().getReason());
                MediaServerMessage mediaServerMessage = new MediaServerMessage();
                mediaServerMessage.pauseStreamResponse = e.response();
                sendSignallingMessage(mediaServerMessage);
            }
        }
        // Frame timing produces no reply and no log entry.
        if (mediaPlayerMessage.frameSentTimeMessage != null) {
            try {
                ((MediaServerSession) sessionIdHandler.getSession(mediaPlayerMessage.frameSentTimeMessage)).onFrameSentTime(mediaPlayerMessage.frameSentTimeMessage);
            } catch (GetSessionException e) {
                // Frame timing for an unknown session is ignored
            }
        }
    }

    private void sendOpenSessionResponse(OpenSessionResponse openSessionResponse) {
        MediaServerMessage mediaServerMessage = new MediaServerMessage(openSessionResponse);
        sendSignallingChannelMessageAndLog(mediaServerMessage, true);
    }

    private void sendSignallingChannelMessageAndLog(MediaServerMessage msg, boolean log) {
        // Serialises only fields marked with Expose, while onPayloadReceived parses with a default
        // Gson that reads every field.
        GsonBuilder gsonb = new GsonBuilder();
        gsonb.excludeFieldsWithoutExposeAnnotation();
        String jsonOut = gsonb.create().toJson(msg);
        try {
            signallingChannel.send(jsonOut.getBytes(StandardCharsets.UTF_8));
            if (log) mediaServerListener.onServiceLogMsg(this, "[MSERVER] sent Message :\n" + JsonPrinter.toJson(msg));
        } catch (KTransportException e) {
            // Send failures are reported to the listener and not thrown, so callers carry on.
            mediaServerListener.onServiceErrorMsg(this, "[MSERVER] Failed to send signaling message: "+e.getMessage());
        }
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public long[] getEncodingColorPalette() {
        return encodingColorPalette;
    }

    @Override
    public void onConnectFailed(@NotNull Connection connection,String reason) {
        // The failed connection is closed before the code decides whether to retry.
        connection.close();
        mediaServerListener.onServiceLogMsg(this, "[MSERVER] Signalling could not connect mediaplayer: "+reason);
        // A retry needs both a positive reconnectWithDelay and a live executor; otherwise the
        // whole endpoint is closed.
        if (reconnectWithDelay > 0 && !establisherExecutor.isShutdown()) {
            setState(MyState.CONNECTING);
            establisherExecutor.schedule(connector, reconnectWithDelay, TimeUnit.MILLISECONDS);
            return;
        }
        this.close();
    }

    @Override
    public void onDisconnectedByPeer(@NotNull Connection connection) {
        log("[MSERVER]","Signalling disconnected");
        mediaServerListener.onMediaEndpointDisconnected(this);
        // Holding stateLock keeps session teardown and the state change together.
        synchronized (stateLock) {
            // Sessions are closed before any reconnect, so a new link starts with no sessions.
            closeMediaSessions();
            if (reconnectWithDelay > 0 && !establisherExecutor.isShutdown()) {
                setState(MyState.CONNECTING);
                establisherExecutor.schedule(connector, reconnectWithDelay, TimeUnit.MILLISECONDS);
                return;
            }
            setState(MyState.CLOSED);
        }
    }

    @Override
    public void onEstablished(@NotNull Connection connection) {
        log( "[MSERVER]","Signalling "+signallingChannel.toString());
        myState = MyState.ESTABLISHED;
        try {
            // getLocalAddress hands this address to new sessions; if the lookup throws, the
            // previous value is kept.
            localAddress= connection.getLocalAddress();
        } catch (KTransportException e) {/* Connection established, should not happen */}
        mediaServerListener.onMediaEndpointConnected(this);
    }

    /**
     * Signalling packet loss is ignored.
     */
    @Override
    public void onPacketLoss(@NotNull Connection connection) {

    }

    @Override
    public void onPayloadReceived(@NotNull Connection connection, byte[] payload) {
        // Payloads are always decoded as UTF-8.
        String jsonReceived = new String(payload, StandardCharsets.UTF_8);

        GsonBuilder gbulder = new GsonBuilder();
        try {
            // Any exception thrown during dispatch, including from session handlers, is caught
            // here and reported as a parse error along with the raw text.
            handleMediaPlayerMessage(gbulder.create().fromJson(jsonReceived, MediaPlayerMessage.class), jsonReceived);
        } catch (Exception e) {
            mediaServerListener.onServiceErrorMsg(this, "[MSERVER] Error parsing received Json message, "+e.getMessage() + "\n" + jsonReceived);
        }
    }

    @Override
    public void onTransportError(@NotNull Connection connection,@NotNull String errorMessage) {
        mediaServerListener.onServiceErrorMsg(this, "[MSERVER] Signalling transport error: "+errorMessage);
    }

    @Override
    public void open(@NotNull String remoteAddress) throws KIllegalStateException, KTransportException {
        // If the base-class open throws, no host lookup or connect happens.
        super.open(remoteAddress);
        try {
            // Resolves the name on the calling thread and turns UnknownHostException into
            // KTransportException.
            this.mediaServerAddress = InetAddress.getByName(remoteAddress);
        } catch(UnknownHostException e) {
            throw new KTransportException("Unknown Host: "+e.getMessage());
        }
        // Connecting runs asynchronously, so open returns before the outcome, which arrives later
        // through onEstablished or onConnectFailed.
        establisherExecutor.schedule(connector,0, TimeUnit.MILLISECONDS);
    }

    /**
     * Used for messages that must not be logged.
     */
    void sendSignallingChannelMessageNoLog(MediaServerMessage msg) {
        sendSignallingChannelMessageAndLog(msg, false);
    }

    void sendSignallingMessage(MediaServerMessage msg) {
        sendSignallingChannelMessageAndLog(msg, true);
    }

    public void setEncodingColorPalette(long[] encodingColorPalette) throws KIllegalStateException {
            // Rejects null and any negative entry; for example, {0, 255} is accepted and {-1}
            // throws, while an empty array is accepted.
            if (encodingColorPalette == null) {
                throw new KIllegalStateException("colorPalette is null");
            }
            for (long color : encodingColorPalette) {
                if (color < 0) {
                    throw new KIllegalStateException("colorPalette's value is less than 0");
                }
            }

            // Stored by reference, so later changes the caller makes to the array change the
            // palette.
            this.encodingColorPalette = encodingColorPalette;
    }

    /**
     * Takes effect on the next connector run, not on a connection that is already open.
     */
    public void setSocketFactory(SocketFactory socketFactory) {
        this.socketFactory = socketFactory;
    }
}
