/*
 * Supplies streamed frames by cycling through PNG files from a fixed subdirectory of the
 * configured data path. A timer task decodes the next file every 50 ms into a shared image guarded
 * by a lock, then wakes any waiting reader. provideStreamingImage blocks until the first image
 * exists and then returns a clone. loadSampleImages must run before start, because the timer task
 * indexes the file array it fills; it throws IOException when there is no PNG file to show.
 */
package com.veldanix.mob.services.media.shell;

import com.veldanix.mob.codec.KImage;
import com.veldanix.mob.codec.imagereader.IReader;
import com.veldanix.mob.codec.imagereader.IReaderFactory;
import com.veldanix.mob.services.media.MediaServerSession;
import com.veldanix.mob.services.media.RemoteControlEvent;
import com.veldanix.mob.services.media.StreamContext;
import com.veldanix.mob.services.media.exceptions.KmrcIOException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GuidanceStreamEnigine implements StreamEngine {

    /**
     * Guards destImage and is the monitor that the timer task notifies and provideStreamingImage
     * waits on.
     */
    private final Object destImageLock = new Object();

    private final String streamDataPath;
    private File[] imageFiles;
    private KImage destImage;

    private Timer streamTimer;
    private Timer guidanceTimer;

    private final IReaderFactory iReaderFactory;

    public GuidanceStreamEnigine( @NotNull String streamDataPath, @NotNull IReaderFactory iReaderFactory ) {
        this.streamDataPath = streamDataPath;
        this.iReaderFactory = iReaderFactory;
    }

    private void startGuidance()
    {
        guidanceTimer = new Timer();
        guidanceTimer.scheduleAtFixedRate(new TimerTask() {
            // Position in imageFiles; it lives in the task, so every start begins again at the
            // first sorted file.
            int imgCounter = 0;

            final IReader iReader = iReaderFactory.create();

            @Override
            public void run()
            {
                try (FileInputStream str = new FileInputStream(imageFiles[imgCounter])) {
                    synchronized( destImageLock ) {
                        // Replacing the image and notifying while holding the lock lets a blocked
                        // provideStreamingImage call wake up and see the new frame.
                        destImage = iReader.getImage( str );
                        destImageLock.notifyAll();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Wraps after the last file, so with 3 files the order is 0, 1, 2, 0 and so on.
                if( ++imgCounter >= imageFiles.length )
                    imgCounter = 0;
            }
        }, 0, 50 );
    }

    private void stopGuidance()
    {
        try
        {
            // The empty catch also absorbs the NullPointerException when stop runs before any
            // start has created the timer.
            guidanceTimer.cancel();
        }catch(Exception e){}
    }

    @Override
    public void loadSampleImages() throws IOException {
        File imgDir = new File( streamDataPath,"BRILABEX_FAKE");
        FilenameFilter filenameFilter = (dir, name) -> name.toLowerCase().endsWith(".png");

        imageFiles = imgDir.listFiles(filenameFilter);
        if( imageFiles == null || imageFiles.length == 0 )
            throw new IOException( "[MSERVER] No PNG image found in " + imgDir );
        Arrays.sort( imageFiles );
    }

    @Override
    public void onEventNotification( @NotNull MediaServerSession session, @NotNull RemoteControlEvent event, @Nullable Long ts ) {

    }

    @Override
    public void pauseStream()  {

    }

    @Override
    public void playStream( @NotNull StreamContext streamContext ) {

    }

    @Override
    @NotNull
    public KImage provideStreamingImage() throws KmrcIOException {

        synchronized( destImageLock ) {
            // The loop re-checks after every wake-up, so a wake-up without a stored image goes
            // back to waiting instead of returning null.
            while( destImage == null ) {
                try {
                    destImageLock.wait();
                } catch( InterruptedException ignore) {
                    throw new KmrcIOException( "No image found" );
                }
            }
            try {
                return ( KImage)destImage.clone();
            } catch( CloneNotSupportedException e ) {
                throw new KmrcIOException( "No image found" );
            }
        }
    }

    @Override
    public void start() {
        startGuidance();
    }

    @Override
    public void stop() {
        stopGuidance();
    }

}
