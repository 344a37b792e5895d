/*
 * A position: latitude and longitude in degrees, altitude in metres.
 */
package com.veldanix.mob.tracklog.packets;

import java.io.Serializable;

public class GpsCoordinate implements Serializable {
    /** Latitude and longitude are logged in units of 1e-7 degrees. */
    public static final double DEGREE_FACTOR = 1e-7;

    public final double latitude;
    public final double longitude;
    public final double altitude;

    public GpsCoordinate(double latitude, double longitude, double altitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }

    /** Reads latitude and longitude (signed 32 bit, 1e-7 degrees) and altitude (signed 16 bit, dm). */
    static GpsCoordinate read(UnsignedDataInputStream in) throws java.io.IOException {
        double latitude = in.readInt() * DEGREE_FACTOR;
        double longitude = in.readInt() * DEGREE_FACTOR;
        double altitude = in.readShort() / 10.0;
        return new GpsCoordinate(latitude, longitude, altitude);
    }

    @Override
    public String toString() {
        return String.format("%.7f,%.7f,%.1f", latitude, longitude, altitude);
    }
}
