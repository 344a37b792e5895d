/*
 * A sample's location: position (GpsCoordinate), speed (u16, 0.01 m/s), heading (u16, 0.01 degrees).
 */
package com.veldanix.mob.tracklog.packets;

import com.veldanix.mob.tracklog.TrackLoggingError;
import com.veldanix.mob.tracklog.TrackLoggingException;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * The body is read in stream order: GpsCoordinate.read takes latitude, longitude and altitude
 * first, then speed and heading follow. Unlike FullLocation, there is no time of week and no
 * satellite count.
 */
public class ShortLocation extends Packet {
    public GpsCoordinate gpsCoordinate;
    public double speed;
    public double heading;

    public ShortLocation(@NotNull UnsignedDataInputStream in) throws TrackLoggingException {
        super(PacketType.SHORTLOCATION);
        try {
            gpsCoordinate = GpsCoordinate.read(in);
            // The raw u16 counts hundredths, so 1234 becomes 12.34, and the range is 0 to 655.35.
            speed = in.unsignedShortToInt() / 100.0;
            heading = in.unsignedShortToInt() / 100.0;
        } catch (IOException e) {
            // An IOException here, such as an EOFException when the stream ends inside the body,
            // is reported as INTERNAL_IO_ERROR with the stream's message.
            throw new TrackLoggingException(TrackLoggingError.INTERNAL_IO_ERROR, e.getMessage());
        }
    }
}
