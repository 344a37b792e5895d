/*
 * The colour map of a CRLE image: its header (number of colours, depth, channel depths and
 * offsets) and the colours, each stored little-endian in depth / 8 bytes with its channels at the
 * header's offsets (channel 0 alpha, 1 blue, 2 green, 3 red, as the encoder packs them). A map
 * without an alpha channel reads as opaque.
 */
package com.veldanix.mob.codec.crle;

import com.veldanix.mob.codec.KColor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class ColorMap {
  ColorMapHeader colorMapHeader;
  KColor[] map;

  void parse(LittleEndianDataInputStream inputStream) throws IOException {
    colorMapHeader = new ColorMapHeader();
    colorMapHeader.parse(inputStream);
    int bytes = (colorMapHeader.depth & 0xFF) / 8;
    map = new KColor[colorMapHeader.size];
    for (int i = 0; i < map.length; i++) {
      int p = 0;
      for (int b = 0; b < bytes; b++) {
        int v = inputStream.read();
        if (v < 0) {
          throw new IOException("Unexpected End of Stream");
        }
        p |= v << (8 * b);
      }
      map[i] = new KColor(channel(p, 0, 0xFF), channel(p, 3, 0), channel(p, 2, 0), channel(p, 1, 0));
    }
  }

  private int channel(int p, int c, int absent) {
    int depth = colorMapHeader.channelDepths[c];
    if (depth <= 0) {
      return absent;
    }
    int v = (p >> colorMapHeader.channelOffsets[c]) & ((1 << depth) - 1);
    return (int) (v * (255.0 / ((1 << depth) - 1)) + 0.5);
  }

  private int pack(int value, int c) {
    int depth = colorMapHeader.channelDepths[c];
    if (depth <= 0) {
      return 0;
    }
    int v = (int) (value / (255.0 / ((1 << depth) - 1)) + 0.5);
    return v << colorMapHeader.channelOffsets[c];
  }

  byte[] serialize() throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    out.write(colorMapHeader.serialize());
    int bytes = (colorMapHeader.depth & 0xFF) / 8;
    for (KColor color : map) {
      int p = pack(color.getA(), 0) | pack(color.getB(), 1) | pack(color.getG(), 2) | pack(color.getR(), 3);
      for (int b = 0; b < bytes; b++) {
        out.write((p >> (8 * b)) & 0xFF);
      }
    }
    return out.toByteArray();
  }
}
