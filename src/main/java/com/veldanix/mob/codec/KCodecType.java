/*
 * The image codecs a media session can stream with.
 */
package com.veldanix.mob.codec;

public enum KCodecType {
    CYPRESS_TRAVEO_RLE_CODEC
}
