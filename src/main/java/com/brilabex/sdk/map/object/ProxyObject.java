/*
 * Base for proxy objects that adds an int proxy type to ViewObject and includes it in equality,
 * hashing and parcelling. The type is written after ViewObject's fields and read back in that same
 * order. Unlike MapObject, equals requires exactly the same runtime class.
 */
package com.brilabex.sdk.map.object;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.brilabex.sdk.map.object.data.ProxyObjectData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A base class for all {@link ViewObject ViewObjects} that represent an existing place, city or
 * incident.
 *
 * <p/>
 * A <code>ProxyObject</code> is created from its geographical position and a handle,
 * held in its {@link ProxyObjectData}.
 * </p>
 */
@SuppressWarnings({"EmptyMethod", "unused"})
public abstract class ProxyObject<T extends ProxyObjectData> extends ViewObject<T>
{

    /**
     * Annotations for <code>ProxyObject</code> types
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface ProxyObjectType
    {
        int Place = 0;
        int City = 1;
        int Incident = 2;
    }

    @ProxyObjectType
    private final int mType;

    /**
     * Defines a new <code>ProxyObject</code>.
     *
     * @param proxyObjectType the type of <code>ProxyObject</code>.
     */
    protected ProxyObject(@NonNull T data, @ProxyObjectType int proxyObjectType)
    {
        // Every proxy object passes the fixed value 3 to ViewObject.
        super(data, 3);
        mType = proxyObjectType;
    }

    protected ProxyObject(Parcel in)
    {
        super(in);
        // Read after super to match writeToParcel, which writes mType last.
        mType = in.readInt();
    }

    /**
     * Gets the <code>ProxyObject</code> type.
     *
     * @return int that represents value of <code>ProxyObject</code> type.
     */
    @ProxyObjectType
    public int getProxyObjectType()
    {
        return mType;
    }

    /**
     * When overriding this method, call super first, then use AND logical operation (&&)
     * when combining super equality with local equality.
     *
     * @param o {@link Object} to compare to this {@link ProxyObject}.
     *
     * @return <i>true</i> if objects are equal.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        // The getClass comparison means a ProxyCity never equals a ProxyPlace, even before the
        // types are compared.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ProxyObject<?> that = (ProxyObject<?>)o;
        return mType == that.mType;
    }

    @Override
    public int hashCode()
    {
        // For example, a ViewObject hash of 7 and type City (1) give 7 * 31 + 1 = 218.
        return super.hashCode() * 31 + mType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeInt(mType);
    }
}
