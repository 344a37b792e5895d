/*
 * Immutable description of the closest highway exit: its position, distance, side, name and
 * number. The side is a plain int that is expected to hold one of the ExitSide constants, 0 for
 * left and 1 for right. Instances come from a Parcel through CREATOR or from the private
 * constructor. The Parcel layout is position, distance, side, name, number, which differs from the
 * constructor's argument order, where the side comes last.
 */
package com.brilabex.sdk.navigation.routeeventnotifications;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilabex.sdk.BaseNativeParcelable;
import com.brilabex.sdk.position.GeoCoordinates;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Holds information about closest highway exit.
 */
public class HighwayExitInfo extends BaseNativeParcelable {

    /**
     * Side for the highway exit
     */
    @Retention(RetentionPolicy.CLASS)
    @SuppressWarnings("WeakerAccess")
    public @interface ExitSide {
        /**
         * Left exit side
         */
        int Left = 0;

        /**
         * Right exit side
         */
        int Right = 1;
    }

    private final GeoCoordinates mPosition;
    private final int mDistance;
    /**
     * Expected to hold ExitSide.Left or ExitSide.Right; neither constructor checks the value, so
     * any int read from a Parcel is kept as it is.
     */
    @ExitSide
    private final int mExitSide;
    private final String mExitName;
    private final String mExitNumber;

    private HighwayExitInfo(GeoCoordinates mPosition, int mDistance, String mExitName, String mExitNumber, int exitSide) {
        this.mPosition = mPosition;
        this.mDistance = mDistance;
        this.mExitName = mExitName;
        this.mExitNumber = mExitNumber;
        mExitSide = exitSide;
    }

    /**
     * Reads in the same order writeToParcel writes; readString returns null when a null string was
     * written, and equals and hashCode handle that.
     */
    protected HighwayExitInfo(Parcel in) {
        mPosition = in.readParcelable(GeoCoordinates.class.getClassLoader());
        mDistance = in.readInt();
        mExitSide = in.readInt();
        mExitName = in.readString();
        mExitNumber = in.readString();
    }

    /**
     * Distance to highway exit position.
     * @return exit distance
     */
    public int getDistance() {
        return mDistance;
    }

    /**
     * Highway exit name.
     * @return highway exit name
     */
    public String getExitName() {
        return mExitName;
    }

    /**
     * Highway exit number.
     * @return exit number
     */
    public String getExitNumber() {
        return mExitNumber;
    }

    /**
     * Highway exit side.
     * @return highway exit side
     */
    @ExitSide
    public int getExitSide() {
        return mExitSide;
    }

    /**
     * Highway exit position coordinates.
     * @return highway exit position
     */
    public GeoCoordinates getPosition() {
        return mPosition;
    }

    @Override
    public String toString() {
        return "HighwayExitInfo{" +
                "mPosition=" + mPosition +
                ", mDistance=" + mDistance +
                ", mExitName='" + mExitName + '\'' +
                ", mExitNumber='" + mExitNumber + '\'' +
                ", mExitSide='" + mExitSide + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof check, so a subclass instance with the same fields is equal.
        if (!(o instanceof HighwayExitInfo)) return false;

        HighwayExitInfo that = (HighwayExitInfo) o;

        if (mDistance != that.mDistance) return false;
        if (mExitSide != that.mExitSide) return false;
        // Null-safe comparison: two nulls are equal, and a null against a value is not; the name
        // and number checks follow the same pattern.
        if (mPosition != null ? !mPosition.equals(that.mPosition) : that.mPosition != null)
            return false;
        if (mExitName != null ? !mExitName.equals(that.mExitName) : that.mExitName != null)
            return false;
        return mExitNumber != null ? mExitNumber.equals(that.mExitNumber) : that.mExitNumber == null;
    }

    @Override
    public int hashCode() {
        // Starts from the position's hash, or 0 if it is null, and folds in the rest with
        // multiplier 31; a null position with distance 100, side Right and null strings gives (100
        // * 31 + 1) * 31 * 31 = 2980061.
        int result = mPosition != null ? mPosition.hashCode() : 0;
        result = 31 * result + mDistance;
        result = 31 * result + mExitSide;
        result = 31 * result + (mExitName != null ? mExitName.hashCode() : 0);
        result = 31 * result + (mExitNumber != null ? mExitNumber.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The side is written third here, though it is the last constructor argument; the Parcel
        // constructor follows this order, not the constructor's.
        dest.writeParcelable(mPosition, flags);
        dest.writeInt(mDistance);
        dest.writeInt(mExitSide);
        dest.writeString(mExitName);
        dest.writeString(mExitNumber);
    }

    public static final Parcelable.Creator<HighwayExitInfo> CREATOR = new Creator<HighwayExitInfo>() {
        @Override
        public HighwayExitInfo createFromParcel(Parcel in) {
            return new HighwayExitInfo(in);
        }

        @Override
        public HighwayExitInfo[] newArray(int size) {
            return new HighwayExitInfo[size];
        }
    };
}
