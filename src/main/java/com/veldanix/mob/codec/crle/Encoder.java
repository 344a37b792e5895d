/*
 * Compresses a KImage into CRLE data and stores the result on the owning codec. encode scans the
 * pixels to detect alpha and to collect up to 256 distinct ARGB colors. If every pixel fits in
 * that set, pixels are written as 8-bit color map indexes, otherwise as 24- or 32-bit direct
 * colors. The header must be built before encodeImage runs, because its flags, depth and channel
 * layout decide how imageColorEncode forms each key and how wide each field is.
 */
package com.veldanix.mob.codec.crle;

import com.veldanix.mob.codec.KColor;
import com.veldanix.mob.codec.KImage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

class Encoder {
  private final CRleKCodec cRleCodec;
  private final KImage kImage;

  public Encoder(CRleKCodec cRleCodec, KImage kImage) {
    this.cRleCodec = cRleCodec;
    this.kImage = kImage;
  }

  private int doubleToInt(double colorComponent) {
    // Make sure we round to the nearest int rather than taking the floor.
    return (int) (colorComponent + 0.5);
  }

  private void encodeColorMap(boolean hasAlpha, List<KColor> uniqueColors) {
    cRleCodec.colorMap = new ColorMap();
    cRleCodec.colorMap.colorMapHeader = new ColorMapHeader();

    cRleCodec.colorMap.colorMapHeader.size = uniqueColors.size();
    cRleCodec.colorMap.colorMapHeader.mode = 0x1;
    cRleCodec.colorMap.colorMapHeader.depth = (byte) (hasAlpha ? 0x20 : 0x18);
    cRleCodec.colorMap.colorMapHeader.channelDepths[0] = (byte) (hasAlpha ? 0x08 : 0x00);
    cRleCodec.colorMap.colorMapHeader.channelDepths[1] = 0x08;
    cRleCodec.colorMap.colorMapHeader.channelDepths[2] = 0x08;
    cRleCodec.colorMap.colorMapHeader.channelDepths[3] = 0x08;

    cRleCodec.colorMap.colorMapHeader.channelOffsets[0] = (byte) (hasAlpha ? 0x18 : 0x00);
    cRleCodec.colorMap.colorMapHeader.channelOffsets[1] = 0x10;
    cRleCodec.colorMap.colorMapHeader.channelOffsets[2] = 0x08;
    cRleCodec.colorMap.colorMapHeader.channelOffsets[3] = 0x00;

    // Actually copy the colors over to use as the color map.
    cRleCodec.colorMap.map = new KColor[cRleCodec.colorMap.colorMapHeader.size];
    for (int i = 0; i < uniqueColors.size(); i++) {
      // Entries keep their order of first appearance, so position i matches the index stored for
      // that color in the lookup map.
      cRleCodec.colorMap.map[i] = uniqueColors.get(i);
    }
  }


  private void encodeHeader(boolean useColorMap, boolean hasAlpha, int width, int height) {
    cRleCodec.header = new Header();
    cRleCodec.header.size = 0; // The size is calculated on serialization.
    cRleCodec.header.width = width;
    cRleCodec.header.height = height;
    cRleCodec.header.stride = 0; // Always set to zero.

    if (useColorMap) {
      // Each pixel field is an 8-bit index, and flag bit 0x02 tells imageColorEncode and the
      // decoder to treat it as one.
      cRleCodec.header.depth = 0x08;
      cRleCodec.header.flags = 0x03;
      cRleCodec.header.channelDepths[0] = 0x00;
      cRleCodec.header.channelDepths[1] = 0x00;
      cRleCodec.header.channelDepths[2] = 0x00;
      cRleCodec.header.channelDepths[3] = 0x08;
      cRleCodec.header.channelOffsets[0] = 0x00;
      cRleCodec.header.channelOffsets[1] = 0x00;
      cRleCodec.header.channelOffsets[2] = 0x00;
      cRleCodec.header.channelOffsets[3] = 0x00;
    } else {
      // Direct colors use 8 bits per channel, with red at bit 0, green at bit 8, blue at bit 16,
      // and alpha at bit 24 only when present.
      cRleCodec.header.depth = (byte) (hasAlpha ? 0x20 : 0x18);
      cRleCodec.header.flags = 0x01;
      cRleCodec.header.channelDepths[0] = (byte) (hasAlpha ? 0x08 : 0x00);
      cRleCodec.header.channelDepths[1] = 0x08;
      cRleCodec.header.channelDepths[2] = 0x08;
      cRleCodec.header.channelDepths[3] = 0x08;
      cRleCodec.header.channelOffsets[0] = (byte) (hasAlpha ? 0x18 : 0x00);
      cRleCodec.header.channelOffsets[1] = 0x10;
      cRleCodec.header.channelOffsets[2] = 0x08;
      cRleCodec.header.channelOffsets[3] = 0x00;
    }
  }

