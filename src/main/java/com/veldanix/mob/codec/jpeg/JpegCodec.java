/*
 * Converts between JPEG bytes and KImage: decoding hands the bytes to IReaderImpl as a stream,
 * while encode renders a KImage through ImageIO's JPEG writer into an internal buffer that
 * serializeEncoded then returns. encode must run before serializeEncoded, and each encode replaces
 * the previous output.
 */
package com.veldanix.mob.codec.jpeg;

import com.veldanix.mob.codec.KCodec;
import com.veldanix.mob.codec.KImage;
import com.veldanix.mob.codec.imagereader.impl.IReaderImpl;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import org.jetbrains.annotations.NotNull;

public class JpegCodec implements KCodec {
    /**
     * Holds the most recent encode output; it stays empty until encode has run, which is what
     * serializeEncoded checks.
     */
    private final ByteArrayOutputStream bos = new ByteArrayOutputStream();

    @Override
    public KImage decode(byte[] encoded_bytes) throws IOException {
        ByteArrayInputStream bis = new ByteArrayInputStream(encoded_bytes);

        return new IReaderImpl().getImage(bis);
    }


    @Override
    public KImage decode(File f) throws IOException {
        InputStream is = new FileInputStream(f);
        byte[] jpeg = new byte[(int)f.length()];
        try {
            if (is.read(jpeg) != jpeg.length){
                throw new IOException("could not read entire jpeg file");
            }
        } finally {
            is.close();
        }
        return decode(jpeg);
    }

    @Override
    public void encode(@NotNull KImage image) throws IOException {
        bos.reset();
        // copy all pixels into an RGB image
        BufferedImage bi = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);

        for (int y = 0; y < bi.getHeight(); y++) {
            for (int x = 0; x < bi.getWidth(); x++) {
                // TYPE_INT_RGB keeps only the low 24 bits of each pixel value, so any alpha in the
                // source pixel is dropped.
                bi.setRGB(x,y, image.getPixel(x, y).get());
            }
        }

        Iterator<ImageWriter> writers = ImageIO.getImageWritersBySuffix("jpeg");
        // Takes the first writer registered for the suffix; next() throws NoSuchElementException
        // if ImageIO has none.
        ImageWriter writer = writers.next();

        ImageOutputStream ios = ImageIO.createImageOutputStream(bos);
        writer.setOutput(ios);

        writer.write(bi);

        // Closing the ImageOutputStream flushes its buffered data into bos, so it has to happen
        // before serializeEncoded reads the buffer.
        ios.close();;
        writer.dispose();
    }

    @Override
    public byte[] serializeEncoded() throws IOException {
        if (bos.size() == 0){
            throw new IOException("JPEG not encoded");
        }
        return bos.toByteArray();
    }

    @Override
    public void setEncodingColorPalette(long[] palette) throws IOException {
        throw new IOException("setEncodingColorPalette() not supported in JpegCodec");
    }
}
