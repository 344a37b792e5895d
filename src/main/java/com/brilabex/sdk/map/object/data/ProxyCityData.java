/*
 * Describes a city map object made of a position and a byte handle, adding no fields of its own to
 * ProxyObjectData. Its Builder creates the data for a ProxyCity, and parcelling goes entirely
 * through the base class.
 */
package com.brilabex.sdk.map.object.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.brilabex.sdk.map.object.ProxyCity;
import com.brilabex.sdk.position.GeoCoordinates;

import java.util.Arrays;

/**
 * The {@link ProxyCityData} is a {@link ViewObjectData} implementation to display ProxyCity on {@link MapView}.ProxyCity is the class representing
 * a city on the {@link MapView}.
 */
public class ProxyCityData extends ProxyObjectData {

	private ProxyCityData(@NonNull GeoCoordinates geoCoordinates, byte[] handle) {
		super(geoCoordinates, handle);
	}

	protected ProxyCityData(Parcel in) {
		super(in);
	}

	@CallSuper
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Classes must match exactly, so a ProxyCityData never equals another ProxyObjectData
		// subclass that has the same handle.
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		ProxyCityData proxyCityData = (ProxyCityData) o;

		// Handles are compared by content with Arrays.equals, so two separate arrays holding the
		// same bytes count as equal.
		return Arrays.equals(getHandle(), proxyCityData.getHandle());
	}

	@CallSuper
	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + Arrays.hashCode(getHandle());
		return result;
	}

	@CallSuper
	@Override
	public void writeToParcel(@NonNull Parcel dest, int flags) {
		// Nothing is written beyond the base-class data, which matches the Parcel constructor
		// reading only through super(in).
		super.writeToParcel(dest, flags);
	}

	public static final class Builder extends ProxyObjectData.Builder<Builder, ProxyCity, ProxyCityData> {

		/**
		 * The handle array is passed on as is; the data object keeps that same array.
		 */
		public Builder(@NonNull GeoCoordinates geoCoordinates, byte[] handle, ObjectCreator<ProxyCity, ProxyCityData> factory) {
			super(new ProxyCityData(geoCoordinates, handle), factory);
		}
	}

	public static final Parcelable.Creator<ProxyCityData> CREATOR = new Parcelable.Creator<ProxyCityData>() {
		@Override
		public ProxyCityData createFromParcel(Parcel in) {
			return new ProxyCityData(in);
		}

		@Override
		public ProxyCityData[] newArray(int size) {
			return new ProxyCityData[size];
		}
	};
}
