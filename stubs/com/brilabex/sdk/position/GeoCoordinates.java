/* Stand-in for the map engine's WGS84 coordinates (outside code). */
package com.brilabex.sdk.position;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class GeoCoordinates implements Parcelable {
    public static final double INVALID_VALUE = Double.NaN;
    private static final double EARTH_RADIUS_M = 6371008.8;

    /** Coordinates that stand for "no position". */
    public static final GeoCoordinates Invalid = new GeoCoordinates();

    private final double latitude;
    private final double longitude;
    private final double altitude;

    public GeoCoordinates() {
        this(INVALID_VALUE, INVALID_VALUE, INVALID_VALUE);
    }

    public GeoCoordinates(double latitude, double longitude) {
        this(latitude, longitude, INVALID_VALUE);
    }

    public GeoCoordinates(double latitude, double longitude, double altitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }

    public GeoCoordinates(@NonNull GeoCoordinates other) {
        this(other.latitude, other.longitude, other.altitude);
    }

    protected GeoCoordinates(Parcel in) {
        this(in.readDouble(), in.readDouble(), in.readDouble());
    }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    public double getAltitude() { return altitude; }

    /** True when latitude and longitude are numbers within their ranges. */
    public boolean isValid() {
        return !Double.isNaN(latitude) && !Double.isNaN(longitude)
                && latitude >= -90 && latitude <= 90 && longitude >= -180 && longitude <= 180;
    }

    /** Great-circle distance in metres (haversine); -1 when either side is invalid. */
    public double distanceTo(@NonNull GeoCoordinates other) {
        if (!isValid() || !other.isValid()) return -1;
        double dLat = Math.toRadians(other.latitude - latitude);
        double dLon = Math.toRadians(other.longitude - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(latitude)) * Math.cos(Math.toRadians(other.latitude))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_M * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GeoCoordinates)) return false;
        GeoCoordinates that = (GeoCoordinates) o;
        return Double.compare(latitude, that.latitude) == 0 && Double.compare(longitude, that.longitude) == 0
                && Double.compare(altitude, that.altitude) == 0;
    }

    @Override
    public int hashCode() {
        int result = Double.hashCode(latitude);
        result = 31 * result + Double.hashCode(longitude);
        return 31 * result + Double.hashCode(altitude);
    }

    @NonNull
    @Override
    public String toString() {
        return "GeoCoordinates(" + latitude + ", " + longitude + ")";
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(altitude);
    }

    public static final Creator<GeoCoordinates> CREATOR = new Creator<GeoCoordinates>() {
        @Override
        public GeoCoordinates createFromParcel(Parcel in) { return new GeoCoordinates(in); }

        @Override
        public GeoCoordinates[] newArray(int size) { return new GeoCoordinates[size]; }
    };
}
