/*
 * The packet a record of the track log starts with: GNSS week number (u16), leap seconds (u8),
 * log format version (u8) and the CCU's session counter (u32).
 */
package com.veldanix.mob.tracklog.packets;

import com.veldanix.mob.tracklog.TrackLoggingError;
import com.veldanix.mob.tracklog.TrackLoggingException;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class CcuPacket extends Packet {
    public int weekNumber;
    public int leapSeconds;
    public short logVersion;
    public long sessionCounter;

    public CcuPacket(@NotNull UnsignedDataInputStream in) throws TrackLoggingException {
        super(PacketType.CCUPACKET);
        try {
            weekNumber = in.unsignedShortToInt();
            leapSeconds = in.unsignedByteToShort();
            logVersion = in.unsignedByteToShort();
            sessionCounter = in.unsignedIntToLong();
        } catch (IOException e) {
            throw new TrackLoggingException(TrackLoggingError.INTERNAL_IO_ERROR, e.getMessage());
        }
    }
}
