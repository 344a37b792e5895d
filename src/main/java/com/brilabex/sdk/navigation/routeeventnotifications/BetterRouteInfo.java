/*
 * Immutable value carried with a better-route notification: three int measures (time difference,
 * length difference and distance to the split point), the split point, the detour area's bounding
 * box and the alternative route. Instances are built either from all six values or from a Parcel.
 * writeToParcel writes the three ints first, then the three parcelables, then the two flags, and the Parcel
 * constructor reads them back in exactly that order. equals and hashCode cover all six fields and
 * treat two null object fields as equal.
 */
package com.brilabex.sdk.navigation.routeeventnotifications;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilabex.sdk.BaseNativeParcelable;
import com.brilabex.sdk.position.GeoBoundingBox;
import com.brilabex.sdk.position.GeoCoordinates;
import com.brilabex.sdk.route.Route;

/**
 * Holds information about situation when route that would provide better
 * conditions compared to the current one, was found.
 */
public class BetterRouteInfo extends BaseNativeParcelable {

    private final int mTimeDiff;
    private final int mLengthDiff;
    private final int mSplitDistance;
    private final GeoCoordinates mSplitPoint;
    private final GeoBoundingBox mDetourAreaBoundary;
    private final Route mAlternativeRoute;
    private boolean mScoutRoute;
    private boolean mComputationFinished;

    /**
     * Create BetterRouteInfo instance.
     *
     * @param timeDiff difference in travel time
     * @param lengthDiff difference in route length
     * @param splitDistance distance to split point
     * @param splitPoint split point
     * @param detourAreaBoundary area boundary
     * @param alternativeRoute alternative route
     */
    public BetterRouteInfo(int timeDiff, int lengthDiff, int splitDistance, GeoCoordinates splitPoint,
                           GeoBoundingBox detourAreaBoundary, Route alternativeRoute) {
        mTimeDiff = timeDiff;
        mLengthDiff = lengthDiff;
        mSplitDistance = splitDistance;
        mSplitPoint = splitPoint;
        mDetourAreaBoundary = detourAreaBoundary;
        mAlternativeRoute = alternativeRoute;
    }

    /**
     * Rebuilds from a Parcel in the order writeToParcel writes; the object fields come back null
     * if null was written, since nothing here checks them.
     */
    /**
     * A better route found by the scout computation: whether the computation has finished.
     */
    public BetterRouteInfo(int timeDiff, int lengthDiff, int splitDistance, GeoCoordinates splitPoint,
                           GeoBoundingBox detourAreaBoundary, Route alternativeRoute, boolean computationFinished) {
        this(timeDiff, lengthDiff, splitDistance, splitPoint, detourAreaBoundary, alternativeRoute);
        mScoutRoute = true;
        mComputationFinished = computationFinished;
    }

    public boolean isScoutRoute() {
        return mScoutRoute;
    }

    public boolean isComputationFinished() {
        return mComputationFinished;
    }

    /**
     * The route the scout computation offers instead of the current one.
     */
    public Route getNewRoute() {
        return mAlternativeRoute;
    }

    protected BetterRouteInfo(Parcel in) {
        mTimeDiff = in.readInt();
        mLengthDiff = in.readInt();
        mSplitDistance = in.readInt();
        mSplitPoint = in.readParcelable(GeoCoordinates.class.getClassLoader());
        mDetourAreaBoundary = in.readParcelable(GeoBoundingBox.class.getClassLoader());
        mAlternativeRoute = in.readParcelable(Route.class.getClassLoader());
        mScoutRoute = in.readByte() != 0;
        mComputationFinished = in.readByte() != 0;
    }

    /**
     * Describes alternative route to current one.
     * @return alternative route
     */
    public Route getAlternativeRoute() {
        return mAlternativeRoute;
    }

    /**
     * Bounding box of area where the detour has its leg on the current route.
     * @return the area bounding box
     */
    public GeoBoundingBox getDetourAreaBoundary() {
        return mDetourAreaBoundary;
    }

    /**
     * Distance saving compared to the current route.
     * @return distance saving
     */
    public int getLengthDiff() {
        return mLengthDiff;
    }

    /**
     * Position of the split point relative to current position.
     * @return the distance of split point
     */
    public int getSplitDistance() {
        return mSplitDistance;
    }

    /**
     * Recommended split point.
     * @return split point
     */
    public GeoCoordinates getSplitPoint() {
        return mSplitPoint;
    }

    /**
     * Time saving compared to the current route.
     * @return time saving
     */
    public int getTimeDiff() {
        return mTimeDiff;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints first, then the three parcelables; this order is the layout the Parcel constructor
        // depends on.
        dest.writeInt(mTimeDiff);
        dest.writeInt(mLengthDiff);
        dest.writeInt(mSplitDistance);
        dest.writeParcelable(mSplitPoint, flags);
        dest.writeParcelable(mDetourAreaBoundary, flags);
        dest.writeParcelable(mAlternativeRoute, flags);
        dest.writeByte((byte) (mScoutRoute ? 1 : 0));
        dest.writeByte((byte) (mComputationFinished ? 1 : 0));
    }

    /**
     * Required by the Parcelable contract: Parcel readers use CREATOR to rebuild instances through
     * the Parcel constructor.
     */
    public static final Creator<BetterRouteInfo> CREATOR = new Creator<BetterRouteInfo>() {
        @Override
        public BetterRouteInfo createFromParcel(Parcel in) {
            return new BetterRouteInfo(in);
        }

        @Override
        public BetterRouteInfo[] newArray(int size) {
            return new BetterRouteInfo[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rather than an exact class match, so a subclass instance can equal a
        // BetterRouteInfo with the same fields.
        if (!(o instanceof BetterRouteInfo)) return false;

        BetterRouteInfo that = (BetterRouteInfo) o;

        if (mTimeDiff != that.mTimeDiff) return false;
        if (mLengthDiff != that.mLengthDiff) return false;
        if (mSplitDistance != that.mSplitDistance) return false;
        // Null-safe comparison: two null split points count as equal, and one null against one
        // value counts as different; the next two checks work the same way.
        if (mSplitPoint != null ? !mSplitPoint.equals(that.mSplitPoint) : that.mSplitPoint != null)
            return false;
        if (mDetourAreaBoundary != null ? !mDetourAreaBoundary.equals(that.mDetourAreaBoundary) : that.mDetourAreaBoundary != null)
            return false;
        return mAlternativeRoute != null ? mAlternativeRoute.equals(that.mAlternativeRoute) : that.mAlternativeRoute == null;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31, using 0 for a null object field; with time 10,
        // length 0, split 0 and all objects null, the result is 10 * 31^5 = 286291510.
        int result = mTimeDiff;
        result = 31 * result + mLengthDiff;
        result = 31 * result + mSplitDistance;
        result = 31 * result + (mSplitPoint != null ? mSplitPoint.hashCode() : 0);
        result = 31 * result + (mDetourAreaBoundary != null ? mDetourAreaBoundary.hashCode() : 0);
        result = 31 * result + (mAlternativeRoute != null ? mAlternativeRoute.hashCode() : 0);
        return result;
    }
}
