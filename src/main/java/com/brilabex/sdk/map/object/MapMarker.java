/*
 * Provides the static entry points for markers. Each returns a MarkerData.Builder whose factory
 * lambda calls the private constructor with id 0 and z-index 0. Positions come from coordinates, a
 * screen point, or the position of a ProxyPlace or UiObject, which then also becomes the payload.
 */
package com.brilabex.sdk.map.object;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.brilabex.sdk.map.object.data.MarkerData;
import com.brilabex.sdk.map.object.data.ViewObjectData;
import com.brilabex.sdk.position.GeoCoordinates;

/**
 * Class representing view object used when adding a new marker to the map.
 *
 * <p>
 *     To create a <code>MapMarker</code>, use {@link MapMarker#at(GeoCoordinates)} method to create
 *     a {@link MarkerData.Builder}.
 * </p>
 */
public class MapMarker extends MapObject<MarkerData>
{
    /**
     * Default marker id.
     */
    private static final int DEFAULT_ID = 0;
    /**
     * Default z-index.
     */
    private static final int DEFAULT_Z_INDEX = 0;
    public static final Parcelable.Creator<MapMarker> CREATOR = new Parcelable.Creator<MapMarker>()
    {
        @Override
        public MapMarker createFromParcel(Parcel in)
        {
            return new MapMarker(in);
        }

        @Override
        public MapMarker[] newArray(int size)
        {
            return new MapMarker[size];
        }
    };

    private MapMarker(@NonNull MarkerData data, int id, int zIndex)
    {
        // The type is fixed to Marker. The builders always pass the defaults, so a new marker has
        // id 0, which ClusterLayer.isValid treats as not yet assigned.
        super(data, MapObject.MapObjectType.Marker, id, zIndex);
    }

    /**
     * Constructs new {@link MarkerData.Builder} to be used when creating a new {@link MapMarker}.
     *
     * @param latitude  latitude value to define geographical position of new {@link MapMarker}.
     * @param longitude longitude value to define geographical position of new {@link MapMarker}.
     *
     * @return constructed {@link MarkerData.Builder}.
     */
    public static MarkerData.Builder at(double latitude, double longitude)
    {
        // Wraps the numbers in GeoCoordinates and defers to the coordinates overload, so both
        // produce identical builders.
        return at(new GeoCoordinates(latitude, longitude));
    }

    /**
     * Constructs new {@link MarkerData.Builder} to be used when creating a new {@link MapMarker}.<br>
     * Marker position is set from {@link ProxyPlace}
     * and {@link ProxyPlace} is set as marker payload.
     *
     * @param proxyPlace {@link ProxyPlace} defines geographical position of new {@link MapMarker}
     *                   and is also set as payload to new {@link MapMarker}.
     *
     * @return constructed {@link MarkerData.Builder}.
     */
    public static MarkerData.Builder from(@NonNull ProxyPlace proxyPlace)
    {
        // Position and payload come from the same place object, so the marker sits exactly where
        // that place is.
        return MapMarker.at(proxyPlace.getPosition()).withPayload(proxyPlace);
    }

    protected MapMarker(Parcel in)
    {
        super(in);
    }

    /**
     * Constructs new {@link MarkerData.Builder} to be used when creating a new {@link MapMarker}.
     *
     * @param coordinates {@link GeoCoordinates} defines geographical position of new {@link MapMarker}.
     *
     * @return constructed {@link MarkerData.Builder}.
     */
    public static MarkerData.Builder at(@NonNull GeoCoordinates coordinates)
    {
        // The lambda binds the default id and z-index, so whatever MarkerData the builder hands it
        // becomes a marker with id 0 and z-index 0.
        return new MarkerData.Builder(coordinates, (data) -> new MapMarker(data, DEFAULT_ID, DEFAULT_Z_INDEX));
    }

    /**
     * Constructs new {@link MarkerData.Builder} to be used when creating a new {@link MapMarker}.<br>
     * Marker position is set from {@link UiObject}
     * and {@link UiObject} is set as marker payload.
     *
     * @param uiObject {@link UiObject} defines geographical position of new {@link MapMarker}
     *                   and is also set as payload to new {@link MapMarker}.
     *
     * @return constructed {@link MarkerData.Builder}.
     */
    public static MarkerData.Builder from(@NonNull UiObject uiObject)
    {
        // Same pattern as the ProxyPlace overload, with the UiObject supplying both the position
        // and the payload.
        return at(uiObject.getPosition()).withPayload(uiObject);
    }

    /**
     * Constructs new {@link MarkerData.Builder} to be used when creating a new screen space {@link MapMarker}.
     *
     * @param point {@link ViewObjectData.Point} defines position of new {@link MapMarker}.
     *
     * @return constructed {@link MarkerData.Builder}.
     */
    public static MarkerData.Builder atScreen(@NonNull ViewObjectData.Point point)
    {
        // Uses the same factory as the geographic overload; only the builder's position argument
        // differs, here a screen-space point.
        return new MarkerData.Builder(point, (data) -> new MapMarker(data, DEFAULT_ID, DEFAULT_Z_INDEX));
    }
}