  /**
   * This is where the compression algorithm is applied to the image data. Color map must be created first.
   *
   * @param colorMap
   *
   * @return
   */
  private byte[] encodeImage(HashMap<Integer, Integer> colorMap) throws IOException {
    /*
       This is how clre image data is encoded:
       A control byte of less than 128 indicates a raw packet,
       filled with (control + 1) color entries, which follow in the stream.
       A control byte of 128 or more indicates a run-length packet,
       which repeats the single following color (control - 127) times.
       */

    int numberOfPixels = cRleCodec.header.width * cRleCodec.header.height;
    int maxByteSize = numberOfPixels * (Integer.SIZE / 8 + 1) + 4;

    byte[] binaryData = new byte[maxByteSize];
    // bytesCursor counts bits, not bytes, and marks the control byte of the packet being built.
    int bytesCursor = 0;

    int key;
    int runLength = 0;
    // These hold the previous two keys. Three equal keys in a row are needed to start a run, so a
    // pair of equal keys stays inside a raw packet.
    int oldnewindex = 0;
    int oldindex = 0;
    int runType = 0;

    int pixel;
    for (pixel = 0; pixel < numberOfPixels; pixel++) {

      int kColor = kImage.get(pixel);
      key = imageColorEncode(new KColor(kColor), cRleCodec.header, colorMap);

      // A packet holds at most 128 entries, so close a full one
      if (runLength >= 128) {
        // The limit is checked before the current pixel is added, so a full packet is written with
        // its own type and the pixel starts a fresh packet.
        bytesCursor = packetClose(runType, runLength, cRleCodec.header.depth, bytesCursor, binaryData);
        runLength = 0;
      }

      if ((oldnewindex == key) && (oldindex == key)) {
        if (runType != 0x80) {
          // The last two raw entries already hold this key, so they move into the run and only the
          // raw part before them is closed. For example, A B C C followed by a third C closes a
          // raw packet of A and B and leaves a run of three Cs.
          if (runLength > 2) {
            runLength -= 2;
            bytesCursor = packetClose(0x00, runLength, cRleCodec.header.depth, bytesCursor, binaryData);
            runLength = 2;
          }
          runType = 0x80;
        }

        if (runLength <= 2) {
          // A run's color sits in the single slot right after the control byte, and later repeats
          // only raise the count.
          imageBitfieldEncode(key, bytesCursor + 8, cRleCodec.header.depth, binaryData);
        }
      } else {
        if (runType != 0x00) {
          if (runLength > 0) {
            bytesCursor = packetClose(0x80, runLength, cRleCodec.header.depth, bytesCursor, binaryData);
            runLength = 0;
          }
          runType = 0x00;
        }
        // Raw entries follow the control byte back to back, so entry n sits at cursor + 8 + n *
        // depth.
        imageBitfieldEncode(key, bytesCursor + 8 + runLength * cRleCodec.header.depth, cRleCodec.header.depth, binaryData);
      }
      runLength++;
      oldindex = oldnewindex;
      oldnewindex = key;
    }

    if (runLength > 0) {
      bytesCursor = packetClose(runType, runLength, cRleCodec.header.depth, bytesCursor, binaryData);
    }

    // For example, 40 bits round up to 2 words, so 8 bytes are kept.
    bytesCursor += 31; //This is used to round off the last set of CLRE bytes

    //Then we shift bits to the right by 5 (32 bits is an int)
    //This will turn the bit cursor into a int cursor
    //We left shift it by 2 (4 bytes in int) to turn it into a byte cursor.
    byte[] crlImageData = Arrays.copyOf(binaryData, (bytesCursor >> 5) << 2);
    return crlImageData;
  }

  /**
   * Writes a value into the CRLE bitfield at the desired bit offset
   *
   * @param value
   * @param bitOffset
   * @param desiredNoOfBits
   * @param output
   */
  private void imageBitfieldEncode(int value, int bitOffset, int desiredNoOfBits, byte[] output) {

    // Mirrors the decoder's bit reader: fields fill each 32-bit word from its most significant
    // bit, and the word's bytes are stored little-endian. Writing 0x85 as 8 bits at offset 0
    // therefore sets byte 3.
    int noOfBitsLeftToWrite = desiredNoOfBits;
    int desiredDataLength = 3; // Byte position 3

    while (noOfBitsLeftToWrite > 0) {
      int freespace = 8 - (bitOffset & 7);
      int written = Math.min(freespace, noOfBitsLeftToWrite);
      noOfBitsLeftToWrite -= written;

      int bitRshift = freespace - written;

      final int dataWordPositionOffset = (bitOffset & 0x1f);
      int bytePos = (bitOffset >> 5);

      // Which byte of the word are we in?
      int byteNumber = desiredDataLength - (dataWordPositionOffset >> 3);

      // Which data are we in?
      byte data = output[bytePos * 4 + byteNumber];
      // The target bits are cleared before the OR, so rewriting a slot, as run packets do, leaves
      // no stale bits.
      data = (byte) (data & ~(((1 << written) - 1) << bitRshift)); // clear
      output[bytePos * 4 + byteNumber] = (byte) (data | (((1 << freespace) - 1) & (value >> noOfBitsLeftToWrite << bitRshift)));

      bitOffset += written;
    }
  }

