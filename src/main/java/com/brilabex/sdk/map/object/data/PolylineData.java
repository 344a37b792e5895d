/*
 * Holds the vertex list and line styling of a polyline map object, with a nested Builder that
 * fills the fields in place and a Parcelable path for sending the data through Android parcels. A
 * Builder starts from one vertex or from a non-empty list, and the first vertex also becomes the
 * base-class position. Its setters then write straight into that one data object. After the
 * base-class part, writeToParcel and the Parcel constructor must keep the same field order. equals
 * and hashCode cover the same fields, so equal objects hash alike.
 */
package com.brilabex.sdk.map.object.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.brilabex.sdk.map.object.MapPolyline;
import com.brilabex.sdk.position.GeoCoordinates;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * The {@link PolylineData} is a {@link ViewObjectData} implementation representing single or multi-segment line.
 */
public class PolylineData extends ViewObjectData {

	/**
	 * When built from one vertex this is a fresh ArrayList. When built from a list it is the
	 * caller's list itself, so later addVertices calls append into that list, which must then
	 * accept additions.
	 */
	@NonNull
	private final List<GeoCoordinates> mVertices;
	private float mLineWidth = 3.f;
	/**
	 * Has no initializer here: the two Builder-side constructors set it to DEFAULT_OBJECT_COLOR
	 * and the Parcel constructor reads it.
	 */
	private int mPrimaryColor;
	private int mSecondaryColor = ViewObjectData.DEFAULT_OBJECT_COLOR;
	private boolean mDashed = false;
	private boolean mHasScalableWidth = false;
	private boolean mHasBorders = true;
	private float mDashLength = 3.0f;
	private float mDashSecondaryLength = 3.0f;
	private float mCornerRadius = 1.5f;
	
	private PolylineData(@NonNull GeoCoordinates vertex) {
		super(vertex);
		mPrimaryColor = ViewObjectData.DEFAULT_OBJECT_COLOR;
		mVertices = new ArrayList<>();
		mVertices.add(vertex);
	}

	private PolylineData(@NonNull List<GeoCoordinates> vertices) {
		// getFirstCheckNotNull runs before any field is set. An empty list throws
		// IllegalArgumentException and a null list throws NullPointerException at isEmpty.
		super(getFirstCheckNotNull(vertices));
		mPrimaryColor = ViewObjectData.DEFAULT_OBJECT_COLOR;
		mVertices = vertices;
	}

	protected PolylineData(Parcel in) {
		super(in);
		// createTypedArrayList gives null when a null list was written, and requireNonNull turns
		// that into a NullPointerException. The reads must follow writeToParcel's order: vertices,
		// width, two colors, three flags, three floats.
		mVertices = Objects.requireNonNull(in.createTypedArrayList(GeoCoordinates.CREATOR));
		mLineWidth = in.readFloat();
		mPrimaryColor = in.readInt();
		mSecondaryColor = in.readInt();
		// boolean flags are stored inverted: 0 means true
		mDashed = in.readInt() == 0;
		mHasScalableWidth = in.readInt() == 0;
		mHasBorders = in.readInt() == 0;
		mDashLength = in.readFloat();
		mDashSecondaryLength = in.readFloat();
		mCornerRadius = in.readFloat();
	}

	/**
	 * Returns the first vertex and rejects an empty list; for example [A, B] yields A, while []
	 * throws.
	 */
	private static GeoCoordinates getFirstCheckNotNull(List<GeoCoordinates> geoCoordinates) {
		if (geoCoordinates.isEmpty()) {
			throw new IllegalArgumentException("No vertex defined for the Polyline");
		}
		return geoCoordinates.get(0);
	}

	/**
	 * Get corner radius
	 *
	 * @return corner radius
	 */
	public float getCornerRadius() {
		return mCornerRadius;
	}

	/**
	 * Get dash length
	 *
	 * @return dash length
	 */
	public float getDashLength() {
		return mDashLength;
	}

	/**
	 * Get line color
	 *
	 * @return line color
	 */
	public int getLineColor() {
		return mPrimaryColor;
	}

	/**
	 * Get line width
	 *
	 * @return line width
	 */
	public float getLineWidth() {
		return mLineWidth;
	}

	/**
	 * Get secondary color
	 *
	 * @return secondary color
	 */
	public int getSecondaryColor() {
		return mSecondaryColor;
	}

	/**
	 * Get secondary dash length
	 *
	 * @return secondary dash length
	 */
	public float getSecondaryDashLength() {
		return mDashSecondaryLength;
	}

	/**
	 * Return list of GeoCoordinates vertices, which forms Polylines
	 *
	 * @return list of {@link GeoCoordinates} of vertices forming Polylines
	 */
	@NonNull
	public List<GeoCoordinates> getVertices() {
		// Returns the stored list, not a copy, so changes made through it alter later equals and
		// hashCode results.
		return mVertices;
	}

	/**
	 * Whether or not borders are enabled
	 *
	 * @return true if borders are on
	 */
	public boolean hasBorders() {
		return mHasBorders;
	}

	/**
	 * Whether or not line scalable width is enabled
	 *
	 * @return true if line scalable width is on
	 */
	public boolean hasScalableWidth() {
		return mHasScalableWidth;
	}

	/**
	 * Whether or not dashes are enabled
	 *
	 * @return true if dashes are on
	 */
	public boolean isDashed() {
		return mDashed;
	}

	@CallSuper
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Because classes must match exactly, a subclass instance never equals a PolylineData,
		// even with the same field values.
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		PolylineData polylineData = (PolylineData) o;

		// Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
		if (Float.compare(polylineData.mLineWidth, mLineWidth) != 0) return false;
		if (mPrimaryColor != polylineData.mPrimaryColor) return false;
		if (mSecondaryColor != polylineData.mSecondaryColor) return false;
		if (mDashed != polylineData.mDashed) return false;
		if (mHasScalableWidth != polylineData.mHasScalableWidth) return false;
		if (mHasBorders != polylineData.mHasBorders) return false;
		if (Float.compare(polylineData.mDashLength, mDashLength) != 0) return false;
		if (Float.compare(polylineData.mDashSecondaryLength, mDashSecondaryLength) != 0) return false;
		if (Float.compare(polylineData.mCornerRadius, mCornerRadius) != 0) return false;
		// Lists compare element by element, so the same vertices in a different order make the
		// objects unequal.
		return mVertices.equals(polylineData.mVertices);
	}

	@CallSuper
	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + mVertices.hashCode();
		// Both 0.0f and -0.0f hash to 0 because -0.0f == +0.0f is true; a width of 3.0f adds
		// Float.floatToIntBits(3.0f).
		result = 31 * result + (mLineWidth != +0.0f ? Float.floatToIntBits(mLineWidth) : 0);
		result = 31 * result + mPrimaryColor;
		result = 31 * result + mSecondaryColor;
		result = 31 * result + (mDashed ? 1 : 0);
		result = 31 * result + (mHasScalableWidth ? 1 : 0);
		result = 31 * result + (mHasBorders ? 1 : 0);
		result = 31 * result + (mDashLength != +0.0f ? Float.floatToIntBits(mDashLength) : 0);
		result = 31 * result + (mDashSecondaryLength != +0.0f ? Float.floatToIntBits(mDashSecondaryLength) : 0);
		result = 31 * result + (mCornerRadius != +0.0f ? Float.floatToIntBits(mCornerRadius) : 0);
		return result;
	}

	@CallSuper
	@Override
	public void writeToParcel(@NonNull Parcel dest, int flags) {
		// Base-class fields go first so the Parcel constructor's super(in) reads them back before
		// the fields below.
		super.writeToParcel(dest, flags);
		dest.writeTypedList(mVertices);
		dest.writeFloat(mLineWidth);
		dest.writeInt(mPrimaryColor);
		dest.writeInt(mSecondaryColor);
		// This mirrors the Parcel constructor's == 0 test: mDashed true writes 0, which reads back
		// as true. Changing the convention on only one side flips every flag.
		dest.writeInt(mDashed ? 0 : 1);
		dest.writeInt(mHasScalableWidth ? 0 : 1);
		dest.writeInt(mHasBorders ? 0 : 1);
		dest.writeFloat(mDashLength);
		dest.writeFloat(mDashSecondaryLength);
		dest.writeFloat(mCornerRadius);
	}

	/**
	 * Each setter writes into the single PolylineData made in the constructor and returns this for
	 * chaining.
	 */
	public static final class Builder extends ViewObjectDataBuilder<Builder, MapPolyline, PolylineData> {

		public Builder(@NonNull GeoCoordinates vertex, ObjectCreator<MapPolyline, PolylineData> factory) {
			super(new PolylineData(vertex), factory);
		}

		public Builder(@NonNull List<GeoCoordinates> vertices, ObjectCreator<MapPolyline, PolylineData> factory) {
			// The list is stored as given, so it must be non-empty and, if vertices will be added
			// later, modifiable.
			super(new PolylineData(vertices), factory);
		}
		
		public Builder addVertices(@NonNull GeoCoordinates... vertices) {
			// Arrays.asList wraps the varargs array, and addAll appends its elements in order. The
			// first vertex, and so the base position, stays unchanged.
			mData.mVertices.addAll(Arrays.asList(vertices));
			return this;
		}

		public Builder addVertices(@NonNull List<GeoCoordinates> vertices) {
			// Appends in the list's order after the existing vertices; the position passed to the
			// base class is not updated.
			mData.mVertices.addAll(vertices);
			return this;
		}

		public Builder setBorders(boolean hasBorders) {
			mData.mHasBorders = hasBorders;
			return this;
		}
		
		public Builder setCornerRadius(float radius) {
			mData.mCornerRadius = radius;
			return this;
		}
		
		public Builder setDashLength(float length) {
			mData.mDashLength = length;
			return this;
		}
		
		public Builder setDashed(boolean dashed) {
			mData.mDashed = dashed;
			return this;
		}
		
		public Builder setLineColor(int color) {
			mData.mPrimaryColor = color;
			return this;
		}
		
		public Builder setLineWidth(float width) {
			mData.mLineWidth = width;
			return this;
		}
		
		public Builder setScalableWidth(boolean scalable) {
			mData.mHasScalableWidth = scalable;
			return this;
		}
		
		public Builder setSecondaryColor(int color) {
			mData.mSecondaryColor = color;
			return this;
		}

		public Builder setSecondaryDashLength(float length) {
			mData.mDashSecondaryLength = length;
			return this;
		}
	}

	/**
	 * Rebuilds through the Parcel constructor, so every field comes from the parcel rather than
	 * from the Builder defaults.
	 */
	public static final Parcelable.Creator<PolylineData> CREATOR = new Parcelable.Creator<PolylineData>() {
		@Override
		public PolylineData createFromParcel(Parcel in) {
			return new PolylineData(in);
		}

		@Override
		public PolylineData[] newArray(int size) {
			return new PolylineData[size];
		}
	};
}
