/*
 * Events of a media endpoint (server or player): its signalling link connected or lost, and its
 * log and error messages.
 */
package com.veldanix.mob.services.media;

import org.jetbrains.annotations.NotNull;

public interface MediaEndpointListener {
    void onMediaEndpointConnected(@NotNull MediaEndpoint mediaEndpoint);

    void onMediaEndpointDisconnected(@NotNull MediaEndpoint mediaEndpoint);

    void onServiceErrorMsg(@NotNull MediaEndpoint mediaEndpoint, @NotNull String msg);

    void onServiceLogMsg(@NotNull MediaEndpoint mediaEndpoint, @NotNull String msg);
}
