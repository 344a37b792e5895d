/*
 * Place proxy object holding a position and a byte handle in ProxyPlaceData. It mirrors ProxyCity
 * but fixes the proxy type to Place. Instances come only from the ProxyPlaceData.Builder that
 * create returns. MapMarker.from can take a ProxyPlace to set both a marker's position and its
 * payload.
 */
package com.brilabex.sdk.map.object;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.brilabex.sdk.map.object.data.ProxyPlaceData;
import com.brilabex.sdk.position.GeoCoordinates;

import java.util.Arrays;

/**
 * Represents a place.<br>
 * It is created from {@link ProxyPlaceData}.
 * <p>
 * Use {@link ProxyPlace#create(double, double, byte[])} method to create a {@link ProxyPlaceData.Builder}
 * that is used to create a {@link ProxyPlace}.
 * </p>
 */
public class ProxyPlace extends ProxyObject<ProxyPlaceData>
{

    public static final Parcelable.Creator<ProxyPlace> CREATOR = new Parcelable.Creator<ProxyPlace>()
    {
        @Override
        public ProxyPlace createFromParcel(Parcel in)
        {
            return new ProxyPlace(in);
        }

        @Override
        public ProxyPlace[] newArray(int size)
        {
            return new ProxyPlace[size];
        }
    };

    private ProxyPlace(@NonNull ProxyPlaceData data)
    {
        // Type Place keeps equals and hashCode distinct from a ProxyCity holding the same data.
        super(data, ProxyObjectType.Place);
    }

    protected ProxyPlace(Parcel in)
    {
        super(in);
    }

    /**
     * Constructs a new {@link ProxyPlaceData.Builder}
     * for creating a new {@link ProxyPlace}.
     *
     * @param latitude latitude coordinate of a {@link ProxyObject} position.
     * @param longitude longitude coordinate of a {@link ProxyObject} position.
     * @param handle proxy data for the new {@link ProxyPlace}.
     *
     * @return constructed {@link ProxyPlaceData.Builder}.
     */
    public static ProxyPlaceData.Builder create(double latitude, double longitude, byte[] handle)
    {
        // Wraps the numbers in GeoCoordinates and delegates to the coordinates overload.
        return create(new GeoCoordinates(latitude, longitude), handle);
    }

    /**
     * Constructs a new {@link ProxyPlaceData.Builder}
     * for creating a new {@link ProxyPlace}.
     *
     * @param coordinates {@link GeoCoordinates} latitude and longitude of a {@link ProxyObject} position.
     * @param handle proxy data for the new {@link ProxyPlace}.
     *
     * @return constructed {@link ProxyPlaceData.Builder}.
     */
    public static ProxyPlaceData.Builder create(@NonNull GeoCoordinates coordinates, byte[] handle)
    {
        // ProxyPlace::new gives the builder the private constructor, so no ProxyPlace exists
        // without its ProxyPlaceData.
        return new ProxyPlaceData.Builder(coordinates, handle, ProxyPlace::new);
    }

    /**
     * Return string which describes {@link ProxyPlace}.
     *
     * @return <code>String</code> object that displays all of the data of {@link ProxyPlace}.
     */
    @Override
    public String toString()
    {
        // The handle prints through Arrays.toString, for example [3, 4] for a two-byte handle, or
        // null when there is no array.
        return "ProxyPlace{" + "position=" + getPosition() + ", mHandle=" +
                Arrays.toString(getData().getHandle()) + '}';
    }
}
