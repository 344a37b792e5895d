/*
 * Immutable snapshot of the upcoming guidance: distance to the primary maneuver, distance from it
 * to the secondary one, whether the vehicle is in a tunnel and how far the tunnel still runs, plus
 * both maneuvers. The constructors shown are private or protected, so outside code gets instances
 * through CREATOR from a Parcel. The Parcel holds distance, next distance, tunnel flag, tunnel
 * distance, primary and secondary, in that order, and the Parcel constructor reads them in the
 * same order.
 */
package com.brilabex.sdk.navigation.routeeventnotifications;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.brilabex.sdk.BaseNativeParcelable;
import com.brilabex.sdk.route.RouteManeuver;

/**
 * Holds information about current navigation maneuver.
 */
public class DirectionInfo extends BaseNativeParcelable {

    private final int mDistance;
    private final int mNextDistance;
    private final boolean mInTunnel;
    private final int mTunnelRemainingDistance;
    @NonNull
    private final RouteManeuver mPrimary;
    @NonNull
    private final RouteManeuver mSecondary;

    /**
     * Stores the values as given, with no checks.
     */
    private DirectionInfo(int distance, int nextDistance, boolean inTunnel, int tunnelRemainingDistance, @NonNull RouteManeuver primary, @NonNull RouteManeuver secondary) {
        mDistance = distance;
        mNextDistance = nextDistance;
        mInTunnel = inTunnel;
        mTunnelRemainingDistance = tunnelRemainingDistance;
        mPrimary = primary;
        mSecondary = secondary;
    }

    protected DirectionInfo(Parcel in) {
        mDistance = in.readInt();
        mNextDistance = in.readInt();
        // Any nonzero byte reads back as true, matching the 1 or 0 that writeToParcel writes.
        mInTunnel = in.readByte() != 0;
        mTunnelRemainingDistance = in.readInt();
        // Both maneuvers use RouteManeuver's class loader; the non-null annotations are not
        // enforced here, so a null written to the Parcel comes back null.
        mPrimary = in.readParcelable(RouteManeuver.class.getClassLoader());
        mSecondary = in.readParcelable(RouteManeuver.class.getClassLoader());
    }

    /**
     * Distance to primary maneuver point.
     * @return distance to primary maneuver
     */
    public int getDistance() {
        return mDistance;
    }

    /**
     * Distance between primary and secondary maneuver.
     * @return distance between primary and secondary maneuver
     */
    public int getNextDistance() {
        return mNextDistance;
    }

    /**
     * Returns {@link RouteManeuver} for the primary maneuver.
     * @return primary maneuver
     */
    @NonNull
    public RouteManeuver getPrimary() {
        return mPrimary;
    }

    /**
     * Returns {@link RouteManeuver} for the secondary maneuver.
     * @return secondary maneuver
     */
    @NonNull
    public RouteManeuver getSecondary() {
        return mSecondary;
    }

    /**
     * Remaining distance to the exit point of the tunnel.
     * @return remaining distance to the exit point of the tunnel.
     */
    public int getTunnelRemainingDistance() {
        return mTunnelRemainingDistance;
    }

    /**
     * Determines if {@link RouteNavigator} is currently expected to be in a tunnel.
     * @return true if the {@link RouteNavigator} is in tunnel
     */
    public boolean isInTunnel() {
        return mInTunnel;
    }

    @Override
    public String toString() {
        return "DirectionInfo{" +
                "mDistance=" + mDistance +
                ", mNextDistance=" + mNextDistance +
                ", mInTunnel=" + mInTunnel +
                ", mTunnelRemainingDistance=" + mTunnelRemainingDistance +
                ", mPrimary=" + mPrimary +
                ", mSecondary=" + mSecondary +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof check, so subclass instances with equal fields compare equal.
        if (!(o instanceof DirectionInfo)) return false;

        DirectionInfo that = (DirectionInfo) o;

        if (mDistance != that.mDistance) return false;
        if (mNextDistance != that.mNextDistance) return false;
        if (mInTunnel != that.mInTunnel) return false;
        if (mTunnelRemainingDistance != that.mTunnelRemainingDistance) return false;
        // Calls equals on the maneuvers directly, relying on them being non-null as annotated.
        if (!mPrimary.equals(that.mPrimary)) return false;
        return mSecondary.equals(that.mSecondary);
    }

    @Override
    public int hashCode() {
        int result = mDistance;
        result = 31 * result + mNextDistance;
        // The tunnel flag adds 1 when set and 0 otherwise before the remaining fields are folded
        // in.
        result = 31 * result + (mInTunnel ? 1 : 0);
        result = 31 * result + mTunnelRemainingDistance;
        result = 31 * result + (mPrimary != null ? mPrimary.hashCode() : 0);
        result = 31 * result + (mSecondary != null ? mSecondary.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mDistance);
        dest.writeInt(mNextDistance);
        // Written as a single byte, 1 or 0, which the Parcel constructor turns back into a
        // boolean.
        dest.writeByte((byte) (mInTunnel ? 1 : 0));
        dest.writeInt(mTunnelRemainingDistance);
        dest.writeParcelable(mPrimary, flags);
        dest.writeParcelable(mSecondary, flags);
    }

    public static final Creator<DirectionInfo> CREATOR = new Creator<DirectionInfo>() {
        @Override
        public DirectionInfo createFromParcel(Parcel in) {
            return new DirectionInfo(in);
        }

        @Override
        public DirectionInfo[] newArray(int size) {
            return new DirectionInfo[size];
        }
    };
}
