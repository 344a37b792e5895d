/*
 * Media player side of the signalling link: it listens as a TCP server on the signalling port at
 * the given media server address, and the first peer connection that is established makes the
 * state ESTABLISHED. Incoming payloads are decoded from UTF-8 JSON into one message, and each
 * non-null field is routed to the matching MediaPlayerSession through the shared session registry.
 * Outgoing requests from sessions are serialized to JSON through sendMediaPlayerMessage. After
 * open, listener callbacks move the state, and losing the peer closes every session and starts
 * listening again.
 */
package com.veldanix.mob.services.media;

import com.google.gson.GsonBuilder;
import com.veldanix.kmrc.TransportMap;
import com.veldanix.kmrc.exceptions.KIllegalStateException;
import com.veldanix.kmrc.exceptions.KTransportException;
import com.veldanix.kmrc.io.connection.Connection;
import com.veldanix.kmrc.io.connection.ServerConnectionListener;
import com.veldanix.kmrc.io.connection.TcpServerConnection;
import com.veldanix.mob.services.media.exceptions.GetSessionException;
import com.veldanix.mob.services.media.exceptions.KmrcServiceNotAvaialable;
import com.veldanix.mob.services.media.messages.MediaPlayerMessage;
import com.veldanix.mob.services.media.messages.MediaServerMessage;
import com.veldanix.mob.services.media.messages.StatusResponse;
import com.veldanix.mob.services.media.messages.TimeMessage;
import com.veldanix.mob.utils.JsonPrinter;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;

import org.jetbrains.annotations.NotNull;

public class MediaPlayer  extends MediaEndpoint implements ServerConnectionListener {	
	private InetAddress mediaServerAddress;
	private final MediaPlayerListener mediaPlayerListener;
	private int testDelay = 0;		
		
	public MediaPlayer(MediaPlayerListener listener) {
		super(listener);
		// The listener passed to super is this same MediaPlayerListener, so the cast always
		// succeeds and only gives access to the player-specific callbacks.
		mediaPlayerListener = (MediaPlayerListener) mediaEndpointListener;
	}
	
	/**
	 * Every non-null response field is handled in turn, so one message may carry several. A
	 * GetSessionException from any lookup other than the two with their own catch stops the
	 * remaining fields from being handled and is reported as an error.
	 */
	private void handleMediaServerMessage(MediaServerMessage message, String json) {
		try {
			if (message.openSessionResponse != null) {
				mediaPlayerListener.onServiceLogMsg(this, "[MPLAYER] received " + json);
				MediaPlayerSession session = (MediaPlayerSession) sessionIdHandler.getSession(message.openSessionResponse);
				session.onOpenSessionResponse(message.openSessionResponse);
			}
			if (message.closeSessionResponse != null) {
				mediaPlayerListener.onServiceLogMsg(this, "[MPLAYER] received " + json);
				MediaPlayerSession session = (MediaPlayerSession) sessionIdHandler.getSession(message.closeSessionResponse);
				session.onCloseSessionResponse(message.closeSessionResponse);
			}
			if (message.playStreamResponse != null) {
				mediaPlayerListener.onServiceLogMsg(this, "[MPLAYER] received " + json);
				MediaPlayerSession session = (MediaPlayerSession) sessionIdHandler.getSession(message.playStreamResponse);
				session.onPlayStreamResponse(message.playStreamResponse);
			}
			if (message.pauseStreamResponse != null) {
				mediaPlayerListener.onServiceLogMsg(this, "[MPLAYER] received " + json);
				MediaPlayerSession session = (MediaPlayerSession) sessionIdHandler.getSession(message.pauseStreamResponse);
				session.onPauseStreamResponse(message.pauseStreamResponse);
			}
			if (message.subscribeRemoteControlsRequest != null) {
				mediaPlayerListener.onServiceLogMsg(this, "[MPLAYER] received " + json);
				MediaPlayerMessage reply = new MediaPlayerMessage();
				// The request is always answered: with 200 OK when the session is found, otherwise
				// with the status response carried by the GetSessionException.
				try {
					MediaPlayerSession session = (MediaPlayerSession) sessionIdHandler.getSession(message.subscribeRemoteControlsRequest);
					session.onSubscribeRemoteControlsReceived(message.subscribeRemoteControlsRequest.getSubscriptionList());
					reply.subscribeRemoteControlsResponse = new StatusResponse(session.sessionID(), 200, "OK");
				} catch (GetSessionException e) {
					mediaPlayerListener.onServiceErrorMsg(this, e.response().getReason());
					reply.subscribeRemoteControlsResponse = e.response();
				}
				try {
					sendMediaPlayerMessage(reply);
				} catch (KTransportException | KIllegalStateException e) {
					mediaPlayerListener.onServiceErrorMsg(this, e.getMessage());
				}
			}
			if (message.frameLatencyMessage != null) {
				// A latency report for an unknown session is dropped without any error message.
				try {
					MediaPlayerSession session = (MediaPlayerSession) sessionIdHandler.getSession(message.frameLatencyMessage);
					session.onFrameLatencyReceived(message.frameLatencyMessage.getSeqNr(), message.frameLatencyMessage.getMilliSeconds());
				} catch (GetSessionException e) {};
			}
		} catch (GetSessionException e) {
			mediaPlayerListener.onServiceErrorMsg(this, e.response().getReason());
		}
	}

