/*
 * Base class for a media endpoint that owns one signalling connection, a registry of media
 * sessions, and a connection state of CLOSED, CONNECTING or ESTABLISHED, guarded by stateLock.
 * open moves the endpoint from CLOSED to CONNECTING and clears old sessions. Subclasses move it
 * from CONNECTING to ESTABLISHED, and close tears down whatever the current state holds. Log and
 * error messages from sessions and from the endpoint go to the one listener given at construction.
 */
package com.veldanix.mob.services.media;

import com.veldanix.kmrc.exceptions.KIllegalStateException;
import com.veldanix.kmrc.exceptions.KTransportException;
import com.veldanix.kmrc.io.connection.Connection;
import com.veldanix.mob.codec.KCodecFactory;
import com.veldanix.mob.services.media.exceptions.GetSessionException;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.jetbrains.annotations.NotNull;

public class MediaEndpoint {

	protected Connection signallingChannel;
	/**
	 * Guards myState. open, close and setState all lock it, and setState can be called from inside
	 * those blocks because Java monitors are reentrant.
	 */
	protected final Object stateLock = new Object();
	protected InetAddress localAddress = null;
	protected ScheduledExecutorService establisherExecutor;
    protected int reconnectWithDelay;
	protected final MediaEndpointListener mediaEndpointListener;
	protected final SessionIdHandler sessionIdHandler;

	protected KCodecFactory codecFactory;
	protected MyState myState;
	
	protected enum MyState {
		CONNECTING,
		ESTABLISHED,
		CLOSED
	}

	public MediaEndpoint(@NotNull MediaEndpointListener mediaEndpointListener) {
		// The executor is created here and again in open, because close in CONNECTING shuts it
		// down and a shut-down executor cannot accept new tasks.
		establisherExecutor = Executors.newSingleThreadScheduledExecutor();
		reconnectWithDelay = 1000;
		this.mediaEndpointListener = mediaEndpointListener;
		sessionIdHandler = new SessionIdHandler();
		codecFactory = new KCodecFactory();
		myState = MyState.CLOSED;
	}
		
	public void addSession(@NotNull MediaSession session) {
		sessionIdHandler.addSession(session);		
	}
	
	public void close() {
		synchronized(stateLock) {
			// Each state decides what to tear down. In ESTABLISHED the sessions are closed before
			// the signalling channel is.
			switch (myState) {
			case CLOSED:
				// Closing an endpoint that is already CLOSED does nothing.
				return;
			case CONNECTING:
				signallingChannel.close();
				establisherExecutor.shutdownNow();
				break;
			case ESTABLISHED:
				closeMediaSessions();
				signallingChannel.close();
				establisherExecutor.shutdownNow();
				break;
			default:
				break;					
			}
			setState(MyState.CLOSED);
		}
	}

	protected void closeMediaSessions() {
		for(MediaSession session : sessionIdHandler.listSessions()) {
			session.close();
			removeSession(session);
		}
		
	}

	public InetAddress getLocalAddress() throws KTransportException {
		return signallingChannel.getLocalAddress();
	}		
	
	@NotNull
	public MediaSession getSession(int sessionId) throws GetSessionException {
		return sessionIdHandler.getSession(sessionId);
	}

	public List<MediaSession> listSessions() {
	    return sessionIdHandler.listSessions();
    }
	
	public void log(String category, String message) {
		mediaEndpointListener.onServiceLogMsg(this, category + " " + message);		
	}
	
	protected void onSessionErrorMsg(@NotNull MediaSession session, @NotNull String msg) {
		mediaEndpointListener.onServiceErrorMsg(this, msg);
	}

	protected void onSessionLogMsg(@NotNull MediaSession session, @NotNull String msg) {
		mediaEndpointListener.onServiceLogMsg(this, msg);		
	}
	
	@SuppressWarnings("WeakerAccess")
	public void open(String remoteAddress) throws KTransportException, KIllegalStateException {
		synchronized(stateLock) {
			// Only a fully closed endpoint may be reopened. Calling open while CONNECTING or
			// ESTABLISHED throws, with the current state in the message.
			if (!myState.equals(MyState.CLOSED)) {
				throw new KIllegalStateException(this.getClass().getSimpleName() + " " + myState);
			}
			sessionIdHandler.clear();
			setState(MyState.CONNECTING);
			establisherExecutor = Executors.newSingleThreadScheduledExecutor();
		}
	}
		
	public void removeSession(@NotNull MediaSession mediaSession) {
		sessionIdHandler.removeSession(mediaSession);
	}

    public void setKCodecFactory(KCodecFactory codecFactory) {
        this.codecFactory = codecFactory;
    }

    protected void setState(MyState newState) {
		synchronized(stateLock) {
			myState = newState;
		}
	}

}
