/*
 * Builds an example media server whose listener checks each incoming session request and hands
 * accepted sessions to a new MyMediaSession. Requests are checked in a fixed order: content, then
 * codec, then frame size, then transport. The first mismatch denies the session with its own
 * status code. Endpoint connect and disconnect events and service messages only go to the logger.
 */
package com.veldanix.mob.services.media.exmples;

import com.veldanix.kmrc.exceptions.KIllegalArgument;
import com.veldanix.kmrc.exceptions.KIllegalStateException;
import com.veldanix.kmrc.exceptions.KTransportException;
import com.veldanix.kmrc.io.ksocket.KTransportProtocol;
import com.veldanix.kmrc.shell.KLogger;
import com.veldanix.mob.codec.KCodecType;
import com.veldanix.mob.services.media.ContentID;
import com.veldanix.mob.services.media.MediaEndpoint;
import com.veldanix.mob.services.media.MediaServer;
import com.veldanix.mob.services.media.MediaServerListener;
import com.veldanix.mob.services.media.MediaServerSession;
import com.veldanix.mob.services.media.exceptions.KmrcMediaException;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class MyMediaServer extends MediaServer {

    /**
     * Static so that the anonymous listener passed to super can reach it, since an instance field
     * cannot be used before the superclass constructor returns.
     */
    private static final KLogger kl = new MyKLogger("MYMSERVER");

    public MyMediaServer() throws KTransportException {
        super( new MediaServerListener() {
            @Override
            public void onMediaEndpointConnected( @NotNull MediaEndpoint me ) {
                kl.log("Media Server opened");
            }

            @Override
            public void onMediaEndpointDisconnected( @NotNull MediaEndpoint me ) {
                kl.log("Media Server disconnected");
            }

            @Override
            public void onOpenSessionRequest( @NotNull MediaServerSession session ) throws KmrcMediaException {

                try {
                    /*
                    This is the time to invoke getContentID() or getCodecType() to judge whether
                    the media server is able currently to handle the requested media stream type.
                    If not, invoke MediaServerSession.denySession() to reject the request, specifying
                    error code and message.

                    You may also need to check transport protocol and FPS of course.

                    If media server accepts the session, invoke MediaServerSession.acceptSession() and
                    register here an instance of a MediaServerSessionListener implementation.
                     */

                    if( !session.getContentID().equals( ContentID.MAP_NAVIGATION ) ) {
                        session.denySession( 404, "Content does not exist" );
                        return;
                    }
                    if( !session.getCodecType().equals( KCodecType.CYPRESS_TRAVEO_RLE_CODEC ) ) {
                        session.denySession( 415, "Unsupported Codec Type" );
                        return;
                    }
                    // Only exactly 800 by 480 passes; for example, an 800 by 600 request is denied
                    // with 415 even though its codec already matched.
                    if( session.getWidth() != 800 || session.getHeight() != 480 ) {
                        session.denySession( 415, "Unsupported Width or Height" );
                        return;
                    }
                    // Both comparisons must fail before the session is denied, so a TCP or UDP
                    // request passes and any other protocol gets 461.
                    if( !session.getTransportProtocol().equals( KTransportProtocol.TCP ) &&
                            !session.getTransportProtocol().equals( KTransportProtocol.UDP )  ) {
                        session.denySession( 461, "Unsupported Transport Type" );
                        return;
                    }

                    // Reached only when every check passed; each accepted session gets its own
                    // MyMediaSession, so colour and frame counters are not shared between
                    // sessions.
                    session.acceptSession( new MyMediaSession() );

                } catch ( IOException | KIllegalStateException | KTransportException | KIllegalArgument e) {
                    // Checked failures from denying or accepting are rethrown as a single
                    // KmrcMediaException with status 500, keeping only the original message.
                    throw new KmrcMediaException( 500, e.getMessage() );
                }
            }
            @Override
            public void onServiceErrorMsg( @NotNull MediaEndpoint mediaEndpoint, @NotNull String msg ) {
                kl.logErr( msg );
            }

            @Override
            public void onServiceLogMsg( @NotNull MediaEndpoint mediaEndpoint, @NotNull String msg ) {
                kl.log( msg );
            }
        } );

    }

}
