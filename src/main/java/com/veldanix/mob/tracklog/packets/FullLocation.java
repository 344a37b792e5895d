/*
 * The record header's location: GNSS time of week (u32, ms), position (GpsCoordinate), speed
 * (u16, 0.01 m/s), heading (u16, 0.01 degrees) and satellites used (u8).
 */
package com.veldanix.mob.tracklog.packets;

import com.veldanix.mob.tracklog.TrackLoggingError;
import com.veldanix.mob.tracklog.TrackLoggingException;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class FullLocation extends Packet {
    public long sowTimestamp;
    public GpsCoordinate gpsCoordinate;
    public double speed;
    public double heading;
    public short satellites;

    public FullLocation(@NotNull UnsignedDataInputStream in) throws TrackLoggingException {
        super(PacketType.FULLLOCATION);
        try {
            sowTimestamp = in.unsignedIntToLong();
            gpsCoordinate = GpsCoordinate.read(in);
            speed = in.unsignedShortToInt() / 100.0;
            heading = in.unsignedShortToInt() / 100.0;
            satellites = in.unsignedByteToShort();
        } catch (IOException e) {
            throw new TrackLoggingException(TrackLoggingError.INTERNAL_IO_ERROR, e.getMessage());
        }
    }
}
