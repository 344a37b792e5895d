/*
 * Decodes the five payload bytes of a four-stroke offroad data 20 packet, whose fields are packed
 * across byte boundaries. The bytes are first regrouped into a six-byte buffer where each field
 * starts on a byte boundary. A second stream over that buffer then yields engine speed, throttle
 * position, gear position and ignition timing.
 */
package com.veldanix.mob.tracklog.packets;

import com.veldanix.mob.tracklog.TrackLoggingError;
import com.veldanix.mob.tracklog.TrackLoggingException;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class Offroad4StrokeD20 extends D20 {

    private static final double IGAP_FACTOR =  0.5;
    private static final double ITHM_FACTOR = 0.5;
    /**
     * Engine speed.
     */
    public int engineSpeed;

    /**
     * Throttle position.
     * A value of X means that the physical value is 0,5X.
     */
    public double throttlePosition;

    /**
     * Gear position.
     */
    public short gearPosition;

    /**
     * Ignition timing.
     * A value of X means that the physical value is 0,5X.
     */
    public double ignitionTiming;

    public Offroad4StrokeD20(@NotNull UnsignedDataInputStream unsignedDataInputStream) throws TrackLoggingException {
        super(PacketType.FOUR_STROKE_D20);

        try {
            // The 40 input bits hold a 15-bit engine speed, an 8-bit throttle, a 3-bit gear and a
            // 9-bit ignition timing; the lowest five bits of byte[4] are not used.
            byte _byte[] = new byte[5];
            byte temp[] = new byte[6];

            unsignedDataInputStream.readFully(_byte);

            // byte[0] and byte[1] are taken over unchanged
            temp[0] = _byte[0];
            temp[1] = _byte[1];

            // Bit manipulation
            // temp[2]: lowest bit of byte[1], followed by bits 7..1 of byte[2]
            temp[2] = (byte) (((_byte[1] & 0x01) << 7)
                    | ((_byte[2] & 0x80) >> 1)
                    | ((_byte[2] & 0x40) >> 1)
                    | ((_byte[2] & 0x20) >> 1)
                    | ((_byte[2] & 0x10) >> 1)
                    | ((_byte[2] & 0x08) >> 1)
                    | ((_byte[2] & 0x04) >> 1)
                    | ((_byte[2] & 0x02) >> 1));

            // temp[3]: lowest bit of byte[2], followed by bits 7..6 of byte[3]
            temp[3] = (byte) (((_byte[2] & 0x01) << 2)
                    | ((_byte[3] & 0x80) >> 6)
                    | ((_byte[3] & 0x40) >> 6));

            // temp[4]: bit 5 of byte[3]
            temp[4] = (byte) ((_byte[3] & 0x20) >> 5);

            // temp[5]: bits 4..0 of byte[3], followed by bits 7..5 of byte[4]
            temp[5] = (byte) (((_byte[3] & 0x10) << 3)
                    | ((_byte[3] & 0x08) << 3)
                    | ((_byte[3] & 0x04) << 3)
                    | ((_byte[3] & 0x02) << 3)
                    | ((_byte[3] & 0x01) << 3)
                    | ((_byte[4] & 0x80) >> 5)
                    | ((_byte[4] & 0x40) >> 5)
                    | ((_byte[4] & 0x20) >> 5));

            // The parameter now refers to a stream over temp, so the remaining reads consume the
            // regrouped buffer and not the caller's stream.
            unsignedDataInputStream = new UnsignedDataInputStream(
                    new ByteArrayInputStream(temp));

            // The shift drops the lowest bit of byte[1], which belongs to throttle and was already
            // moved into temp[2], leaving the 15-bit speed.
            this.engineSpeed = unsignedDataInputStream.unsignedShortToInt() >> 1;
            this.throttlePosition = unsignedDataInputStream.unsignedByteToShort() * IGAP_FACTOR;
            // Gear is 0..7; for example, a byte[2] ending in bit 1 and a byte[3] starting with
            // bits 10 give temp[3] = 0b110 = 6.
            this.gearPosition = unsignedDataInputStream.unsignedByteToShort();
            // temp[4] is only 0 or 1 and temp[5] holds the low eight bits, so this 9-bit value is
            // never negative and ignition timing spans 0.0..255.5.
            this.ignitionTiming = unsignedDataInputStream.readShort() * ITHM_FACTOR;
        } catch (IOException e) {
            throw new TrackLoggingException(TrackLoggingError.INTERNAL_IO_ERROR, e.getMessage());
        }
    }
}
