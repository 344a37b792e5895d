/*
 * Events of a MediaServer: besides the endpoint's, a player asking to open a session, which the
 * listener accepts or denies on the given session.
 */
package com.veldanix.mob.services.media;

import com.veldanix.mob.services.media.exceptions.KmrcMediaException;

import org.jetbrains.annotations.NotNull;

public interface MediaServerListener extends MediaEndpointListener {
    void onOpenSessionRequest(@NotNull MediaServerSession session) throws KmrcMediaException;
}
