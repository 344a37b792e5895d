/*
 * Acts as the player-side listener for both the media endpoint and its sessions, turning every
 * callback into a log line with a fixed tag. Open and close results are split on the HTTP status:
 * any 2xx code logs success with the session ID, and anything else logs the code and the response
 * text. Frame latency and received-image callbacks are accepted and ignored, and service errors go
 * to the error log.
 */
package com.veldanix.mob.services.media.shell;

import com.veldanix.kmrc.shell.KLogger;
import com.veldanix.mob.codec.KImage;
import com.veldanix.mob.services.media.MediaEndpoint;
import com.veldanix.mob.services.media.MediaPlayerListener;
import com.veldanix.mob.services.media.MediaPlayerSession;
import com.veldanix.mob.services.media.MediaPlayerSessionListener;
import com.veldanix.mob.services.media.RemoteControlEvent;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MapDashBoard implements MediaPlayerListener, MediaPlayerSessionListener {

    /**
     * Shared sink for all callbacks; it is supplied by the caller and never replaced.
     */
    private final KLogger klogger;

    public MapDashBoard( KLogger klogger ) {
        this.klogger = klogger;
    }

    @Override
    public void onCloseSessionResult( @NotNull MediaPlayerSession session, int httpCode, @NotNull String response ) {

        // Same 2xx rule as for opening: 200 or 204 logs a closed session, while 404 logs the error
        // with its response text.
        if( httpCode >= 200 && httpCode <= 299 ) {
            klogger.log("[DASH   ] Media Session closed: " + session.sessionID() );
        }
        else {
            klogger.log("[DASH   ] Close Media Session error: " + httpCode + " (" + response + ")");
        }
    }

    @Override
    public void onFrameLatencyReceived( @NotNull MediaPlayerSession mediaPlayerSession, long seqNr, long milliSeconds ) {

    }

    @Override
    public void onImageLost( @NotNull MediaPlayerSession mediaPlayerSession ) {
        klogger.log("[DASH   ] Image/Frame lost");
    }

    @Override
    public void onImageReceived( @NotNull MediaPlayerSession mediaPlayerSession, @NotNull KImage image, int payloadSize, long receiveTime, long seqNr, long sendTime, long keyPressedTime ) {

    }

    @Override
    public void onMediaEndpointConnected( @NotNull MediaEndpoint mediaEndpoint ) {
        klogger.log("[DASH   ] MediaPlayer connected");
    }

    @Override
    public void onMediaEndpointDisconnected( @NotNull MediaEndpoint mediaEndpoint ) {
        klogger.log("[DASH   ] MediaPlayer disconnected");
    }

    @Override
    public void onOpenSessionResult( @NotNull MediaPlayerSession session, int httpCode, @NotNull String response ) {

        // Inclusive 200 to 299 check, so 201 logs the session as opened, while 300 or 503 logs the
        // code and response.
        if( httpCode >= 200 && httpCode <= 299 ) {
            klogger.log("[DASH   ] Media Session opened: " + session.sessionID() );
        }
        else {
            klogger.log("[DASH   ] Open Media Session error: " + httpCode + " (" + response + ")");
        }
    }

    @Override
    public void onPauseStreamResult( @NotNull MediaPlayerSession mediaPlayerSession, int code, @NotNull String reason ) {
        // Pause results are logged whatever the code, with no split into success and failure.
        klogger.log("[DASH   ] Pause Stream result: " + mediaPlayerSession.sessionID() + ", " + code + " (" + reason + ")");
    }

    @Override
    public void onPlayStreamResult( @NotNull MediaPlayerSession mediaPlayerSession, int code, @NotNull String reason ) {
        // As with pause, any code is logged unchanged.
        klogger.log("[DASH   ] Play Stream result: " + mediaPlayerSession.sessionID() + ", " + code + " (" + reason + ")");
    }

    @Override
    public void onServiceErrorMsg( @NotNull MediaEndpoint mediaEndpoint, @NotNull String msg ) {
        klogger.logErr("[DASH   ] " + msg );
    }

    @Override
    public void onServiceLogMsg( @NotNull MediaEndpoint mediaEndpoint, @NotNull String msg ) {
        klogger.log("[DASH   ] " + msg );
    }

    @Override
    public void onSessionClosed( @NotNull MediaPlayerSession mediaPlayerSession ) {
        klogger.log("[DASH   ] Media Session closed: " + mediaPlayerSession.sessionID() );
    }

    @Override
    public void onSubscribeRemoteControlsRequest( @NotNull MediaPlayerSession mediaPlayerSession, List<RemoteControlEvent> list  ) {
        // Only logs the requested events; nothing here acts on the subscription.
        klogger.log("[DASH   ] subscribe remote controls: " + list.toString() );
    }

}
