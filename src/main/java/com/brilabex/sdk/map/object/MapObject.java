/*
 * Base for map objects that adds an int type code on top of ViewObject and folds it into equality,
 * hashing and parcelling. Subclasses pass the type, id and z-index up. The type is written after
 * ViewObject's own fields and read back in the same place, so parcel order depends on super
 * running first.
 */
package com.brilabex.sdk.map.object;

import android.os.Parcel;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.brilabex.sdk.map.object.data.ViewObjectData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A base class for all Map {@link ViewObject ViewObjects}.<br>
 * You should override {@link #equals(Object)} and {@link #hashCode()} methods when extending this class.
 */
public abstract class MapObject<T extends ViewObjectData> extends ViewObject<T>
{
    /**
     * Annotations for <code>MapObject</code> types
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface MapObjectType
    {
        int Point = 0;
        int Marker = 1;
        int LabeledMarker = 2;
        int SmartLabel = 3;
        int Polygon = 4;
        int Polyline = 5;
        int Route = 6;
        int SafetySpot = 7;
        int Container = 8;
        int Circle = 9;
        int MapTrafficSign = 10;
        /**
         * Do not use on your own. This annotation is used for objects with type <i>UI</i>.
         */
        int UI = 11;
    }

    /**
     * Holds one of the MapObjectType int constants; it is final and set once by either
     * constructor.
     */
    @MapObjectType
    private final int mType;

    /**
     * Defines a new <code>MapObject</code>.
     *
     * @param mapObjectType the type of <code>MapObject</code>.
     */
    protected MapObject(@NonNull T data, @MapObjectType int mapObjectType, int id, int zIndex)
    {
        // Every map object passes the fixed value 1 to ViewObject, together with the subclass's id
        // and z-index.
        super(data, 1, id, zIndex);
        mType = mapObjectType;
    }

    protected MapObject(Parcel in)
    {
        super(in);
        // Read after super so it matches writeToParcel, which writes mType last.
        mType = in.readInt();
    }

    /**
     * Gets the <code>MapObject</code> type.
     *
     * @return int that represents value of <code>MapObject</code> type.
     */
    @MapObjectType
    public int getMapObjectType()
    {
        return mType;
    }

    /**
     * When overriding this method, call super first, then use AND logical operation (&&)
     * when combining super equality with local equality.
     *
     * @param o {@link Object} to compare to this {@link MapObject}.
     *
     * @return <i>true</i> if objects are equal.
     */
    @CallSuper
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // Uses instanceof, so objects of different MapObject subclasses still go on to the
        // ViewObject and type comparisons.
        if (!(o instanceof MapObject))
        {
            return false;
        }
        if (!super.equals(o)) return false;
        MapObject<?> that = (MapObject<?>)o;
        return mType == that.mType;
    }

    @CallSuper
    @Override
    public int hashCode()
    {
        // For example, a ViewObject hash of 10 and type Marker (1) give 10 * 31 + 1 = 311.
        return super.hashCode() * 31 + mType;
    }

    @CallSuper
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeInt(mType);
    }
}
