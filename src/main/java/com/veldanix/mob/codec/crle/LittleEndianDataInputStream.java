/*
 * Adds unsigned little-endian reads to DataInputStream, whose inherited readInt and readShort are
 * big-endian; a read that gets fewer bytes than needed throws IOException.
 */
package com.veldanix.mob.codec.crle;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LittleEndianDataInputStream extends DataInputStream {
    public LittleEndianDataInputStream(InputStream inputStream) {
        super(inputStream);
    }

    long readUInt() throws IOException {
        byte[] a = new byte[4];
        if (read(a) != a.length){
            throw new IOException("Unexpected End of Stream");
        }
        return ( ((a[3] & 0xff) << 24 | (a[2] & 0xff) << 16 | (a[1] & 0xff) << 8 | (a[0] & 0xff)) & 0xffffffffL);
    }

    int readUShort() throws IOException {
        byte[] a = new byte[2];
        if (read(a) != a.length){
            throw new IOException("Unexpected End of Stream");
        }
        // Bytes 0x34, 0x12 give 0x1234; the mask strips the sign bits that a[1] << 8 carries when
        // a[1] is 0x80 or above.
        return (a[1] << 8 | (a[0] & 0xff)) & 0x0000ffff;
    }
}
