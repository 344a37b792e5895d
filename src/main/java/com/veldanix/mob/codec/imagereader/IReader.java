/*
 * Reads an encoded image (PNG, JPEG, or any other format the reader knows) from a stream into a
 * KImage.
 */
package com.veldanix.mob.codec.imagereader;

import com.veldanix.mob.codec.KImage;

import java.io.IOException;
import java.io.InputStream;

import org.jetbrains.annotations.NotNull;

public interface IReader {
    @NotNull
    KImage getImage(InputStream inputStream) throws IOException;
}
