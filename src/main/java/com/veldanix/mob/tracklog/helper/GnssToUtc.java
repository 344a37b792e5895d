/*
 * GNSS time (GPS week number and time of week) to UTC milliseconds since 1970.
 */
package com.veldanix.mob.tracklog.helper;

public final class GnssToUtc {
    /** 1980-01-06T00:00:00Z, the start of GPS week 0, in ms since 1970. */
    public static final long GPS_EPOCH_MS = 315964800000L;
    private static final long WEEK_MS = 7L * 24 * 60 * 60 * 1000;

    private GnssToUtc() {
    }

    /**
     * @param weekNumber   GPS week number
     * @param sowTimestamp time of week in ms
     * @param leapSeconds  seconds GPS time is ahead of UTC
     */
    public static long convertToMs(int weekNumber, long sowTimestamp, int leapSeconds) {
        return GPS_EPOCH_MS + weekNumber * WEEK_MS + sowTimestamp - leapSeconds * 1000L;
    }
}
