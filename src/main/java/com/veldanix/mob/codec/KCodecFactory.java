/*
 * Creates a new codec of the given type; each call gives its own instance, since a codec keeps
 * the state of its last encode or decode.
 */
package com.veldanix.mob.codec;

import com.veldanix.mob.codec.crle.CRleKCodec;

import org.jetbrains.annotations.NotNull;

public class KCodecFactory {
    @NotNull
    public KCodec create(@NotNull KCodecType codecType) {
        switch (codecType) {
            case CYPRESS_TRAVEO_RLE_CODEC:
                return new CRleKCodec();
            default:
                throw new IllegalArgumentException("unsupported codec " + codecType);
        }
    }
}
