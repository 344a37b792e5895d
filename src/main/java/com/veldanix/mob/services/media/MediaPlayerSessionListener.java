/*
 * Events of a MediaPlayerSession: the server's answers to open, close, play and pause, images
 * received or lost, frame latencies, and the remote controls the server subscribes to.
 */
package com.veldanix.mob.services.media;

import com.veldanix.mob.codec.KImage;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface MediaPlayerSessionListener {
    void onOpenSessionResult(@NotNull MediaPlayerSession session, int statusCode, String reason);

    void onCloseSessionResult(@NotNull MediaPlayerSession session, int statusCode, String reason);

    void onPlayStreamResult(@NotNull MediaPlayerSession session, int statusCode, String reason);

    void onPauseStreamResult(@NotNull MediaPlayerSession session, int statusCode, String reason);

    void onSessionClosed(@NotNull MediaPlayerSession session);

    void onImageReceived(@NotNull MediaPlayerSession session, @NotNull KImage image, int payloadSize, long receiveTime, long seqNr, long sendTime, long keyPressedTime);

    void onImageLost(@NotNull MediaPlayerSession session);

    void onFrameLatencyReceived(@NotNull MediaPlayerSession session, long seqNr, long milliSeconds);

    void onSubscribeRemoteControlsRequest(@NotNull MediaPlayerSession session, @NotNull List<RemoteControlEvent> subscriptionList);
}
