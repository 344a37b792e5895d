/* Stand-in for the map engine's geographic bounding box (outside code). */
package com.brilabex.sdk.position;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class GeoBoundingBox implements Parcelable {
    private double top;
    private double left;
    private double bottom;
    private double right;

    public GeoBoundingBox(@NonNull GeoCoordinates topLeft, @NonNull GeoCoordinates bottomRight) {
        top = Math.max(topLeft.getLatitude(), bottomRight.getLatitude());
        bottom = Math.min(topLeft.getLatitude(), bottomRight.getLatitude());
        left = Math.min(topLeft.getLongitude(), bottomRight.getLongitude());
        right = Math.max(topLeft.getLongitude(), bottomRight.getLongitude());
    }

    public GeoBoundingBox(@NonNull GeoBoundingBox other) {
        top = other.top; left = other.left; bottom = other.bottom; right = other.right;
    }

    public GeoBoundingBox(@NonNull List<GeoCoordinates> points) {
        this(points.get(0), points.get(0));
        for (GeoCoordinates p : points) union(p);
    }

    protected GeoBoundingBox(Parcel in) {
        top = in.readDouble(); left = in.readDouble(); bottom = in.readDouble(); right = in.readDouble();
    }

    public GeoCoordinates getTopLeft() { return new GeoCoordinates(top, left); }

    public GeoCoordinates getBottomRight() { return new GeoCoordinates(bottom, right); }

    public GeoCoordinates getCenter() { return new GeoCoordinates((top + bottom) / 2, (left + right) / 2); }

    public boolean isValid() {
        return getTopLeft().isValid() && getBottomRight().isValid();
    }

    public boolean isEmpty() { return top == bottom && left == right; }

    public boolean contains(@NonNull GeoCoordinates c) {
        return c.getLatitude() <= top && c.getLatitude() >= bottom && c.getLongitude() >= left && c.getLongitude() <= right;
    }

    /** Grows this box to hold the coordinates. */
    public void union(@NonNull GeoCoordinates c) {
        if (!c.isValid()) return;
        top = Math.max(top, c.getLatitude());
        bottom = Math.min(bottom, c.getLatitude());
        left = Math.min(left, c.getLongitude());
        right = Math.max(right, c.getLongitude());
    }

    /** Grows this box to hold the other one. */
    public void union(@NonNull GeoBoundingBox other) {
        union(other.getTopLeft());
        union(other.getBottomRight());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GeoBoundingBox)) return false;
        GeoBoundingBox b = (GeoBoundingBox) o;
        return top == b.top && left == b.left && bottom == b.bottom && right == b.right;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(top, left, bottom, right);
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(top); dest.writeDouble(left); dest.writeDouble(bottom); dest.writeDouble(right);
    }

    public static final Creator<GeoBoundingBox> CREATOR = new Creator<GeoBoundingBox>() {
        @Override
        public GeoBoundingBox createFromParcel(Parcel in) { return new GeoBoundingBox(in); }

        @Override
        public GeoBoundingBox[] newArray(int size) { return new GeoBoundingBox[size]; }
    };
}
