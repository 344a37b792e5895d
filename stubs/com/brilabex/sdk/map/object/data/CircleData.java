/* Stand-in for the map engine's data of a circle drawn on the map (outside code): centre, radius
 * in metres, fill and line colours. */
package com.brilabex.sdk.map.object.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.brilabex.sdk.map.object.MapCircle;
import com.brilabex.sdk.position.GeoCoordinates;

public class CircleData extends ViewObjectData {
    private double mRadius;
    private int mFillColor;
    private int mLineColor;

    private CircleData(@NonNull GeoCoordinates center) {
        super(center);
    }

    protected CircleData(Parcel in) {
        super(in);
        mRadius = in.readDouble();
        mFillColor = in.readInt();
        mLineColor = in.readInt();
    }

    public double getRadius() { return mRadius; }

    public int getFillColor() { return mFillColor; }

    public int getLineColor() { return mLineColor; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeDouble(mRadius);
        dest.writeInt(mFillColor);
        dest.writeInt(mLineColor);
    }

    public static final class Builder extends ViewObjectDataBuilder<Builder, MapCircle, CircleData> {
        public Builder(@NonNull GeoCoordinates center, @NonNull ObjectCreator<MapCircle, CircleData> factory) {
            super(new CircleData(center), factory);
        }

        public Builder setRadius(double radius) {
            mData.mRadius = radius;
            return this;
        }

        public Builder setFillColor(int color) {
            mData.mFillColor = color;
            return this;
        }

        public Builder setLineColor(int color) {
            mData.mLineColor = color;
            return this;
        }
    }

    public static final Parcelable.Creator<CircleData> CREATOR = new Parcelable.Creator<CircleData>() {
        @Override
        public CircleData createFromParcel(Parcel in) { return new CircleData(in); }

        @Override
        public CircleData[] newArray(int size) { return new CircleData[size]; }
    };
}
