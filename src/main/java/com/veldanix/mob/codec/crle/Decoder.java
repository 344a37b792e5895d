/*
 * Turns a CRLE byte stream into a KImage. decode parses the header, then the color map when flag
 * 0x02 is set, and hands the remaining packed bytes to decodeImage. decodeImage walks the packets
 * with a bit cursor and reads each color through imageColorDecode, which either looks up a color
 * map entry or unpacks the channels. The header and color map are stored on the owning codec and
 * read from there by the later steps, so decode must parse them first.
 */
package com.veldanix.mob.codec.crle;

import com.veldanix.mob.codec.KColor;
import com.veldanix.mob.codec.KImage;

import java.io.ByteArrayInputStream;
import java.io.IOException;

class Decoder {
  private final CRleKCodec cRleCodec;

  private final byte[] encodedCRleImageData;

  Decoder(CRleKCodec cRleCodec, byte[] encodedCRleImageData) {
    this.cRleCodec = cRleCodec;
    this.encodedCRleImageData = encodedCRleImageData;
  }

  /**
   * Takes a bitfield at a bit offset and returns the value of the
   * bitfield.
   *
   * @param bitData
   * @param bitOffset
   * @param numberOfBits
   *
   * @return
   */
  private int imageBitfieldGet(byte[] bitData, int bitOffset, int numberOfBits) {
    int value = 0;
    int desiredDataLength = 3; // Byte position 3

    // While there are bits left
    while (numberOfBits > 0) {
      // Bits are counted in 32-bit words stored little-endian, starting from each word's most
      // significant bit. Bit offset 0 is in byte 3, offset 8 in byte 2, and offset 32 in byte 7.
      // Each pass reads as many bits as remain in the current byte.
      int dataWordPositionOffset = (bitOffset & 0x1f); // Take the last 5 bits.
      int bytePos = (bitOffset >> 5); // Take all but the last 5 bits.

      // Which byte of the word are we in?
      int byteNumber = desiredDataLength - (dataWordPositionOffset >> 3);

      // Which data are we in?
      byte data = bitData[bytePos * 4 + byteNumber];
      int storeResult = (8 - (bitOffset & 7));

      int readBits = Math.min(storeResult, numberOfBits);
      numberOfBits -= readBits;

      // Extract the data
      int binaryBits = (1 << storeResult) - 1;
      // Masks off the bits already passed, drops the bits after the field, and shifts the rest
      // into place. For example, reading 8 bits at offset 4 takes the low nibble of byte 3 as the
      // high nibble and the high nibble of byte 2 as the low nibble.
      value += (data & binaryBits) >> storeResult - readBits << numberOfBits;
      bitOffset += readBits;
    }
    return value;
  }


  /**
   * @param bitData
   * @param dataOffset
   *
   * @return
   */
  private KColor imageColorDecode(byte[] bitData, int dataOffset) throws IOException {

    // Flag 0x02 means the field is a color map index, and the index is checked against both the
    // declared and the actual map size.
    if ((cRleCodec.header.getFlags() & 0x02) == 0x02) {
      int value = imageBitfieldGet(bitData, dataOffset, cRleCodec.header.depth);
      int size = cRleCodec.colorMap.colorMapHeader.size;

      if (value < 0 || value >= size || value >= cRleCodec.colorMap.map.length) {
        throw new IOException("[imageColorDecode] Error: Color index out of range of color map: " + value);
      }
      return cRleCodec.colorMap.map[value];
    } else {
      int p = imageBitfieldGet(bitData, dataOffset, cRleCodec.header.depth);
      // Each channel is shifted down by its offset and then masked to its depth. Channel 0 is
      // alpha and channels 3, 2 and 1 are red, green and blue, which is the order they are passed
      // to KColor below.
      int chan3 = p >> cRleCodec.header.channelOffsets[3];
      int chan2 = p >> cRleCodec.header.channelOffsets[2];
      int chan1 = p >> cRleCodec.header.channelOffsets[1];
      int chan0 = p >> cRleCodec.header.channelOffsets[0];

      chan0 = (chan0 & ((1 << cRleCodec.header.channelDepths[0]) - 1)) & 0xff;
      chan1 = (chan1 & ((1 << cRleCodec.header.channelDepths[1]) - 1)) & 0xff;
      chan2 = (chan2 & ((1 << cRleCodec.header.channelDepths[2]) - 1)) & 0xff;
      chan3 = (chan3 & ((1 << cRleCodec.header.channelDepths[3]) - 1)) & 0xff;

      //Normalise channels to the range 0-255;
      //+0.5 is to make sure that we round to the nearest value and not always round down
      chan0 = cRleCodec.header.channelDepths[0] == 0 ? 255
          : (int) (chan0 * (255.0 / ((1 << cRleCodec.header.channelDepths[0]) - 1)) + 0.5);
      // Scaling stretches an n-bit value to 0..255. A 5-bit value of 16 becomes 16 * 255 / 31 +
      // 0.5, which truncates to 132, while 8-bit values pass through unchanged.
      chan1 = (int) (chan1 * (255.0 / ((1 << cRleCodec.header.channelDepths[1]) - 1)) + 0.5);
      chan2 = (int) (chan2 * (255.0 / ((1 << cRleCodec.header.channelDepths[2]) - 1)) + 0.5);
      chan3 = (int) (chan3 * (255.0 / ((1 << cRleCodec.header.channelDepths[3]) - 1)) + 0.5);

      KColor kColor = new KColor(chan0, chan3, chan2, chan1);

      return kColor;
    }
  }

