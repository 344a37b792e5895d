/*
 * Reads and writes the 12-byte little-endian header of a CRLE color map. The fields are the entry
 * count, the mode, the bits per entry, then four per-channel bit depths and four bit offsets,
 * where channel 0 is alpha.
 */
package com.veldanix.mob.codec.crle;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

class ColorMapHeader {
  int size; // of the color map
  byte mode;
  byte depth; // in bits ie 32


  // Bit depth and bit offset of each color channel
  final byte[] channelDepths = new byte[4];
  final byte[] channelOffsets = new byte[4];
  boolean hasAlpha = false;

  boolean isStandardEncoded = false;

  void parse(LittleEndianDataInputStream inputStream) throws IOException {
    size = inputStream.readUShort();
    // At most 256 entries are accepted, which matches the 8-bit indexes the encoder writes in
    // color map mode.
    if (size > 256) {
      throw new IOException("Invalid value for number of colors in stream: " + size);
    }

    mode = inputStream.readByte();
    if (mode != 0x1) {
      throw new IOException("Invalid value for color map mode in stream: " + size);
    }
    depth = inputStream.readByte();

    int bytesRead = inputStream.read(channelDepths);
    if (bytesRead != 4) {
      throw new IOException("Unexpected End of Stream");
    }

    bytesRead = inputStream.read(channelOffsets);
    if (bytesRead != 4) {
      throw new IOException("Unexpected End of Stream");
    }

    hasAlpha = channelDepths[0] > 0;

    // Is it standard encoding?
    boolean standardChannelDepth = channelDepths[3] == 8 && channelDepths[2] == 8 && channelDepths[1] == 8 && (channelDepths[0] == 0 || channelDepths[0] == 8);
    // Standard means 8 bits per channel, with channel 3 at bit 0, channel 2 at bit 8, channel 1 at
    // bit 16, and alpha either absent or at bit 24. This is the layout the encoder produces.
    boolean standardChannelOffset = channelOffsets[3] == 0 && channelOffsets[2] == 8 && channelOffsets[1] == 16 && (channelOffsets[0] == 0 || channelOffsets[0] == 24);

    isStandardEncoded = standardChannelDepth && standardChannelOffset;
  }

  byte[] serialize() {
    ByteBuffer buffer = ByteBuffer.allocate(12);
    buffer.order(ByteOrder.LITTLE_ENDIAN);
    // Only the low 16 bits of size are written, mirroring the unsigned short that parse reads.
    buffer.putShort((short) (size & 0xffff));
    buffer.put(mode);
    buffer.put(depth);
    for (int i = 0; i < 4; i++) {
      buffer.put(channelDepths[i]);
    }
    for (int i = 0; i < 4; i++) {
      buffer.put(channelOffsets[i]);
    }
    return buffer.array();
  }
}
