/* Stand-in for the map engine's data of an incident shown on the map (outside code). */
package com.brilabex.sdk.map.object.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.brilabex.sdk.incidents.Incident;
import com.brilabex.sdk.map.object.MapIncident;

public class IncidentData extends ViewObjectData {
    @NonNull private final Incident mIncident;

    private IncidentData(@NonNull Incident incident) {
        super(incident.getLocation());
        mIncident = incident;
    }

    protected IncidentData(Parcel in) {
        super(in);
        mIncident = in.readParcelable(Incident.class.getClassLoader());
    }

    @NonNull
    public Incident getIncident() { return mIncident; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(mIncident, flags);
    }

    public static final class Builder extends ViewObjectDataBuilder<Builder, MapIncident, IncidentData> {
        public Builder(@NonNull Incident incident, @NonNull ObjectCreator<MapIncident, IncidentData> factory) {
            super(new IncidentData(incident), factory);
        }
    }

    public static final Parcelable.Creator<IncidentData> CREATOR = new Parcelable.Creator<IncidentData>() {
        @Override
        public IncidentData createFromParcel(Parcel in) { return new IncidentData(in); }

        @Override
        public IncidentData[] newArray(int size) { return new IncidentData[size]; }
    };
}
