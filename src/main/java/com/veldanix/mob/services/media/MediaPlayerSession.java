/*
 * Client side of one media stream: the session negotiates over the player's signalling channel and
 * receives frames on its own TCP or UDP streaming channel. openSessionRequest advertises the
 * streaming channel's local address and port, then waits for an informational response naming the
 * server endpoint. The channel then connects, its onEstablished moves the session to waiting for
 * the final response, and a final response makes it ESTABLISHED and reports success. An error,
 * unexpected or redirect response closes the stream, marks the session CLOSED_ON_ERROR and reports
 * the status to the session listener. Closing sends a close request, and the session leaves the
 * player's registry only when the matching response arrives.
 */
package com.veldanix.mob.services.media;

import com.veldanix.kmrc.exceptions.KIllegalArgument;
import com.veldanix.kmrc.exceptions.KIllegalStateException;
import com.veldanix.kmrc.exceptions.KTransportException;
import com.veldanix.kmrc.io.connection.Connection;
import com.veldanix.kmrc.io.connection.TcpClientConnection;
import com.veldanix.kmrc.io.connection.UdpConnection;
import com.veldanix.kmrc.io.ksocket.KTransportProtocol;
import com.veldanix.mob.codec.KCodec;
import com.veldanix.mob.codec.KCodecFactory;
import com.veldanix.mob.codec.KCodecType;
import com.veldanix.mob.services.media.exceptions.KmrcMediaException;
import com.veldanix.mob.services.media.messages.EventNotificationMessage;
import com.veldanix.mob.services.media.messages.MediaPlayerMessage;
import com.veldanix.mob.services.media.messages.OpenSessionRequest;
import com.veldanix.mob.services.media.messages.OpenSessionResponse;
import com.veldanix.mob.services.media.messages.PlayStreamRequest;
import com.veldanix.mob.services.media.messages.SessionIdMessage;
import com.veldanix.mob.services.media.messages.StatusResponse;
import com.veldanix.mob.services.media.messages.TimeMessage;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MediaPlayerSession extends MediaSession {

	public enum State {
		INITIALIZED,
		WAITING_FOR_INFORMAL_RESPONSE, 
		WAITING_FOR_FINAL_RESPONSE,
		CONNECTING,
		ESTABLISHED,
		CLOSING,
		CLOSED,
		CLOSED_ON_ERROR
	}
	
	private State state;
	/**
	 * Guards state separately from the player's own lock. Every read goes through getState and
	 * every write through setState.
	 */
	protected final Object stateLock = new Object();
	private final MediaPlayerSessionListener mediaPlayerSessionListener;
	private final MediaPlayer mediaPlayer;

	MediaPlayerSession(@NotNull MediaPlayerSessionListener mediaPlayerSessionListener, @NotNull MediaPlayer mediaPlayer, @NotNull InetAddress mediaServerAddress, @NotNull ContentID contentId,
			@NotNull KCodecType codecType, @NotNull KCodecFactory codecFactory, @Nullable Integer quality, int colorDepth, int framesPerSecond,
			int expectedFrameRate, @NotNull KTransportProtocol transportProtocol, int height) throws KmrcMediaException {
		super(mediaPlayer, contentId, codecType, codecFactory, quality, colorDepth, framesPerSecond, expectedFrameRate, transportProtocol, mediaServerAddress, height);
		this.mediaPlayerSessionListener = mediaPlayerSessionListener;
		this.mediaPlayer = mediaPlayer;
		try {
			// Both channel types are created with port 0. The remote endpoint is set later, by
			// connect in onOpenSessionResponse.
			switch (transportProtocol) {
			case TCP:
				streamingChannel = new TcpClientConnection(mediaServerAddress, 0, this);
				break;
			case UDP:
				streamingChannel = new UdpConnection(mediaServerAddress, 0, this);
				break;
			default:
				// Status 461 for an unsupported protocol and status 500 for a failed channel
				// creation both reach the caller as a KmrcMediaException.
				throw new KmrcMediaException(461, "Unsupported Transport Type");
			}
		} catch (KTransportException e) {
			throw new KmrcMediaException(500, "Internal Error: " + e.getMessage());
		}
		setState(State.INITIALIZED);
	}

	
	private void closeStream() {
		try {
			streamingChannel.close();
		} catch (Exception e) {};
	}

	/**
	 * The listener is told first, then the stream is closed and the state set. Every status except
	 * 487 also removes the session from the player, so after a 487 the session stays registered
	 * and can still be looked up by id.
	 */
	private void handleOpenSessionResponseError(int statusCode, String reason) {
		mediaPlayerSessionListener.onOpenSessionResult(this, statusCode, reason);	
		try {
			streamingChannel.close();
		} catch (Exception e) {}
		setState(State.CLOSED_ON_ERROR);
		if (statusCode != 487) {
			mediaPlayer.removeSession(this);
		}
	}

	private void setState(State newState) {
		synchronized(stateLock) {
			state = newState;
		}
	}

	@Override
	void close() {
		super.close();
		mediaPlayerSessionListener.onSessionClosed(this);		
	}

	public void closeSession() throws KTransportException, KIllegalStateException {
		// CLOSING is set before anything else, so an open response that arrives afterwards is
		// ignored instead of establishing the session.
		setState(State.CLOSING);
		closeStream();
		MediaPlayerMessage message = new MediaPlayerMessage();
		message.closeSessionRequest = new SessionIdMessage(sessionID);
		mediaPlayer.sendMediaPlayerMessage(message);
	}
	
	State getState() {
		synchronized(stateLock) {
			return state;
		}
	}
	
	void onCloseSessionResponse(@NotNull StatusResponse response) {
		// Removal comes after the callback, so the session is still registered in the player while
		// the listener handles the result.
		setState(State.CLOSED);	
		mediaPlayerSessionListener.onCloseSessionResult(this, response.getStatusCode(), response.getReason());
		mediaPlayer.removeSession(this);
	}


	@Override
	public void onEstablished(@NotNull Connection connection) {
		super.onEstablished(connection);
		setState(State.WAITING_FOR_FINAL_RESPONSE);
	}
	
	void onFrameLatencyReceived(long seqNr, long milliSeconds) {
		mediaPlayerSessionListener.onFrameLatencyReceived(this, seqNr, milliSeconds);
	}

	void onOpenSessionResponse(@NotNull OpenSessionResponse response) {
		// An error response is always handled, even while CLOSING, and it also cancels any pending
		// test task.
		if (response.isError()) {
			cancelTestTask();
			handleOpenSessionResponseError(response.getStatusCode(), response.getReason());
			return;
		}
		State currentState = getState();
		if (currentState.equals(State.CLOSING)) {
			return; 		// User has already requested to close the session
		}
		// A response is accepted only if the state is one of the two waiting states, the response
		// kind matches that state, and it is not a redirect. For example, a non-informational
		// response while WAITING_FOR_INFORMAL_RESPONSE, or any response while CONNECTING, fails
		// one of these tests and goes to the Unexpected Response branch.
		if ((currentState.equals(State.WAITING_FOR_INFORMAL_RESPONSE) || currentState.equals(State.WAITING_FOR_FINAL_RESPONSE))
				&& (!currentState.equals(State.WAITING_FOR_INFORMAL_RESPONSE) || response.isInformational())
				&& (!currentState.equals(State.WAITING_FOR_FINAL_RESPONSE) || response.isFinal())
				&& (!response.isRedirect())) {
			if (currentState.equals(State.WAITING_FOR_INFORMAL_RESPONSE)) {
				try {
					// The informational response must name the server address and port that the
					// streaming channel connects to.
					if (response.getIpAddress() == null || response.getPort() == null) {
						handleOpenSessionResponseError(500,  "Response w/o IpAddress or Port" + response.getStatusCode());
						return;
					}
					InetAddress mediaServerAddress = InetAddress.getByName(response.getIpAddress());
					// The state moves to CONNECTING before the connect is scheduled, so a second
					// informational response in the meantime is treated as unexpected.
					setState(State.CONNECTING);
					// The connect runs inside runDelayedIfTest and reports its own failures,
					// because this try block covers only the address lookup and the scheduling.
					runDelayedIfTest(() -> {
						try {
							streamingChannel.connect(mediaServerAddress, response.getPort());
							mediaPlayer.onSessionLogMsg(this, logPrefix() + streamingChannel);
						} catch (KIllegalStateException | KTransportException | KIllegalArgument e) {
							handleOpenSessionResponseError(500,  "Could not connect: " + e.getMessage());
						};						
					});
				} catch (Exception e) {
					handleOpenSessionResponseError(500,  "Could not connect: " + e.getMessage());
				}
			} else if (currentState.equals(State.WAITING_FOR_FINAL_RESPONSE)) {
				// Success is reported only here, after the streaming channel has connected and the
				// final response has been accepted.
				setState(State.ESTABLISHED);
				mediaPlayerSessionListener.onOpenSessionResult(this, response.getStatusCode(), response.getReason());
			}
		} else {			
			handleOpenSessionResponseError(500,  "Unexpected Response " + response.getStatusCode());
		}
	}

	@Override
	public void onPacketLoss(@NotNull Connection connection) {
		mediaPlayerSessionListener.onImageLost(this);		
	}

	void onPauseStreamResponse(@NotNull StatusResponse response) {
		mediaPlayerSessionListener.onPauseStreamResult(this, response.getStatusCode(), response.getReason());
	}

	@Override
	public void onPayloadReceived(@NotNull Connection connection, byte[] message) {
		// The receive time is taken before decoding, so it reflects when the frame arrived rather
		// than when decoding ended.
		long timeStamp = System.currentTimeMillis();
		// A new codec is created from the factory for every payload.
		KCodec codec = kCodecFactory.create(codecType);
		try {
			KMediaPayload payload = new KMediaPayload(message, codec);
			mediaPlayerSessionListener.onImageReceived(this, payload.kimage, message.length, timeStamp, payload.seqNr, payload.sendTime, payload.pressedTime);
		} catch (IOException ex) {
			mediaPlayer.onSessionErrorMsg(this, logPrefix() + "Could not encode received image: " + ex.getMessage());
		}
	}

	void onPlayStreamResponse(@NotNull StatusResponse response) {
		mediaPlayerSessionListener.onPlayStreamResult(this, response.getStatusCode(), response.getReason());
	}

	void onSubscribeRemoteControlsReceived(@NotNull List<RemoteControlEvent> subscribeList) {
		mediaPlayerSessionListener.onSubscribeRemoteControlsRequest(this, subscribeList);
	}	

	public void openSessionRequest() throws KTransportException, KIllegalStateException {
		MediaPlayerMessage mediaPlayerMessage = new MediaPlayerMessage();
		mediaPlayerMessage.openSessionRequest = new OpenSessionRequest(sessionID, contentID, codecType, colorDepth, framesPerSecond, width, height, transportProtocol, streamingChannel.getLocalAddress().getHostAddress(), streamingChannel.getLocalPort());
		mediaPlayer.sendMediaPlayerMessage(mediaPlayerMessage);
		// The state is set only after the send succeeds. If sending throws, the session stays
		// INITIALIZED.
		setState(State.WAITING_FOR_INFORMAL_RESPONSE);
	}

	public void pauseStreamRequest() throws KTransportException, KIllegalStateException {
		MediaPlayerMessage mediaPlayerMessage = new MediaPlayerMessage();
		mediaPlayerMessage.pauseStreamRequest = new SessionIdMessage(sessionID);
		mediaPlayer.sendMediaPlayerMessage(mediaPlayerMessage);
	}

	public void playStreamRequest(@NotNull StreamContext streamContext) throws KTransportException, KIllegalStateException {
		MediaPlayerMessage mediaPlayerMessage = new MediaPlayerMessage();
		mediaPlayerMessage.playStreamRequest = new PlayStreamRequest(sessionID, streamContext);
		mediaPlayer.sendMediaPlayerMessage(mediaPlayerMessage);
	}

	public void sendNotification(@NotNull RemoteControlEvent event, @Nullable Long eventTimeStamp) throws KTransportException, KIllegalStateException {
		MediaPlayerMessage mediaPlayerMessage = new MediaPlayerMessage();
		mediaPlayerMessage.eventNotification = new EventNotificationMessage(sessionID, event, eventTimeStamp);
		mediaPlayer.sendMediaPlayerMessage(mediaPlayerMessage);
	}

	public void sendStreamReport(long seqNr, long millis) throws KTransportException, KIllegalStateException {
		MediaPlayerMessage mediaPlayerMessage = new MediaPlayerMessage();
		mediaPlayerMessage.frameSentTimeMessage = new TimeMessage(sessionID, seqNr, millis);
		// Stream reports go out through the no-log variant, so they are not written to the
		// player's log.
		mediaPlayer.sendMediaPlayerMessageNoLog(mediaPlayerMessage);		
	}

}
