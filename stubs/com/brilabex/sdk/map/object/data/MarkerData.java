/* Stand-in for the map engine's data of a marker (outside code): position, icon factory and anchor. */
package com.brilabex.sdk.map.object.data;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilabex.sdk.map.object.BitmapFactory;
import com.brilabex.sdk.map.object.MapMarker;
import com.brilabex.sdk.position.GeoCoordinates;

public class MarkerData extends ViewObjectData {
    @Nullable private BitmapFactory mBitmapFactory;
    @NonNull private PointF mAnchorPosition = new PointF(0.5f, 1f);

    private MarkerData(@NonNull GeoCoordinates coordinates) {
        super(coordinates);
    }

    private MarkerData(@NonNull Point screenPosition) {
        super(screenPosition);
    }

    protected MarkerData(Parcel in) {
        super(in);
        mAnchorPosition = new PointF(in.readFloat(), in.readFloat());
    }

    @Nullable
    public BitmapFactory getBitmapFactory() { return mBitmapFactory; }

    @NonNull
    public PointF getAnchorPosition() { return mAnchorPosition; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(mAnchorPosition.x);
        dest.writeFloat(mAnchorPosition.y);
    }

    public static final class Builder extends ViewObjectDataBuilder<Builder, MapMarker, MarkerData> {
        public Builder(@NonNull GeoCoordinates coordinates, @NonNull ObjectCreator<MapMarker, MarkerData> factory) {
            super(new MarkerData(coordinates), factory);
        }

        public Builder(@NonNull Point screenPosition, @NonNull ObjectCreator<MapMarker, MarkerData> factory) {
            super(new MarkerData(screenPosition), factory);
        }

        public Builder withIcon(@NonNull BitmapFactory bitmapFactory) {
            mData.mBitmapFactory = bitmapFactory;
            return this;
        }

        public Builder setAnchorPosition(float x, float y) {
            return setAnchorPosition(new PointF(x, y));
        }

        public Builder setAnchorPosition(@NonNull PointF anchor) {
            mData.mAnchorPosition = anchor;
            return this;
        }
    }

    public static final Parcelable.Creator<MarkerData> CREATOR = new Parcelable.Creator<MarkerData>() {
        @Override
        public MarkerData createFromParcel(Parcel in) { return new MarkerData(in); }

        @Override
        public MarkerData[] newArray(int size) { return new MarkerData[size]; }
    };
}
