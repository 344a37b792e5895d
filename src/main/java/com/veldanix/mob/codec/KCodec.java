/*
 * An image codec: decodes an encoded image (bytes or a file) into a KImage, and encodes a KImage
 * into its own format, returned by serializeEncoded.
 */
package com.veldanix.mob.codec;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public interface KCodec {
    KImage decode(byte[] encodedImage) throws IOException;

    KImage decode(File fileToDecode) throws IOException;

    void encode(@NotNull KImage image) throws IOException;

    void setEncodingColorPalette(long[] colorPalette) throws IOException;

    byte[] serializeEncoded() throws IOException;
}
