/*
 * City proxy object holding a position and a byte handle in ProxyCityData. Both create overloads
 * end in a ProxyCityData.Builder whose factory is the private constructor, which fixes the proxy
 * type to City. toString prints the position and the handle bytes.
 */
package com.brilabex.sdk.map.object;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.brilabex.sdk.map.object.data.ProxyCityData;
import com.brilabex.sdk.position.GeoCoordinates;

import java.util.Arrays;

/**
 * Represents a city.<br>
 * It is created from {@link ProxyCityData}.
 *
 * <p>
 * Use {@link ProxyCity#create(double, double, byte[])} method to create a {@link ProxyCityData.Builder}
 * that is used to create a {@link ProxyCity}.
 * </p>
 */
public class ProxyCity extends ProxyObject<ProxyCityData>
{
    public static final Parcelable.Creator<ProxyCity> CREATOR = new Parcelable.Creator<ProxyCity>()
    {
        @Override
        public ProxyCity createFromParcel(Parcel in)
        {
            return new ProxyCity(in);
        }

        @Override
        public ProxyCity[] newArray(int size)
        {
            return new ProxyCity[size];
        }
    };

    private ProxyCity(@NonNull ProxyCityData data)
    {
        // Type City keeps equals and hashCode distinct from a ProxyPlace that holds the same data.
        super(data, ProxyObjectType.City);
    }

    protected ProxyCity(Parcel in)
    {
        super(in);
    }

    /**
     * Constructs a new {@link ProxyCityData.Builder}
     * for creating a new {@link ProxyCity}.
     *
     * @param latitude latitude coordinate of a {@link ProxyObject} position.
     * @param longitude longitude coordinate of a {@link ProxyObject} position.
     * @param handle proxy data for the new {@link ProxyCity}.
     *
     * @return constructed {@link ProxyCityData.Builder}.
     */
    public static ProxyCityData.Builder create(double latitude, double longitude, byte[] handle)
    {
        // Converts the numbers to GeoCoordinates and defers, so both overloads build the same way.
        return create(new GeoCoordinates(latitude, longitude), handle);
    }

    /**
     * Constructs a new {@link ProxyCityData.Builder}
     * for creating a new {@link ProxyCity}.
     *
     * @param coordinates {@link GeoCoordinates} latitude and longitude of a {@link ProxyObject} position.
     * @param handle proxy data for the new {@link ProxyCity}.
     *
     * @return constructed {@link ProxyCityData.Builder}.
     */
    public static ProxyCityData.Builder create(@NonNull GeoCoordinates coordinates, byte[] handle)
    {
        // The handle array goes to the builder as given; nothing here checks its contents.
        return new ProxyCityData.Builder(coordinates, handle, ProxyCity::new);
    }

    /**
     * Return string which describes {@link ProxyCity}.
     *
     * @return <code>String</code> object that displays all of the data of {@link ProxyCity}.
     */
    @Override
    public String toString()
    {
        // Arrays.toString prints each byte as a signed decimal, so {1, -2} prints as [1, -2], and
        // a null handle prints as null.
        return "ProxyCity{" + "position=" + getPosition() + ", mHandle=" +
                Arrays.toString(getData().getHandle()) + '}';
    }
}
