/* Stand-in for the map engine's polyline map object (outside code), in the form of MapRoute. */
package com.brilabex.sdk.map.object;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.brilabex.sdk.map.object.data.PolylineData;
import com.brilabex.sdk.position.GeoCoordinates;

import java.util.ArrayList;
import java.util.List;

public class MapPolyline extends MapObject<PolylineData> {
    public static final Parcelable.Creator<MapPolyline> CREATOR = new Parcelable.Creator<MapPolyline>() {
        @Override
        public MapPolyline createFromParcel(Parcel in) { return new MapPolyline(in); }

        @Override
        public MapPolyline[] newArray(int size) { return new MapPolyline[size]; }
    };

    private MapPolyline(@NonNull PolylineData data) {
        super(data, MapObjectType.Polyline, 0, 0);
    }

    protected MapPolyline(Parcel in) {
        super(in);
    }

    public static PolylineData.Builder of(@NonNull List<GeoCoordinates> vertices) {
        return new PolylineData.Builder(new ArrayList<>(vertices), MapPolyline::new);
    }

    public static PolylineData.Builder of(@NonNull GeoCoordinates vertex) {
        return new PolylineData.Builder(vertex, MapPolyline::new);
    }
}
