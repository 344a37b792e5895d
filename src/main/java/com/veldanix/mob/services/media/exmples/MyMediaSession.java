/*
 * Listens to one accepted media session and draws each streamed frame itself: a grey background
 * crossed by a horizontal and a vertical line that move one pixel per frame. Remote key events
 * choose the line colour from a fixed palette, and the back key drops all key subscriptions.
 * Subscriptions are first set up when playback starts.
 */
package com.veldanix.mob.services.media.exmples;

import com.veldanix.kmrc.shell.KLogger;
import com.veldanix.mob.codec.KColor;
import com.veldanix.mob.codec.KImage;
import com.veldanix.mob.services.media.MediaServerSession;
import com.veldanix.mob.services.media.MediaServerSessionListener;
import com.veldanix.mob.services.media.RemoteControlEvent;
import com.veldanix.mob.services.media.StreamContext;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class MyMediaSession implements MediaServerSessionListener {

    private final KLogger kl = new MyKLogger( "MYMSESSION" );

    KColor colors[] = new KColor[]{
            new KColor( 255, 0, 0 ),
            new KColor( 0, 255, 0 ),
            new KColor( 0, 0, 255 ),
            new KColor( 255, 255, 0 ),
            new KColor( 255, 0, 255 ),
            new KColor( 0, 255, 255 ),
    };

    /**
     * Index into colors; the key handlers wrap it so it always stays within 0 to colors.length -
     * 1.
     */
    private int currentColorIdx = 0;

    /**
     * Count of frames drawn so far; it advances once per provideStreamingImage call and sets where
     * the moving lines are placed.
     */
    private int imageNumber = 0;

    @Override
    public void onEventNotification( @NotNull MediaServerSession session, @NotNull RemoteControlEvent event, @Nullable Long ts ) {

        kl.log( "Event Notification received: " + event);

        switch ( event ) {

            case HB_KEY_BACK_PRESSED:
                // An empty list replaces the current subscription set, so no further key events
                // arrive until onPlayStream subscribes again.
                session.subscribeRemoteControls( new ArrayList<RemoteControlEvent>() ); // Unsubscribe
                break;

            case HB_KEY_UP_PRESSED:
                // Wraps forward: with six colours, index 5 goes to 0.
                currentColorIdx = currentColorIdx == colors.length - 1 ? 0 : currentColorIdx + 1;
                break;

            case HB_KEY_DOWN_PRESSED:
                // Wraps backward: index 0 becomes 6 - 1 = 5, and any other index just decrements.
                currentColorIdx = ( currentColorIdx == 0 ? colors.length : currentColorIdx ) - 1;
                break;
        }
    }

    @Override
    public void onPauseStream( @NotNull MediaServerSession session ) {
        kl.log("Pause Stream received");
    }

    @Override
    public void onPlayStream( @NotNull MediaServerSession session, @NotNull StreamContext sm ) {
        kl.log("Play Stream received, mode " + sm );

        // Subscribe to remote controls events ...
        List<RemoteControlEvent> subscriptions = new ArrayList<>();
        subscriptions.add( RemoteControlEvent.HB_KEY_BACK_PRESSED );
        subscriptions.add( RemoteControlEvent.HB_KEY_UP_PRESSED );
        subscriptions.add( RemoteControlEvent.HB_KEY_DOWN_PRESSED );
        session.subscribeRemoteControls( subscriptions );
    }

    @Override
    public void onSessionClosed( @NotNull MediaServerSession session ) {
        kl.log("Media Session closed");
    }

    @Override
    public void onSessionOpened( @NotNull MediaServerSession session ) {
        kl.log("Media Session opened");
    }

    @NotNull
    @Override
    public KImage provideStreamingImage( @NotNull MediaServerSession session ) {

        final KImage image = new KImage( session.getWidth(), session.getHeight() );

        final KColor color = new KColor( 0x60, 0x60, 0x60 );
        // Paints the whole frame grey so that only the two lines stand out.
        for( int i = 0; i < session.getWidth(); i++ )
            for( int j = 0; j < session.getHeight(); j++ )
                image.setPixel( color, i, j );

        // Both coordinates come from the same counter before it is incremented; at 800 by 480 and
        // frame 500, y = 20 and x = 500, so the lines move diagonally and each wraps on its own.
        int y = imageNumber % session.getHeight();
        int x = imageNumber++ % session.getWidth();

        for( int i = 0; i < session.getWidth(); i++ )
            image.setPixel( colors[currentColorIdx], i, y );

        for( int i = 0; i < session.getHeight(); i++ )
            image.setPixel( colors[currentColorIdx], x, i );

        return image;
    }

}