  /**
   * Map the color as needed.
   *
   * @param imageColor
   * @param cRleHeader
   * @param colorMap
   *
   * @return an int which encodes the imageColor into an int which can be used in an CRLE image
   */
  private int imageColorEncode(KColor imageColor, Header cRleHeader, HashMap<Integer, Integer> colorMap) throws IOException {
    int key;
    if ((cRleHeader.getFlags() & 0x02) == 0x02) {
      // The lookup uses the full ARGB int, so colors that differ only in alpha get separate
      // indexes.
      Integer keyer = colorMap.get(imageColor.get());
      if (keyer != null) {
        key = keyer;
      } else {
        throw new IOException("No color index matches in color map");
      }
      return key;
    } else {
      // Each channel is scaled from 0..255 to its depth and placed at its offset. With 8-bit
      // channels and alpha, opaque red 0xFFFF0000 becomes key 0xFF0000FF. A depth of 0 divides by
      // infinity and yields 0, so alpha is dropped.
      int channel0 = doubleToInt(imageColor.getA() / (255.0 / ((1 << cRleHeader.channelDepths[0]) - 1)));
      int channel3 = doubleToInt(imageColor.getR() / (255.0 / ((1 << cRleHeader.channelDepths[3]) - 1)));
      int channel2 = doubleToInt(imageColor.getG() / (255.0 / ((1 << cRleHeader.channelDepths[2]) - 1)));
      int channel1 = doubleToInt(imageColor.getB() / (255.0 / ((1 << cRleHeader.channelDepths[1]) - 1)));

      key = channel0 << cRleHeader.channelOffsets[0] | channel3 << cRleHeader.channelOffsets[3] | channel2 << cRleHeader.channelOffsets[2] | channel1 << cRleHeader.channelOffsets[1];

      return key;
    }
  }

  private int packetClose(int type, int runLength, int depth, int bytesCursor, byte[] binaryData) {
    // A run's control byte is (length - 1) | 0x80, so 6 repeats give 0x85, and the cursor skips
    // the control byte and one color. A raw packet's control byte is length - 1, and the cursor
    // skips all its entries, so 3 entries at depth 8 take 32 bits.
    if (type == 0x80) {
      imageBitfieldEncode(runLength - 1 | 0x80, bytesCursor, 8, binaryData);
      bytesCursor += (depth + 8);
    } else {
      imageBitfieldEncode(runLength - 1, bytesCursor, 8, binaryData);
      bytesCursor += (runLength * depth + 8);
    }
    return bytesCursor;
  }


  void encode() throws IOException {
    HashMap<Integer, Integer> colorMap = new HashMap<>();
    List<KColor> uniqueColors = new ArrayList<KColor>();
    int numberOfPixels = kImage.getWidth() * kImage.getHeight();
    boolean useColorMap = false;
    boolean hasAlpha = false;
    boolean tooManyColors = false;

    int pix;
    for (pix = 0; pix < numberOfPixels; pix++) {
      // Do we encounter any pixels with a non-solid alpha channel?
      // Does my image have an alpha channel?
      if (!hasAlpha && kImage.getA(pix) != 0xff) {
        hasAlpha = true;
      }

      if (!colorMap.containsKey(kImage.get(pix))) {
        // Colors past the 256th are not collected, because the map can index only 256; scanning
        // goes on only while alpha is still unknown.
        if (colorMap.size() < 256) {
          colorMap.put(kImage.get(pix), uniqueColors.size());
          uniqueColors.add(new KColor(kImage.get(pix)));
        } else {
          tooManyColors = true;
          if (hasAlpha) {
            break;
          }
        }
      }
    }
    // Only when every pixel fits into the 256 entry color map
    if (pix >= numberOfPixels && !tooManyColors) {
      useColorMap = true;
    }

    encodeHeader(useColorMap, hasAlpha, kImage.getWidth(), kImage.getHeight());
    if (useColorMap) {
      // Uses a color map!
      encodeColorMap(hasAlpha, uniqueColors);
    }

    cRleCodec.rleColorData = encodeImage(colorMap);
  }
}
