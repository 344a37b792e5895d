/*
 * Adapts the CRLE run-length format to the KCodec interface and leaves the bit-level work to
 * Decoder and Encoder. Both helpers receive this codec and store their results in its header,
 * colorMap and rleColorData fields, so those fields describe the image most recently decoded or
 * encoded. serializeEncoded then writes the fields out as header, optional color map and packed
 * data.
 */
package com.veldanix.mob.codec.crle;

import com.veldanix.mob.codec.KCodec;
import com.veldanix.mob.codec.KImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * This class implements the CRLE (run-length) compression of RGBA image data, coded to the base KCodec interface.
 *
 */
public class CRleKCodec implements KCodec {
  /**
   * Shared with Decoder and Encoder in this package, and left null until one of them runs.
   */
  Header header = null;
  ColorMap colorMap = null;
  byte[] rleColorData = null;

  /**
   * Decodes CRLE encoded image data into a KImage.
   */
  @Override
  public KImage decode(byte[] encodedImage) throws IOException {
    //This is done by the Decoder class
    Decoder decoder = new Decoder(this, encodedImage);
    return decoder.decode();
  }

  /**
   * Load a clre file and present it as a KImage.
   *
   * @param fileToDecode clre file.
   *
   * @return KImage
   *
   * @throws IOException
   */
  @Override
  public KImage decode(File fileToDecode) throws IOException {
    FileInputStream inFile = new FileInputStream(fileToDecode);
    //get contents of the file into encodedData byte[]
    int fileSize = (int) fileToDecode.length();
    byte[] encodedData = new byte[fileSize];
    // The whole file is read with a single call, and a short read is treated as a failure rather
    // than retried.
    try {
      if (inFile.read(encodedData) != fileSize) {
        throw new IOException("could not read entire clre file");
      }
    } finally {
      inFile.close();
    }
    return decode(encodedData);
  }

  /**
   * Encodes the image into a header, an optional color map and the run-length encoded color data, which can then be
   * fetched with serializeEncoded().
   */
  @Override
  public void encode(@NotNull KImage image) throws IOException {

    //reset the results of any previous encoding
    this.header = null;
    this.colorMap = null;
    this.rleColorData = null;

    Encoder encoder = new Encoder(this, image);
    encoder.encode();
  }

  @Override
  public void setEncodingColorPalette(long[] colorPalette) {
    // Not implemented for CRLE at present.
  }

  /**
   * {@inheritDoc}
   * KCodec
   */
  @Override
  public byte[] serializeEncoded() throws IOException {
    ByteArrayOutputStream encodedImageDataStream = new ByteArrayOutputStream();

    // Requires header and rleColorData from an earlier encode or decode. The header's size field
    // is set before the header is serialized so that the written header carries the total byte
    // count.
    if (colorMap != null) {
      //if color map present
      byte[] colorMapData = colorMap.serialize();
      //total size = colorMapSize + headerSize + dataSize
      header.size = colorMapData.length + 20 + rleColorData.length;
      encodedImageDataStream.write(header.serialize());
      encodedImageDataStream.write(colorMapData);
    } else {
      //total size = dataSize + headerSize
      header.size = rleColorData.length + 20;
      encodedImageDataStream.write(header.serialize());
    }

    encodedImageDataStream.write(rleColorData);
    return encodedImageDataStream.toByteArray();
  }
}
