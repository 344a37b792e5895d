/* Stand-in for the map engine's data of a route label (outside code): text, anchor and sizes. */
package com.brilabex.sdk.map.object.data;

import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilabex.sdk.map.object.MapSmartLabel;
import com.brilabex.sdk.map.object.StyledText;
import com.brilabex.sdk.position.GeoCoordinates;
import com.brilabex.sdk.route.Route;

public class SmartLabelData extends ViewObjectData {
    @NonNull private final Route mRoute;
    @Nullable private StyledText mText;
    @NonNull private PointF mAnchorPosition = new PointF(0.5f, 0.5f);
    @NonNull private Rect mClickableArea = new Rect();
    @Nullable private Point mForcedSize;
    @Nullable private Point mMaxImageSize;
    @Nullable private Point mMaxTextSize;

    private SmartLabelData(@NonNull Route route) {
        super(route.getRouteGeometry().isEmpty() ? GeoCoordinates.Invalid : route.getRouteGeometry().get(0));
        mRoute = route;
    }

    protected SmartLabelData(Parcel in) {
        super(in);
        mRoute = in.readParcelable(Route.class.getClassLoader());
    }

    @NonNull
    public Route getRoute() { return mRoute; }

    @Nullable
    public StyledText getText() { return mText; }

    @NonNull
    public PointF getAnchorPosition() { return mAnchorPosition; }

    @NonNull
    public Rect getClickableArea() { return mClickableArea; }

    @Nullable
    public Point getForcedSize() { return mForcedSize; }

    @Nullable
    public Point getMaxImageSize() { return mMaxImageSize; }

    @Nullable
    public Point getMaxTextSize() { return mMaxTextSize; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(mRoute, flags);
    }

    public static final class Builder extends ViewObjectDataBuilder<Builder, MapSmartLabel, SmartLabelData> {
        public Builder(@NonNull Route route, @NonNull ObjectCreator<MapSmartLabel, SmartLabelData> factory) {
            super(new SmartLabelData(route), factory);
        }

        public Builder setText(@NonNull StyledText text) {
            mData.mText = text;
            return this;
        }

        public Builder setAnchorPosition(@NonNull PointF anchor) {
            mData.mAnchorPosition = anchor;
            return this;
        }

        public Builder setClickableArea(@NonNull Rect area) {
            mData.mClickableArea = area;
            return this;
        }

        public Builder setForcedSize(@Nullable Point size) {
            mData.mForcedSize = size;
            return this;
        }

        public Builder setMaxImageSize(@Nullable Point size) {
            mData.mMaxImageSize = size;
            return this;
        }

        public Builder setMaxTextSize(@Nullable Point size) {
            mData.mMaxTextSize = size;
            return this;
        }
    }

    public static final Parcelable.Creator<SmartLabelData> CREATOR = new Parcelable.Creator<SmartLabelData>() {
        @Override
        public SmartLabelData createFromParcel(Parcel in) { return new SmartLabelData(in); }

        @Override
        public SmartLabelData[] newArray(int size) { return new SmartLabelData[size]; }
    };
}
