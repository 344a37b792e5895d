/*
 * One point of a track: the UTC time and position a record of the binary track log starts with.
 */
package com.veldanix.mob.tracklog;

import java.io.Serializable;

public class DataPoint implements Serializable {
    public final long utcTimeMs;
    public final double latitude;
    public final double longitude;
    public final double altitude;

    public DataPoint(long utcTimeMs, double latitude, double longitude, double altitude) {
        this.utcTimeMs = utcTimeMs;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }
}
