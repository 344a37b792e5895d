/*
 * The content a media session streams.
 */
package com.veldanix.mob.services.media;

public enum ContentID {
    MAP_NAVIGATION,
    BRILABEX_FAKE
}
