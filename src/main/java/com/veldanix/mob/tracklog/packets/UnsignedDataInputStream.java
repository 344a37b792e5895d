/*
 * A big-endian data stream that also reads unsigned bytes and shorts into the next wider type.
 */
package com.veldanix.mob.tracklog.packets;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class UnsignedDataInputStream extends DataInputStream {
    public UnsignedDataInputStream(InputStream in) {
        super(in);
    }

    public short unsignedByteToShort() throws IOException {
        return (short) readUnsignedByte();
    }

    public int unsignedShortToInt() throws IOException {
        return readUnsignedShort();
    }

    public long unsignedIntToLong() throws IOException {
        return readInt() & 0xFFFFFFFFL;
    }
}
