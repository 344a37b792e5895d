/*
 * Events of a MediaPlayer: those of every media endpoint.
 */
package com.veldanix.mob.services.media;

public interface MediaPlayerListener extends MediaEndpointListener {
}
