/*
 * The rider's heart rate (u8, beats a minute; 0 without a heart rate sensor).
 */
package com.veldanix.mob.tracklog.packets;

import com.veldanix.mob.tracklog.TrackLoggingError;
import com.veldanix.mob.tracklog.TrackLoggingException;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class Hrm extends Packet {
    public short heartRate;

    public Hrm(@NotNull UnsignedDataInputStream in) throws TrackLoggingException {
        super(PacketType.HRM);
        try {
            heartRate = in.unsignedByteToShort();
        } catch (IOException e) {
            throw new TrackLoggingException(TrackLoggingError.INTERNAL_IO_ERROR, e.getMessage());
        }
    }
}