  /**
   * Decode the image data.
   *
   * @param imageData byte []
   * @param kImage    KImage
   *
   * @throws IOException
   */
  private void decodeImage(byte[] imageData, KImage kImage) throws IOException {
    int totalPixelCount = cRleCodec.header.width * cRleCodec.header.height;
    int totalDataInBits = (imageData.length) << 3;
    int bitsConsumed = 0;

    int pixelsDecoded = 0;

    while (pixelsDecoded < totalPixelCount) {

      // If we don't have enough bits for the counter, the data is not good.
      if ((bitsConsumed + 8) > totalDataInBits) {
        throw new IOException("[decodeImage] Error: Failed to read repetition counter.");
      }

      // Control byte 0x85 (133) means a run of 133 - 127 = 6 copies of one color, while 0x05 means
      // a raw packet of 6 colors, each depth bits wide.
      int counter = imageBitfieldGet(imageData, bitsConsumed, 8);
      bitsConsumed += 8;

      // A counter with the high bit set starts a run-length packet of (counter - 127) repeats of one color,
      // otherwise a raw packet of (counter + 1) colors follows.

      // repeat color
      if ((counter & 0x80) == 0x80) {

        // decode the counter
        counter += 1 - (0x80);

        // Read image data byte.
        if ((bitsConsumed + cRleCodec.header.depth) > totalDataInBits) {
          throw new IOException("[decodeImage] Error: Failed to read run-length packet.");
        }

        // Our counter should not result in a count larger than the total image pixel size
        if ((pixelsDecoded + counter) > totalPixelCount) {
          throw new IOException("[decodeImage] Error: Inconsistancy. Expected/actual image size = " + totalPixelCount + "/" + (pixelsDecoded + counter));
        }

        // A run stores its color once, so the color is decoded a single time and written to every
        // pixel of the run.
        KColor imageData1 = imageColorDecode(imageData, bitsConsumed);
        bitsConsumed += cRleCodec.header.depth;

        for (int i = 0; i < counter; i++) {
          kImage.setKColor(pixelsDecoded, imageData1);
          pixelsDecoded++;
        }
      } else {
        // read colors
        counter += 1;
        // A raw packet needs counter * depth bits, so 6 colors at depth 24 need 144 bits after the
        // control byte.
        if ((bitsConsumed + (cRleCodec.header.depth * counter)) > totalDataInBits) {
          throw new IOException("[decodeImage] Error: Failed to read raw packet.");
        }
        // Our counter should not result in a count larger than the total image pixel size
        if ((pixelsDecoded + counter) > totalPixelCount) {
          throw new IOException("[decodeImage] Error: Inconsistancy. Expected/actual image size =" + totalPixelCount + "/" + (pixelsDecoded + counter));
        }
        for (int i = 0; i < counter; i++) {
          // Read one color for each counted pixel

          KColor imageData1 = imageColorDecode(imageData, bitsConsumed);
          bitsConsumed += cRleCodec.header.depth;
          // The pixel index is linear, so pixels fill each row left to right, top row first.
          kImage.setKColor(pixelsDecoded, imageData1);
          pixelsDecoded++;
        }
      }
    }
  }

  KImage decode() throws IOException {
    KImage kImage;
    ByteArrayInputStream imageDataStream = new ByteArrayInputStream(encodedCRleImageData);
    LittleEndianDataInputStream inputStream = new LittleEndianDataInputStream(imageDataStream);

    cRleCodec.header = new Header();
    cRleCodec.header.parse(inputStream);

    int width = cRleCodec.header.width;
    int height = cRleCodec.header.height;
    // Rejects sizes whose RGBA buffer would not fit an int-sized array, so width * height * 4
    // cannot overflow in KImage.
    if (width < 0 || height < 0 || (long) width * height * 4 > Integer.MAX_VALUE) {
      throw new IOException("Invalid image dimensions in stream: " + width + "x" + height);
    }

    // Perform the following step if this image uses a color-map
    if ((cRleCodec.header.getFlags() & 0x02) == 0x02) {
      cRleCodec.colorMap = new ColorMap();
      cRleCodec.colorMap.parse(inputStream);
    }

    int bytesLeft = inputStream.available();
    cRleCodec.rleColorData = new byte[bytesLeft];
    int bytesRead = inputStream.read(cRleCodec.rleColorData);
    if (bytesRead != bytesLeft) {
      throw new IOException("Invalid image content in stream");
    }
    // Every packet takes at least one byte and describes at most 128 pixels
    if ((long) width * height > (long) bytesLeft * 128) {
      throw new IOException("Invalid image content in stream");
    }
    kImage = new KImage(width, height);
    decodeImage(cRleCodec.rleColorData, kImage);
    return kImage;
  }
}
