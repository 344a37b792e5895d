/*
 * The 16-bit checksum closing a CiA 315 UDP frame (CRC-16, polynomial 0x1021, MSB first).
 */
package com.veldanix.mob.can.messages.cia;

public final class Cia315Crc {
    private Cia315Crc() {
    }

    public static int crc(int init, byte[] data, int length) {
        int crc = init & 0xFFFF;
        for (int i = 0; i < length; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? ((crc << 1) ^ 0x1021) & 0xFFFF : (crc << 1) & 0xFFFF;
            }
        }
        return crc;
    }
}
