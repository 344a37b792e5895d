/*
 * The source of a media server session's frames in the media shell: MapNavApp picks one per
 * opened session, loads its images, starts and stops it, and hands it the session's play, pause
 * and remote-control events and its frame requests.
 */
package com.veldanix.mob.services.media.shell;

import com.veldanix.mob.codec.KImage;
import com.veldanix.mob.services.media.MediaServerSession;
import com.veldanix.mob.services.media.RemoteControlEvent;
import com.veldanix.mob.services.media.StreamContext;
import com.veldanix.mob.services.media.exceptions.KmrcIOException;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface StreamEngine {
    void loadSampleImages() throws IOException;

    void start();

    void stop();

    void onEventNotification(@NotNull MediaServerSession session, @NotNull RemoteControlEvent event, @Nullable Long ts);

    void pauseStream() throws IOException;

    void playStream(@NotNull StreamContext streamContext) throws IOException;

    @NotNull
    KImage provideStreamingImage() throws KmrcIOException;
}
