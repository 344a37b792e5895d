/*
 * Wraps IncidentData as an object drawn on the map for an incident. It can only be made through
 * the builder returned by create, which is given the private constructor as its factory.
 */
package com.brilabex.sdk.map.object;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.brilabex.sdk.incidents.Incident;
import com.brilabex.sdk.map.object.data.IncidentData;

/**
 * Class used to display incidents.<br>
 * Defines MapIncident ViewObject to be drawn on the map. MapIncident can be created with {@link IncidentData}.
 *
 * <p>
 * Use {@link MapIncident#create(Incident)} method to create a {@link IncidentData.Builder}.
 * </p>
 */
public class MapIncident extends ViewObject<IncidentData>
{

    public static final Parcelable.Creator<MapIncident> CREATOR = new Parcelable.Creator<MapIncident>()
    {
        @Override
        public MapIncident createFromParcel(Parcel in)
        {
            return new MapIncident(in);
        }

        @Override
        public MapIncident[] newArray(int size)
        {
            return new MapIncident[size];
        }
    };

    private MapIncident(@NonNull IncidentData data)
    {
        // Every incident passes the fixed value 6 to ViewObject; unlike MapObject subclasses it
        // passes no id or z-index.
        super(data, 6);
    }

    protected MapIncident(Parcel in)
    {
        super(in);
    }

    /**
     * Constructs new {@link IncidentData.Builder} from incident, used to create a new {@link MapIncident}.
     *
     * @param incident used to create a new {@link MapIncident}.
     *
     * @return constructed {@link IncidentData.Builder}.
     */
    public static IncidentData.Builder create(@NonNull Incident incident)
    {
        // MapIncident::new lets the builder reach the private constructor, so callers cannot
        // create an incident without going through IncidentData.Builder.
        return new IncidentData.Builder(incident, MapIncident::new);
    }

    /**
     * Return string which describes {@link MapIncident}.
     *
     * @return <code>String</code> object that displays all of the data of {@link MapIncident}.
     */
    @Override
    public String toString()
    {
        // Reads the incident from the data, so a MapIncident always shows the Incident it was
        // created with.
        return "MapIncident{" + "position=" + getPosition() + ", incident=" +
                getData().getIncident() + '}';
    }
}
