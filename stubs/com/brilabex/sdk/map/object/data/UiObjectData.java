/* Stand-in for the map engine's data of a view drawn on the map (outside code): the view factory and
 * the anchor of the view. */
package com.brilabex.sdk.map.object.data;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.brilabex.sdk.map.object.UiObject;
import com.brilabex.sdk.position.GeoCoordinates;

public class UiObjectData extends ViewObjectData {
    @NonNull private final UiObject.ViewFactory mFactory;
    @NonNull private PointF mAnchor = new PointF(0.5f, 1f);

    private UiObjectData(@NonNull GeoCoordinates position, @NonNull UiObject.ViewFactory factory) {
        super(position);
        mFactory = factory;
    }

    protected UiObjectData(Parcel in) {
        super(in);
        mFactory = in.readParcelable(UiObject.ViewFactory.class.getClassLoader());
        mAnchor = new PointF(in.readFloat(), in.readFloat());
    }

    @NonNull
    public UiObject.ViewFactory getFactory() { return mFactory; }

    @NonNull
    public PointF getAnchor() { return mAnchor; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(mFactory, flags);
        dest.writeFloat(mAnchor.x);
        dest.writeFloat(mAnchor.y);
    }

    public static final class Builder extends ViewObjectDataBuilder<Builder, UiObject, UiObjectData> {
        public Builder(@NonNull GeoCoordinates position, @NonNull UiObject.ViewFactory factory, @NonNull ObjectCreator<UiObject, UiObjectData> creator) {
            super(new UiObjectData(position, factory), creator);
        }

        public Builder setAnchor(@NonNull PointF anchor) {
            mData.mAnchor = anchor;
            return this;
        }
    }

    public static final Parcelable.Creator<UiObjectData> CREATOR = new Parcelable.Creator<UiObjectData>() {
        @Override
        public UiObjectData createFromParcel(Parcel in) { return new UiObjectData(in); }

        @Override
        public UiObjectData[] newArray(int size) { return new UiObjectData[size]; }
    };
}
