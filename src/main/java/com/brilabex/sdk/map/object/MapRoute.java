/*
 * Map object that draws a Route. Instances come only from the RouteData.Builder returned by from,
 * which receives the private constructor, and are typed Route with id 0 and z-index 0. RouteType
 * lists the constants for primary, alternative and custom routes.
 */
package com.brilabex.sdk.map.object;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.brilabex.sdk.map.object.data.RouteData;
import com.brilabex.sdk.route.Route;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *     MapRoute is view object defined with a {@link RouteData} to be drawn on the map.
 *     MapRoute is created with a builder method {@link MapRoute#from(Route)}.
 */
public class MapRoute extends MapObject<RouteData>
{
    public static final Parcelable.Creator<MapRoute> CREATOR = new Parcelable.Creator<MapRoute>()
    {
        @Override
        public MapRoute createFromParcel(Parcel in)
        {
            return new MapRoute(in);
        }

        @Override
        public MapRoute[] newArray(int size)
        {
            return new MapRoute[size];
        }
    };

    private MapRoute(@NonNull RouteData routeData)
    {
        super(routeData, MapObjectType.Route, 0, 0);
    }

    protected MapRoute(Parcel in)
    {
        super(in);
    }

    /**
     * Constructs new {@link RouteData.Builder} to be used with constructing new {@link MapRoute}.
     *
     * @param route {@link Route} object that will be used to create new {@link MapRoute}.
     *
     * @return constructed {@link RouteData.Builder}.
     */
    public static RouteData.Builder from(@NonNull Route route)
    {
        // MapRoute::new lets the builder create the object through the private constructor once
        // RouteData is assembled.
        return new RouteData.Builder(route, MapRoute::new);
    }

    @Override
    public String toString()
    {
        // Colors print through Integer.toHexString, which treats the int as unsigned. So
        // 0xFFFF0000 shows as #ffff0000, and a value with leading zero digits prints fewer than
        // eight digits.
        return "MapRoute{" + "mType=" + getData().getRouteType() + ", mRouteId=" +
                getData().getRoute().getRouteId() + ", mUseCustomColor=" +
                getData().usesCustomColor() + ", mInnerColor=#" +
                Integer.toHexString(getData().getInnerColor()) + ", mBorderColor=#" +
                Integer.toHexString(getData().getBorderColor()) + '}';
    }

    /**
     * Type of the {@link MapObjectType#Route} object.
     *
     * @see MapRoute
     * @see MapObjectType#Route
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface RouteType
    {
        int Primary = 0;
        int Alternative = 1;
        int Custom = 2;
    }
}
