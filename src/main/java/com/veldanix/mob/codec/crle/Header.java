/*
 * Holds a fixed 20-byte image header: parse reads each field in turn from a little-endian stream,
 * and serialize writes them back in the same order and widths.
 */
package com.veldanix.mob.codec.crle;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

class Header {
    long size;
    int width;
    int height;
    int stride;
    byte depth;
    byte flags;
    final byte[] channelDepths = new byte[4];
    final byte[] channelOffsets = new byte[4];

    byte getFlags() {
        return flags;
    }

    void parse(LittleEndianDataInputStream stream) throws IOException {
        size = stream.readUInt();
        width = stream.readUShort();
        height = stream.readUShort();
        stride = stream.readUShort();
        depth = stream.readByte();
        flags = stream.readByte();

        // Only the lowest flag bit is checked: it must be set, and the other seven bits may hold
        // any value.
        if ((flags & 0x01) != 1){
            throw new IOException("Invalid image header flags value in stream");
        }

        if (stream.read(channelDepths) != channelDepths.length){
            throw new IOException("Unexpected End of Stream");
        }
        if (stream.read(channelOffsets) != channelOffsets.length){
            throw new IOException("Unexpected End of Stream");
        }
    }

    byte[] serialize(){
        // 20 bytes: 4 for size, 2 each for width, height and stride, 1 each for depth and flags,
        // then 4 channel depths and 4 channel offsets.
        ByteBuffer b = ByteBuffer.allocate(20);
        b.order(ByteOrder.LITTLE_ENDIAN);

        // Keeps only the low 32 bits, so a size above 0xFFFFFFFF wraps instead of failing.
        b.putInt((int)(size & 0x0000_0000_ffff_ffffL));
        b.putShort((short) (width & 0x0000ffff));
        b.putShort((short)(height & 0x0000ffff));
        b.putShort((short) (stride & 0x0000ffff));
        b.put(depth);
        b.put(flags);
        for(int i=0;i<channelDepths.length;i++){
            b.put(channelDepths[i]);
        }
        for(int i=0;i<channelOffsets.length;i++){
            b.put(channelOffsets[i]);
        }
        return b.array();
    }


}
