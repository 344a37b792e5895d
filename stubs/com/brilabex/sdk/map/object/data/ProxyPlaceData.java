/* Stand-in for the map engine's data of a place shown on the map (outside code), in the form of ProxyCityData. */
package com.brilabex.sdk.map.object.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.brilabex.sdk.map.object.ProxyPlace;
import com.brilabex.sdk.position.GeoCoordinates;

public class ProxyPlaceData extends ProxyObjectData {
    private ProxyPlaceData(@NonNull GeoCoordinates geoCoordinates, byte[] handle) {
        super(geoCoordinates, handle);
    }

    protected ProxyPlaceData(Parcel in) {
        super(in);
    }

    public static final class Builder extends ProxyObjectData.Builder<Builder, ProxyPlace, ProxyPlaceData> {
        public Builder(@NonNull GeoCoordinates geoCoordinates, byte[] handle, ObjectCreator<ProxyPlace, ProxyPlaceData> factory) {
            super(new ProxyPlaceData(geoCoordinates, handle), factory);
        }
    }

    public static final Parcelable.Creator<ProxyPlaceData> CREATOR = new Parcelable.Creator<ProxyPlaceData>() {
        @Override
        public ProxyPlaceData createFromParcel(Parcel in) { return new ProxyPlaceData(in); }

        @Override
        public ProxyPlaceData[] newArray(int size) { return new ProxyPlaceData[size]; }
    };
}
