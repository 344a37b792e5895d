/* Stand-in for the map engine's circle map object (outside code), in the form of MapPolyline. */
package com.brilabex.sdk.map.object;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.brilabex.sdk.map.object.data.CircleData;
import com.brilabex.sdk.position.GeoCoordinates;

public class MapCircle extends MapObject<CircleData> {
    public static final Parcelable.Creator<MapCircle> CREATOR = new Parcelable.Creator<MapCircle>() {
        @Override
        public MapCircle createFromParcel(Parcel in) { return new MapCircle(in); }

        @Override
        public MapCircle[] newArray(int size) { return new MapCircle[size]; }
    };

    private MapCircle(@NonNull CircleData data) {
        super(data, MapObjectType.Circle, 0, 0);
    }

    protected MapCircle(Parcel in) {
        super(in);
    }

    public static CircleData.Builder at(@NonNull GeoCoordinates center) {
        return new CircleData.Builder(center, MapCircle::new);
    }
}