	private void openListener() throws KTransportException {
		try {
			// The server connection gets mediaServerAddress, the signalling port, and this object
			// as its callback target. Any failure here leaves the state CLOSED and is rethrown as
			// a KTransportException.
			signallingChannel = new TcpServerConnection(mediaServerAddress, TransportMap.MAPNAV_SIGNALLING.port(), this);
			signallingChannel.listen();
			log("[MPLAYER]","Signalling "+signallingChannel.toString());
        } catch (Exception e) {
			setState(MyState.CLOSED);
            throw new KTransportException(e.getMessage());
        }	
		// This line runs only after listen succeeded. ESTABLISHED is set later, by onEstablished.
		setState(MyState.CONNECTING);
	}

	private void sendMediaPlayerMessageAndLog(MediaPlayerMessage message, boolean log) throws KTransportException {
        GsonBuilder builder = new GsonBuilder();
        // Only fields marked with Gson's @Expose are written into the outgoing JSON.
        builder.excludeFieldsWithoutExposeAnnotation();
        String json = builder.create().toJson(message);
        signallingChannel.send(json.getBytes(StandardCharsets.UTF_8));
        if (log) {
            mediaPlayerListener.onServiceLogMsg(this, "[MPLAYER] sent Message :\n" + JsonPrinter.toJson(message));
        }
    }

	public int getTestDelay() {
		return testDelay;
	}

	public MediaPlayerSessionBuilder mediaPlayerSessionBuilder(@NotNull MediaPlayerSessionListener mediaPlayerSessionListener) throws KmrcServiceNotAvaialable, KTransportException {
		synchronized(stateLock) {
			// Builders are handed out only while a peer is connected. Each one receives the
			// signalling channel's local address and the current testDelay.
			if (myState.equals(MyState.ESTABLISHED)) {
				return new MediaPlayerSessionBuilder(mediaPlayerSessionListener, this, getLocalAddress(), testDelay);
			}
		}
		throw new KmrcServiceNotAvaialable("MediaPlayer not established");
	}

	@Override
	public void onDisconnectedByPeer(@NotNull Connection connection) {
		// Signalling connection lost: close all sessions and listen again
		log("[MPLAYER]","Signalling Connection disconnected");
		// Sessions are closed and the state is reset before the listener is told, so its callback
		// sees a CLOSED player with no sessions.
		closeMediaSessions();
		setState(MyState.CLOSED);
		mediaPlayerListener.onMediaEndpointDisconnected(this);	
		try {
			// Listening restarts at once. A failure is only reported, and the state stays CLOSED
			// as openListener set it.
			openListener();
		} catch (KTransportException e) {
			mediaPlayerListener.onServiceErrorMsg(this,"Can not reopen MediaPlayer: "+e.getMessage());
		}
	}

	@Override
	public void onEstablished(@NotNull Connection connection) {
		log("[MPLAYER]","Signalling "+connection);
		try {
			localAddress = connection.getLocalAddress();
		} catch (KTransportException e) {
			// ignored, localAddress keeps its previous value
		}
		setState(MyState.ESTABLISHED);
		mediaPlayerListener.onMediaEndpointConnected(this);	
	}

	@Override
	public void onInvalidClientConnected(@NotNull Connection connection) {
		
	}

	@Override
	public void onListenFailed(@NotNull Connection connection, String message) {
		
	}

	@Override
	public void onListenTimedOut(@NotNull Connection connection) {
		
	}

	@Override
	public void onPacketLoss(@NotNull Connection connection) {
		
	}

	@Override
	public void onPayloadReceived(@NotNull Connection connection,
			byte[] message) {
		String json;

		json = new String(message, StandardCharsets.UTF_8);
		// Parsing uses a default Gson, so incoming JSON is not limited to @Expose fields the way
		// outgoing JSON is.
		GsonBuilder builder = new GsonBuilder();
		try {
			handleMediaServerMessage(builder.create().fromJson(json, MediaServerMessage.class),json);
		} catch (Exception e) {
			mediaPlayerListener.onServiceErrorMsg(this, "[MPLAYER] Error parsing Json message, " + e.getMessage());
		}
	}

	@Override
	public void onTransportError(@NotNull Connection connection, @NotNull String message) {
		mediaPlayerListener.onServiceErrorMsg(this, "[MPLAYER] " +message);
    }

    @Override
	@SuppressWarnings("WeakerAccess")
	public void open(String remoteHost) throws KTransportException, KIllegalStateException {
		// The base check rejects a player that is not CLOSED and clears old sessions, before the
		// host is resolved and the listener opened.
		super.open(remoteHost);
		try {
			mediaServerAddress = InetAddress.getByName(remoteHost);
		} catch (UnknownHostException e) {
			throw new KTransportException("Unknown Host: " + e.getMessage());
		}
		openListener();
	}

	void sendMediaPlayerMessage(MediaPlayerMessage message) throws KTransportException, KIllegalStateException {
        sendMediaPlayerMessageAndLog(message, true);
    }

	void sendMediaPlayerMessageNoLog(MediaPlayerMessage message) throws KTransportException {
        sendMediaPlayerMessageAndLog(message, false);
    }
	public void setTestDelay(int testDelay) {
		this.testDelay = testDelay;
	}
}
