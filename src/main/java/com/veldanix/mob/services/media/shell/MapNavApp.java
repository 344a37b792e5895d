/*
 * Serves media sessions on the server side by choosing a stream engine for each request and
 * forwarding session events to it. onOpenSessionRequest picks a menu engine for map navigation
 * content or a guidance engine for the fake-image content, loads its images, and accepts the
 * session with this object as listener. Later play, pause, key and frame calls go to whichever
 * engine was stored last. Opening a session starts the engine, while closing a session, an
 * endpoint disconnect or closeMediaServer stops it. The image directory and legacy flag only
 * affect engines built after they are set.
 */
package com.veldanix.mob.services.media.shell;

import com.veldanix.kmrc.exceptions.KIllegalArgument;
import com.veldanix.kmrc.exceptions.KIllegalStateException;
import com.veldanix.kmrc.exceptions.KTransportException;
import com.veldanix.kmrc.shell.KLogger;
import com.veldanix.mob.StandardKLogger;
import com.veldanix.mob.codec.KImage;
import com.veldanix.mob.codec.imagereader.IReaderFactory;
import com.veldanix.mob.services.media.MediaEndpoint;
import com.veldanix.mob.services.media.MediaServer;
import com.veldanix.mob.services.media.MediaServerListener;
import com.veldanix.mob.services.media.MediaServerSession;
import com.veldanix.mob.services.media.MediaServerSessionListener;
import com.veldanix.mob.services.media.RemoteControlEvent;
import com.veldanix.mob.services.media.StreamContext;
import com.veldanix.mob.services.media.exceptions.KmrcIOException;
import com.veldanix.mob.services.media.exceptions.KmrcMediaException;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MapNavApp implements MediaServerListener, MediaServerSessionListener {

    private final KLogger kLogger;
    /**
     * One engine serves all sessions; it is null until the first accepted request and is
     * overwritten by each new request.
     */
    private StreamEngine streamEngine;
    /**
     * Required for the fake-image content; without it, those requests are denied.
     */
    private String imageDir = null;
    /**
     * Passed into each new menu engine when it is created.
     */
    private boolean isLegacyMode = false;
    private final IReaderFactory iReaderFactory;

    public MapNavApp( KLogger kLogger ) {
        // Supplies a default reader factory when the caller gives none.
        this( kLogger, new IReaderFactory() );
    }

    public MapNavApp( KLogger kLogger, IReaderFactory iReaderFactory ) {
        this.kLogger = kLogger;
        this.iReaderFactory = iReaderFactory;
    }

    /** Serves the map navigation stream to the dashboard's media player at the given address (default 127.0.0.1). */
    public static void main(String[] args) throws KTransportException, KIllegalStateException {
        new MediaServer(new MapNavApp(new StandardKLogger())).open(args.length > 0 ? args[0] : "127.0.0.1");
    }

    public void closeMediaServer(MediaServer mediaServer) {
        // The server is closed before the engine is stopped; if no session was ever accepted,
        // there is no engine to stop.
        mediaServer.close();

        if (streamEngine != null) {
            streamEngine.stop();
        }
    }

    @Nullable
    public String getImageDir() {
        return imageDir;
    }

    public boolean isLegacyMode() {
        return isLegacyMode;
    }

    @Override
    public void onEventNotification( @NotNull MediaServerSession session, @NotNull RemoteControlEvent event,  @Nullable Long ts) {

        kLogger.log("[APP    ] Key Event received: " + event);

        // Key events that arrive before any engine exists are only logged.
        if (streamEngine != null) {
            streamEngine.onEventNotification(session, event, ts);
        }
    }

    @Override
    public void onMediaEndpointConnected( @NotNull MediaEndpoint mediaEndpoint ) {
        kLogger.log( "[APP    ] Mediaserver connected" );
    }

    @Override
    public void onMediaEndpointDisconnected( @NotNull MediaEndpoint mediaEndpoint ) {
        kLogger.log( "[APP    ] Mediaserver disconnected" );
        if (streamEngine != null) {
            streamEngine.stop();
        }
    }

    @Override
    public void onOpenSessionRequest( @NotNull MediaServerSession request) throws KmrcMediaException {

        kLogger.log("[APP    ] Open media session Request received (" +
                request.sessionID() + ", "  +
                request.getContentID() + ", " +
                request.getCodecType() + ", " +
                request.getTransportProtocol() + ", " +
                request.getFramesPerSecond() + ", " +
                request.getWidth() + ", " +
                request.getHeight() + ")" );

        try {

            switch( request.getContentID() )
            {
                case MAP_NAVIGATION:
                    // The frame size comes from the request, and the image path and current legacy
                    // flag are captured by the engine at this point.
                    if (streamEngine != null) {
                        streamEngine.stop();
                    }
                    streamEngine = new MenuStreamEngine(request, request.getWidth(), request.getHeight(), "/images/", iReaderFactory, isLegacyMode);
                    break;

                case BRILABEX_FAKE:
                    if (imageDir != null) {
                        if (streamEngine != null) {
                            streamEngine.stop();
                        }
                        streamEngine = new GuidanceStreamEnigine(imageDir, iReaderFactory);
                    } else {
                        // Denied with 503 and a message explaining how to configure the directory;
                        // no engine is created.
                        request.denySession( 503, "Media Server has no source for Brilabex fake images configured\nConfigure image dir and start again.\n\ne.g, in KShell /map/nav/idir /home/foo/var/images\n\n" );
                        return;
                    }
                    break;

                default:
                    // Any other content ID is rejected with a 404 KmrcMediaException.
                    throw new KmrcMediaException( 404, "Content does not exist" );
            }

            kLogger.log("[APP    ] loading sample images ..");
            // Images are loaded before acceptSession, so the engine already has its source when
            // the session opens and start runs.
            streamEngine.loadSampleImages();
            kLogger.log("[APP    ] sample images loaded");

            request.acceptSession( this );

        } catch( IOException | KIllegalStateException | KTransportException | KIllegalArgument e) {

            // Failures while denying, loading or accepting are logged by message only and not
            // rethrown.
            kLogger.logErr( e.getMessage() );

        }
    }

    @Override
    public void onPauseStream( @NotNull MediaServerSession session ) {
        kLogger.log("[APP    ] Pause streaming: " + session.sessionID() );
        try
        {
            if (streamEngine != null) {
                streamEngine.pauseStream();
            }
        }
        catch( IOException e ) {
            kLogger.log("[APP    ] Pause streaming failed: "+e.getMessage());
        }

    }

    @Override
    public void onPlayStream( @NotNull MediaServerSession session, @NotNull StreamContext streamContext  ) {
        kLogger.log("[APP    ] Start streaming: " + session.sessionID() + ", mode " + streamContext );

        try
        {
            if( streamEngine != null )
            {
                streamEngine.playStream( streamContext );
            }
        } catch( IOException e ) {
            kLogger.logErr("[APP    ] Start streaming failed: "+e.getMessage());
        }
    }

    @Override
    public void onServiceErrorMsg( @NotNull MediaEndpoint mediaEndpoint, @NotNull String msg ) {
        kLogger.logErr("[APP    ] "+msg);
    }

    @Override
    public void onServiceLogMsg( @NotNull MediaEndpoint mediaEndpoint, @NotNull String msg ) {
        kLogger.log("[APP    ] " + msg );
    }

    @Override
    public void onSessionClosed( @NotNull MediaServerSession session ) {
        kLogger.log("[APP    ] Media Session closed: " + session.sessionID());
        if (streamEngine != null) {
            streamEngine.stop();
        }
    }

    @Override
    public void onSessionOpened( @NotNull MediaServerSession session ) {
        kLogger.log("[APP    ] Media Session opened: " + session.sessionID());
        if (streamEngine != null) {
            streamEngine.start();
        }
    }

    @NotNull
    @Override
    public KImage provideStreamingImage( @NotNull MediaServerSession mediaServerSession ) throws KmrcIOException {
        // Frame requests made before any session was accepted fail with KmrcIOException instead of
        // returning a null image.
        if( streamEngine == null ) {
            throw new KmrcIOException( "Streaming engine not initialized" );
        } else {
            return streamEngine.provideStreamingImage();
        }
    }

    /**
     * Both checks reject bad paths with IllegalArgumentException and leave the previous directory
     * unchanged; for example, a path to an existing file fails the second check.
     */
    public void setImageDir(String imageDir) throws IOException {
        File f = new File(imageDir);
        if( !f.exists() ) {
            throw new IllegalArgumentException("Directory " + imageDir + " does not exist");
        }
        if( !f.isDirectory() ) {
            throw new IllegalArgumentException(imageDir + " is not a directory");
        }

        this.imageDir = imageDir;
    }

    public void setLegacyMode(boolean legacyMode) {
        isLegacyMode = legacyMode;
    }

}
