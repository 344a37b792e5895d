/*
 * Events of an accepted MediaServerSession: opened, closed, play and pause asked by the player,
 * remote control events, and the next image to stream.
 */
package com.veldanix.mob.services.media;

import com.veldanix.mob.codec.KImage;
import com.veldanix.mob.services.media.exceptions.KmrcIOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MediaServerSessionListener {
    void onEventNotification(@NotNull MediaServerSession session, @NotNull RemoteControlEvent event, @Nullable Long keyPressedTime);

    void onPauseStream(@NotNull MediaServerSession session);

    void onPlayStream(@NotNull MediaServerSession session, @NotNull StreamContext streamContext);

    void onSessionClosed(@NotNull MediaServerSession session);

    void onSessionOpened(@NotNull MediaServerSession session);

    @NotNull
    KImage provideStreamingImage(@NotNull MediaServerSession session) throws KmrcIOException;
}
