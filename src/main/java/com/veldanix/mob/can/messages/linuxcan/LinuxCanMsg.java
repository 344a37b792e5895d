/*
 * Converts CAN frames between a flat byte layout and an id/payload pair. Bytes 0–3 hold the id,
 * least significant byte first, and byte 4 holds the payload length. Bytes 5–7 are not read, and
 * the payload starts at offset 8. The byte-array constructor parses that layout, the other two
 * constructors copy from message objects, and toBytes writes the layout back with bytes 5–7 left
 * zero.
 */
package com.veldanix.mob.can.messages.linuxcan;

import com.veldanix.mob.can.messages.CanMessageBase;
import com.veldanix.mob.can.messages.cia.Cia315CanMsg;

public class LinuxCanMsg {
    private final long canId;
    private final byte[] payload;
    private final int payloadLength;

    public LinuxCanMsg(byte[] msg) {
        if (msg == null || msg.length < 8) {
            throw new IllegalArgumentException("CAN frame too short");
        }
        // The long mask on the top byte keeps the id unsigned; bytes 23 01 00 00 give 0x123.
        canId =   (msg[3] << 24 & 0xff000000L) | (msg[2] << 16 & 0x00ff0000)  | (msg[1] << 8 & 0x0000ff00)  | (msg[0] & 0x000000ff);
        payloadLength = msg[4] & 0xff;
        // A 12-byte frame accepts lengths up to 4; a length byte of 5 throws.
        if (payloadLength > msg.length - 8) {
            throw new IllegalArgumentException("CAN frame length " + payloadLength + " exceeds available data " + (msg.length - 8));
        }
        payload = new byte[payloadLength];
        System.arraycopy(msg,8,payload,0,payloadLength);
    }

    public LinuxCanMsg (CanMessageBase msg) {
        canId = msg.getCanId();
        payloadLength = msg.getPayloadLength();
        payload = new byte[payloadLength];
        System.arraycopy(msg.getPayload(),0,payload,0,payloadLength);
    }

    public LinuxCanMsg(Cia315CanMsg cia315msg) {
        canId = cia315msg.getCanId();
        payloadLength = cia315msg.getPayloadLength();
        payload = new byte[payloadLength];
        System.arraycopy(cia315msg.getPayload(),0,payload,0,payloadLength);
    }

    public long getCanId() {
        return canId;
    }

    public byte[] getPayload() {
        return payload;
    }

    public int getPayloadLength() {
        return payloadLength;
    }

    public byte[] toBytes() {
        byte[] result = new byte[8 + payloadLength];

        result[0] = (byte) (0x000000ff & canId);
        result[1] = (byte) ((0x0000ff00 & canId) >> 8);
        result[2] = (byte) ((0x00ff0000 & canId) >> 16);
        result[3] = (byte) ((0xff000000 & canId) >> 24);
        result[4] = (byte) (payloadLength & 0x000000ff);

        System.arraycopy(payload,0,result,8,payloadLength);

        return result;
    }
}
