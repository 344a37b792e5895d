/*
 * Holds the data of one route waypoint: three coordinates (original, on-road and selected), a list
 * of mapped coordinates, a delay, type and status codes, distance from start, an optional string
 * payload and a replaceable vehicle info. Every package-level convenience constructor passes its
 * values to the protected full constructor. Fields it is not given get defaults: the missing
 * coordinates repeat one given position, distance from start becomes 0 and vehicle info becomes
 * null. Instances travel through Android parcels, so writeToParcel and the Parcel constructor must
 * keep exactly the same field order. Equality and hashing cover every field except the payload,
 * and the nested VehicleInfo is a single mutable weight parcelled the same way.
 */
package com.brilabex.sdk.route;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilabex.sdk.BaseNativeParcelable;
import com.brilabex.sdk.position.GeoCoordinates;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Representation of a waypoint of a route, with its positions, type, status and optional payload.
 */
public class Waypoint extends BaseNativeParcelable {

    /**
     * Creator used for creation of Waypoint instance from parcel.
     */
    public static final Parcelable.Creator<Waypoint> CREATOR = new Parcelable.Creator<Waypoint>() {
        @Override
        public Waypoint createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads the fields back in the order
            // writeToParcel wrote them.
            return new Waypoint(source);
        }

        @Override
        public Waypoint[] newArray(int size) {
            // Java fills the new array with nulls; the parcel framework fills in the elements.
            return new Waypoint[size];
        }
    };

    /**
     * Module defining waypoint types.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface Type {
        /**
         * Beginning of route.
         */
        int Start = 0;
        /**
         * Final destination of route.
         */
        int End = 1;
        /**
         * One of the middle points of route.
         */
        int Via = 2;
    }

    /**
     * Module defining statuses of a waypoint.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface Status {
        /**
         * Waypoint was not reached.
         */
        int Ahead = 0;
        /**
         * Waypoint was reached.
         */
        int Reached = 1;
    }

    /**
     * Original coordinate on which waypoint was set.
     */
    @NonNull
    private final GeoCoordinates mOriginalPosition;

    /**
     * Coordinate on a road, used for routing.
     */
    @NonNull
    private final GeoCoordinates mNavigablePosition;

    /**
     * Coordinate selected for this waypoint.
     */
    @NonNull
    private final GeoCoordinates mSelectedPosition;

    /**
     * List of coordinates mapped for this waypoint.
     *
     * @see #getMappedPositions()
     */
    @NonNull
    private final List<GeoCoordinates> mMappedPositions;

    /**
     * Delay of the waypoint.
     */
    private final long mDelay;

    /**
     * Waypoint type.
     *
     * @see #getType()
     */
    @Type
    private final int mType;

    /**
     * State of a waypoint.
     */
    @Status
    private final int mStatus;

    /**
     * Distance from start of route.
     */
    private final int mDistanceFromStart;

    /**
     * Payload of the waypoint.
     *
     * @see #getPayload()
     */
    @Nullable
    private final String mPayload;

    /**
     * Info about vehicle for the waypoint.
     */
    @Nullable
    private VehicleInfo mVehicleInfo;

    /**
     * Internal constructor used to create new instance.
     *
     * @param originalPosition   original coordinate
     * @param navigablePosition  coordinate on a road, selected for routing
     * @param selectedPosition   selected coordinate
     * @param mappedPositions    mapped coordinates
     * @param delay              delay of a waypoint
     * @param type               type of a waypoint
     * @param status             status of a waypoint
     * @param distanceFromStart  distance from start of route
     * @param payload            payload of a waypoint
     * @param vehicleInfo        vehicle info of a waypoint
     */
    protected Waypoint(@NonNull GeoCoordinates originalPosition,
                       @NonNull GeoCoordinates navigablePosition,
                       @NonNull GeoCoordinates selectedPosition,
                       @NonNull List<GeoCoordinates> mappedPositions,
                       long delay,
                       @Type int type,
                       @Status int status,
                       int distanceFromStart,
                       @Nullable String payload,
                       @Nullable VehicleInfo vehicleInfo) {
        this.mOriginalPosition = originalPosition;
        this.mNavigablePosition = navigablePosition;
        this.mSelectedPosition = selectedPosition;
        // The read-only wrapper stops callers of getMappedPositions from changing the list. It is
        // a view, not a copy, so later changes the caller makes to its own list would show
        // through.
        this.mMappedPositions = Collections.unmodifiableList(mappedPositions);
        this.mDelay = delay;
        this.mType = type;
        this.mStatus = status;
        this.mDistanceFromStart = distanceFromStart;
        this.mPayload = payload;
        // Vehicle info is the only field that is not final; setVehicleInfo can replace it after
        // construction.
        this.mVehicleInfo = vehicleInfo;
    }

    /**
     * Constructs Waypoint using given parameters.
     *
     * @param position coordinate of a waypoint
     * @param delay    delay of a waypoint
     * @param type     type of a waypoint
     * @param status   status of a waypoint
     * @param payload  payload of a waypoint
     */
    Waypoint(@NonNull GeoCoordinates position,
             long delay,
             @Type int type,
             @Status int status,
             @Nullable String payload) {
        // The single position fills all three coordinate fields and is the only mapped entry. For
        // example, Waypoint(p, 5000, Type.Via, Status.Ahead, "x") gives original = navigable =
        // selected = p, mapped = [p], distance 0 and no vehicle info.
        this(position, position, position, Collections.singletonList(position), delay, type, status, 0, payload, null);
    }

    /**
     * Constructs Waypoint using given parameters.
     *
     * @param originalPosition  original coordinate
     * @param navigablePosition coordinate on a road, selected for routing
     * @param delay             delay of a waypoint
     * @param type              type of a waypoint
     * @param status            status of a waypoint
     * @param distanceFromStart distance from start of route
     * @param payload           payload of a waypoint
     * @param vehicleInfo       vehicle info of a waypoint
     */
    Waypoint(@NonNull GeoCoordinates originalPosition,
             @NonNull GeoCoordinates navigablePosition,
             long delay,
             @Type int type,
             @Status int status,
             int distanceFromStart,
             @Nullable String payload,
             @Nullable VehicleInfo vehicleInfo) {
        // The selected position and the single mapped entry both take the navigable position, not
        // the original one, so only getOriginalPosition can differ from the others.
        this(originalPosition, navigablePosition, navigablePosition, Collections.singletonList(navigablePosition),
                delay, type, status, distanceFromStart, payload, vehicleInfo);
    }

    /**
     * Constructs Waypoint with given parameters.
     *
     * @param position coordinate of created waypoint
     * @param type     type of created waypoint
     * @param status   status of created waypoint
     * @param payload  payload of created waypoint
     */
    Waypoint(@NonNull GeoCoordinates position,
             @Type int type,
             @Status int status,
             @Nullable String payload) {
        // Same result as the five-argument form with a delay of 0.
        this(position, position, position, Collections.singletonList(position), 0, type, status, 0, payload, null);
    }

    /**
     * Constructs Waypoint with given parameters.
     *
     * @param position coordinate of created waypoint
     * @param type     type of created waypoint
     * @param payload  payload of created waypoint
     */
    Waypoint(@NonNull GeoCoordinates position,
             @Type int type,
             @Nullable String payload) {
        // New waypoints made this way start as not yet reached.
        this(position, type, Status.Ahead, payload);
    }

    /**
     * Internal constructor used for creation of waypoint from Parcel.
     *
     * @param in Parcel
     */
    protected Waypoint(Parcel in) {
        // Each read takes the next value in the parcel, so this order must match writeToParcel
        // exactly. The GeoCoordinates class loader lets the parcel resolve the stored Parcelable
        // class.
        mOriginalPosition = in.readParcelable(GeoCoordinates.class.getClassLoader());
        mNavigablePosition = in.readParcelable(GeoCoordinates.class.getClassLoader());
        mSelectedPosition = in.readParcelable(GeoCoordinates.class.getClassLoader());
        // Reads back the count-prefixed list that writeTypedList produced, building each element
        // with GeoCoordinates.CREATOR.
        mMappedPositions = Collections.unmodifiableList(in.createTypedArrayList(GeoCoordinates.CREATOR));
        mDelay = in.readLong();
        mType = in.readInt();
        mStatus = in.readInt();
        mDistanceFromStart = in.readInt();
        // A null payload written by writeString reads back as null.
        mPayload = in.readString();
        // A null vehicle info written by writeParcelable comes back as null here, matching the
        // nullable field.
        mVehicleInfo = in.readParcelable(VehicleInfo.class.getClassLoader());
    }

    /**
     * @see Parcelable
     */
    @Override
    public int describeContents() {
        // Zero declares that the parcelled content carries no file descriptors.
        return 0;
    }

    /**
     * Compares the specified object with this Waypoint for equality.
     * Returns true if given object is also Waypoint and its positions, delay, type, status,
     * distance from start and vehicle info have same values.
     * Two null vehicle infos are considered equal for the purpose of this method.
     *
     * @param o the object to be compared for equality with this Waypoint
     * @return true if the given object is equal to this Waypoint otherwise false
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes instead of using instanceof means a subclass instance never
        // equals a plain Waypoint, even when all compared fields match.
        if (o == null || getClass() != o.getClass()) return false;

        Waypoint waypoint = (Waypoint) o;
        // The primitive fields are checked before the coordinate objects because they are cheap.
        // The payload is never compared, so two waypoints that differ only in payload are equal.
        if (mType != waypoint.mType) return false;
        if (mStatus != waypoint.mStatus) return false;
        if (mDelay != waypoint.mDelay) return false;
        if (mDistanceFromStart != waypoint.mDistanceFromStart) return false;
        if (!mOriginalPosition.equals(waypoint.mOriginalPosition))
            return false;
        if (!mNavigablePosition.equals(waypoint.mNavigablePosition))
            return false;
        if (!mSelectedPosition.equals(waypoint.mSelectedPosition))
            return false;
        // Objects.equals treats two null vehicle infos as equal and a null against a non-null one
        // as unequal.
        if (!Objects.equals(mVehicleInfo, waypoint.mVehicleInfo))
            return false;
        // List equality is element by element in order, so the same coordinates in a different
        // order make the waypoints unequal.
        return mMappedPositions.equals(waypoint.mMappedPositions);
    }

    /**
     * Delay for this Waypoint.
     *
     * @return delay
     */
    public long getDelay() {
        return mDelay;
    }

    /**
     * Distance between waypoint and start of route.
     *
     * @return distance to waypoint
     */
    public int getDistanceFromStart() {
        return mDistanceFromStart;
    }

    /**
     * List of coordinates mapped for this waypoint.
     *
     * @return non-null unmodifiable list of coordinates
     */
    @NonNull
    public List<GeoCoordinates> getMappedPositions() {
        // Returns the stored list itself; no copy is made per call.
        return mMappedPositions;
    }

    /**
     * Coordinate on a road, used for routing.
     *
     * @return Coordinates on a road
     */
    @NonNull
    public GeoCoordinates getNavigablePosition() {
        return mNavigablePosition;
    }

    /**
     * Original coordinate on which waypoint was set.
     *
     * @return original coordinate on which waypoint was set
     */
    @NonNull
    public GeoCoordinates getOriginalPosition() {
        return mOriginalPosition;
    }

    /**
     * Payload for this Waypoint.
     * It is set when Waypoint created.
     *
     * @return payload for this Waypoint
     */
    @SuppressWarnings("unused")
    @Nullable
    public String getPayload() {
        return mPayload;
    }

    /**
     * Coordinate selected for this waypoint.
     *
     * @return selected coordinate of this waypoint
     */
    @SuppressWarnings("unused")
    @NonNull
    public GeoCoordinates getSelectedPosition() {
        return mSelectedPosition;
    }

    /**
     * State of a given waypoint.
     *
     * @return state of a given waypoint
     * @see Status
     */
    @Status
    public int getStatus() {
        return mStatus;
    }

    /**
     * Type of this Waypoint.
     *
     * @return type of this Waypoint.
     * @see Type
     */
    @Type
    public int getType() {
        return mType;
    }

    /**
     * Gets info about vehicle for the waypoint.
     *
     * @return vehicle info about vehicle related to this waypoint, null if there isn't any.
     */
    @Nullable
    public VehicleInfo getVehicleInfo() {
        return mVehicleInfo;
    }

    @Override
    public int hashCode() {
        // Combines the same fields that equals compares with the usual multiply-by-31 scheme, so
        // equal waypoints always get equal hashes. The payload is left out here as well.
        int result = mOriginalPosition.hashCode();
        result = 31 * result + mNavigablePosition.hashCode();
        result = 31 * result + mSelectedPosition.hashCode();
        result = 31 * result + mMappedPositions.hashCode();
        // The cast keeps only the low 32 bits of the delay, so delays of 0 and 4294967296 add the
        // same value. They still differ under equals, which compares the full long.
        result = 31 * result + (int) mDelay;
        result = 31 * result + mType;
        result = 31 * result + mStatus;
        result = 31 * result + mDistanceFromStart;
        // Objects.hashCode gives 0 for a missing vehicle info.
        result = 31 * result + Objects.hashCode(mVehicleInfo);
        return result;
    }

    /**
     * Specifies if the waypoint is charging waypoint.
     *
     * @return true if the waypoint is charging waypoint, false otherwise; false for a plain waypoint.
     */
    protected boolean isCharging() {
        // A plain Waypoint always reports false; subclasses can override this protected hook.
        return false;
    }

    /**
     * Sets info about vehicle for the waypoint.
     *
     * @param vehicleInfo vehicle to set
     */
    public void setVehicleInfo(@Nullable VehicleInfo vehicleInfo) {
        // Because vehicle info takes part in equals and hashCode, replacing it changes both
        // results for this instance.
        mVehicleInfo = vehicleInfo;
    }

    /**
     * @see Parcelable
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the parcel layout the Parcel constructor reads back. A new field must
        // be added at the same position in both methods.
        dest.writeParcelable(mOriginalPosition, flags);
        dest.writeParcelable(mNavigablePosition, flags);
        dest.writeParcelable(mSelectedPosition, flags);
        // Writes the element count and then each coordinate through its own writeToParcel, without
        // class names; the reader therefore needs GeoCoordinates.CREATOR.
        dest.writeTypedList(mMappedPositions);
        dest.writeLong(mDelay);
        dest.writeInt(mType);
        dest.writeInt(mStatus);
        dest.writeInt(mDistanceFromStart);
        dest.writeString(mPayload);
        // Passes a null vehicle info through as a null marker, which readParcelable turns back
        // into null.
        dest.writeParcelable(mVehicleInfo, flags);
    }

    /**
     * Class representing vehicle info attached to a waypoint.
     */
    public static class VehicleInfo extends BaseNativeParcelable {

        /**
         * Creator used for creation of VehicleInfo instance from parcel.
         */
        public static final Parcelable.Creator<VehicleInfo> CREATOR = new Parcelable.Creator<VehicleInfo>() {
            @Override
            public VehicleInfo createFromParcel(Parcel in) {
                // Delegates to the Parcel constructor, which reads the single weight int.
                return new VehicleInfo(in);
            }

            @Override
            public VehicleInfo[] newArray(int size) {
                return new VehicleInfo[size];
            }
        };

        /**
         * The only state of a vehicle info; setVehicleWeight can change it, and so can the
         * constructor.
         */
        private int mWeight;

        /**
         * Constructs VehicleInfo class instance with set vehicle weight.
         *
         * @param weight weight of the vehicle
         */
        public VehicleInfo(int weight) {
            this.mWeight = weight;
        }

        /**
         * Constructs {@link VehicleInfo} instance from {@link Parcel}.
         *
         * @param in parcel of {@link VehicleInfo} instance.
         */
        protected VehicleInfo(Parcel in) {
            // Reads the one int that writeToParcel writes.
            mWeight = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Exact class comparison, so a subclass with the same weight is not equal.
            if (o == null || getClass() != o.getClass()) return false;

            VehicleInfo that = (VehicleInfo) o;
            // Two vehicle infos are equal exactly when their weights match.
            return mWeight == that.mWeight;
        }

        /**
         * Gets vehicle weight of the vehicle.
         *
         * @return vehicle weight.
         */
        public int getVehicleWeight() {
            return mWeight;
        }

        @Override
        public int hashCode() {
            // For one value, Objects.hash yields 31 + weight; a weight of 3500 hashes to 3531.
            return Objects.hash(mWeight);
        }

        /**
         * Sets vehicle weight of a vehicle.
         *
         * @param weight vehicle weight.
         */
        public void setVehicleWeight(int weight) {
            // Changing the weight also changes the equals and hashCode results of any Waypoint
            // holding this instance.
            mWeight = weight;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            // The whole parcel layout of a vehicle info is this single int.
            dest.writeInt(mWeight);
        }
    }
}
