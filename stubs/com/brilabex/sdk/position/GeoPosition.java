/* Stand-in for the map engine's position fix (outside code): coordinates, speed, course and accuracies. */
package com.brilabex.sdk.position;

import androidx.annotation.NonNull;

public class GeoPosition {
    public static final GeoPosition Invalid = new GeoPosition(GeoCoordinates.Invalid, -1, -1, 0);

    private final GeoCoordinates coordinates;
    private final double speed;
    private final double course;
    private final long timestamp;
    private final float latitudeAccuracy;
    private final float longitudeAccuracy;
    private final float altitudeAccuracy;

    public GeoPosition(@NonNull GeoCoordinates coordinates, double speed, double course, long timestamp) {
        this(coordinates, speed, course, timestamp, 0f, 0f, 0f);
    }

    public GeoPosition(@NonNull GeoCoordinates coordinates, double speed, double course, long timestamp,
                       float latitudeAccuracy, float longitudeAccuracy, float altitudeAccuracy) {
        this.coordinates = coordinates;
        this.speed = speed;
        this.course = course;
        this.timestamp = timestamp;
        this.latitudeAccuracy = latitudeAccuracy;
        this.longitudeAccuracy = longitudeAccuracy;
        this.altitudeAccuracy = altitudeAccuracy;
    }

    @NonNull
    public GeoCoordinates getCoordinates() { return coordinates; }

    /** Speed in m/s, -1 when unknown. */
    public double getSpeed() { return speed; }

    /** Course in degrees, -1 when unknown. */
    public double getCourse() { return course; }

    public long getTimestamp() { return timestamp; }

    public float getLatitudeAccuracy() { return latitudeAccuracy; }

    public float getLongitudeAccuracy() { return longitudeAccuracy; }

    public float getAltitudeAccuracy() { return altitudeAccuracy; }

    public boolean isValid() { return coordinates.isValid(); }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GeoPosition)) return false;
        GeoPosition p = (GeoPosition) o;
        return coordinates.equals(p.coordinates) && speed == p.speed && course == p.course && timestamp == p.timestamp;
    }

    @Override
    public int hashCode() { return java.util.Objects.hash(coordinates, speed, course, timestamp); }
}
