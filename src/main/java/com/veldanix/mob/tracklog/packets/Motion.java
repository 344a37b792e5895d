/*
 * Motion sensor values: acceleration x, y, z (s16, mg), rotation rate x, y, z (s16, 0.1 deg/s)
 * and lean angle (s16, 0.1 degrees).
 */
package com.veldanix.mob.tracklog.packets;

import com.veldanix.mob.tracklog.TrackLoggingError;
import com.veldanix.mob.tracklog.TrackLoggingException;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class Motion extends Packet {
    public final short[] acceleration = new short[3];
    public final double[] rotationRate = new double[3];
    public double leanAngle;

    public Motion(@NotNull UnsignedDataInputStream in) throws TrackLoggingException {
        super(PacketType.MOTION);
        try {
            for (int i = 0; i < 3; i++) {
                acceleration[i] = in.readShort();
            }
            for (int i = 0; i < 3; i++) {
                rotationRate[i] = in.readShort() / 10.0;
            }
            leanAngle = in.readShort() / 10.0;
        } catch (IOException e) {
            throw new TrackLoggingException(TrackLoggingError.INTERNAL_IO_ERROR, e.getMessage());
        }
    }
}
