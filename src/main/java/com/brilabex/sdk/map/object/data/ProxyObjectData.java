/*
 * Base for map data that refers to an object by a byte handle as well as a position. Subclasses
 * pass the handle in. It is parcelled after the base fields and compared and hashed by content.
 */
package com.brilabex.sdk.map.object.data;

import android.os.Parcel;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.brilabex.sdk.map.object.ProxyObject;
import com.brilabex.sdk.position.GeoCoordinates;

import java.util.Arrays;

/**
 * The {@link ProxyObjectData} base class for implementations of data used to represent {@link ProxyObject} on the {@link MapView}.
 */
public abstract class ProxyObjectData extends ViewObjectData {

	/**
	 * The same array is stored and returned by getHandle, so changing its bytes from outside
	 * changes equals and hashCode.
	 */
	@NonNull private final byte[] mHandle;

	protected ProxyObjectData(@NonNull GeoCoordinates geoCoordinates, byte[] handle) {
		super(geoCoordinates);
		mHandle = handle;
	}

	protected ProxyObjectData(Parcel in) {
		super(in);
		// Read after super(in) because writeToParcel writes the handle after the base-class
		// fields.
		mHandle = in.createByteArray();
	}

	@CallSuper
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		ProxyObjectData that = (ProxyObjectData) o;

		// Arrays.equals compares length and bytes, so equal content in different arrays is equal.
		return Arrays.equals(mHandle, that.mHandle);
	}

	/**
	 * Handle of the relevant object.
	 *
	 * @return handle for this object
	 */
	@NonNull
	public byte[] getHandle() {
		return mHandle;
	}

	@CallSuper
	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + Arrays.hashCode(mHandle);
		return result;
	}

	@CallSuper
	@Override
	public void writeToParcel(@NonNull Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeByteArray(mHandle);
	}

	/**
	 * B is the concrete builder's own type, as ProxyCityData.Builder passes itself. S is limited
	 * to a ProxyObject of the same data type T.
	 */
	abstract static class Builder<B extends Builder<B, S, T>, S extends ProxyObject<T>, T extends ProxyObjectData> extends
			ViewObjectDataBuilder<B, S, T> {

		protected Builder(@NonNull T data, ObjectCreator<S, T> factory) {
			super(data, factory);
		}
	}
}
