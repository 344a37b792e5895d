/*
 * Groups a list of MapMarkers with a priority and a vehicle collision flag so a clustering step
 * can merge overlapping markers, and carries all of it through Android Parcels. The id starts at 0
 * and changes only through the private setId. isValid checks that every marker already has a
 * non-zero id. The Parcel constructor reads fields in exactly the order writeToParcel writes them.
 */
package com.brilabex.sdk.map.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilabex.sdk.BaseNativeParcelable;

import java.util.List;

/**
 * A set of {@link MapMarker}s which can be added to a clustered layer.
 *
 * <p/>
 * <code>ClusterLayer</code> is used to provide information about the Markers and their priority
 * so the cluster algorithm can merge overlapping Markers into clusters.
 * </p>
 *
 * @see MapMarker
 */
public class ClusterLayer extends BaseNativeParcelable
{
    public static final Parcelable.Creator<ClusterLayer> CREATOR = new Parcelable.Creator<ClusterLayer>()
    {
        @Override
        public ClusterLayer createFromParcel(Parcel source)
        {
            return new ClusterLayer(source);
        }

        @Override
        public ClusterLayer[] newArray(int size)
        {
            return new ClusterLayer[size];
        }
    };

    /**
     * Stays 0 until setId assigns a value.
     */
    private int mId = 0;
    private List<MapMarker> mMarkers;
    private int mPriority;
    private boolean mVehicleCollisionEnabled;

    /**
     * Constructs a new <code>ClusterLayer</code> from a {@link List} of {@link MapMarker}s.
     *
     * @param markers {@link List} of {@link MapMarker}s.
     * @param priority Priority of the layer.
     * @param vehicleCollisionEnabled <code>true</code> if a vehicle should collide with this layer.
     */
    public ClusterLayer(List<MapMarker> markers, int priority, boolean vehicleCollisionEnabled)
    {
        // The caller's list is stored by reference, so later changes to it show through getMarkers
        // and isValid.
        mMarkers = markers;
        mPriority = priority;
        mVehicleCollisionEnabled = vehicleCollisionEnabled;
    }

    protected ClusterLayer(Parcel parcel)
    {
        // Order must match writeToParcel: id, markers, priority, then the flag as a single byte.
        mId = parcel.readInt();
        mMarkers = parcel.createTypedArrayList(MapMarker.CREATOR);
        mPriority = parcel.readInt();
        // Any non-zero byte reads as true; writeToParcel only writes 1 or 0.
        mVehicleCollisionEnabled = parcel.readByte() != 0;
    }

    private MapMarker[] getMarkersArray()
    {
        // Presizing the array to the list size lets toArray fill that array in list order and
        // return it. A null list throws NullPointerException.
        return mMarkers.toArray(new MapMarker[mMarkers.size()]);
    }

    private void setId(int id)
    {
        mId = id;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Returns cluster layer id.
     *
     * @return cluster layer id.
     */
    public int getId()
    {
        return mId;
    }

    /**
     * Returns {@link List} of clusterable {@link MapMarker} objects.
     * @return List of {@link MapMarker} objects.
     */
    public List<MapMarker> getMarkers()
    {
        return mMarkers;
    }

    /**
     * Returns priority of the layer.
     *
     * @return layer priority.
     */
    public int getPriority()
    {
        return mPriority;
    }

    /**
     * Indicates if this layer is valid.
     * <i>false</i> means, that some of included markers have no id assigned and
     * can't be used inside the <code>ClusterLayer</code>.
     *
     * @return <i>true</i> if all markers have an id assigned
     */
    public boolean isValid()
    {
        // An empty list yields true. The first marker with id 0, the id every MapMarker builder
        // assigns, makes the layer invalid.
        for (MapMarker marker : mMarkers)
        {
            if (marker.getId() == 0)
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Indicates whether vehicle collision with the cluster layer is enabled.
     *
     * @return true if collision for ClusterLayer is enabled
     */
    public boolean isVehicleCollisionEnabled()
    {
        return mVehicleCollisionEnabled;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(mId);
        // Markers go out through writeTypedList and come back through MapMarker.CREATOR in the
        // Parcel constructor.
        dest.writeTypedList(mMarkers);
        dest.writeInt(mPriority);
        dest.writeByte((byte) (mVehicleCollisionEnabled ? 1 : 0));
    }

    /**
     * Exception thrown in case a {@link MapMarker} that was not added
     * is used in a {@link ClusterLayer}.
     */
    public static class MarkerNotAddedException extends IllegalStateException
    {

        /**
         * Unchecked, since it extends IllegalStateException; every constructor only forwards to
         * the parent.
         */
        public MarkerNotAddedException()
        {
            super();
        }

        public MarkerNotAddedException(String s)
        {
            super(s);
        }

        public MarkerNotAddedException(String message, Throwable cause)
        {
            super(message, cause);
        }

        public MarkerNotAddedException(Throwable cause)
        {
            super(cause);
        }
    }
}
