/*
 * Image reader of the desktop JDK: decodes the stream with ImageIO (PNG, JPEG, GIF, BMP) and
 * copies every pixel, as packed ARGB, into a KImage of the same size.
 */
package com.veldanix.mob.codec.imagereader.impl;

import com.veldanix.mob.codec.KImage;
import com.veldanix.mob.codec.imagereader.IReader;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import org.jetbrains.annotations.NotNull;

public class IReaderImpl implements IReader {
    @NotNull
    @Override
    public KImage getImage(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            throw new IOException("no image to read");
        }
        BufferedImage bufferedImage = ImageIO.read(inputStream);
        if (bufferedImage == null) {
            throw new IOException("unknown image format");
        }
        KImage image = new KImage(bufferedImage.getWidth(), bufferedImage.getHeight());
        for (int y = 0; y < bufferedImage.getHeight(); y++) {
            for (int x = 0; x < bufferedImage.getWidth(); x++) {
                image.setPixel(bufferedImage.getRGB(x, y), x, y);
            }
        }
        return image;
    }
}
