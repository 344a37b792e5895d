/*
 * Base class for map objects that wrap a ViewObjectData payload together with a type code, an id
 * and a z-index, and that can travel through a Parcel. Equality and hashing cover the data, the
 * type and the z-index but not the id, which is assigned through setId; equalsWithId adds the id
 * check for callers that need it. Subclasses that override equals, hashCode or writeToParcel must
 * call these versions, and their Parcel constructors must read after this one in the same order.
 */
package com.brilabex.sdk.map.object;

import android.os.Parcel;

import androidx.annotation.CallSuper;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.brilabex.sdk.BaseNativeParcelable;
import com.brilabex.sdk.map.object.data.ViewObjectData;
import com.brilabex.sdk.position.GeoCoordinates;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

/**
 * Class representing object that can be added to the map.
 */
public abstract class ViewObject<T extends ViewObjectData> extends BaseNativeParcelable {

	/**
	 * CLASS retention means the allowed set is checked only by tooling; at run time any int can be
	 * stored as the type.
	 */
	@Retention(RetentionPolicy.CLASS)
	@IntDef({ObjectType.Unknown, ObjectType.Map, ObjectType.Screen, ObjectType.Proxy, ObjectType.MapPlace,
			ObjectType.MapPlaceCluster, ObjectType.Incident})
	public @interface ObjectType {
		/**
		 * Unknown object type.
		 */
		int Unknown = 0;

		/**
		 * Object rendered on the map.
		 */
		int Map = 1;

		/**
		 * Object rendered on the screen.
		 */
		int Screen = 2;

		/**
		 * Object rendered on the map, but its position is on the screen.
		 */
		int Proxy = 3;

		/**
		 * Particular map place.
		 */
		int MapPlace = 4;

		/**
		 * Object that represents a cluster of map places.
		 */
		int MapPlaceCluster = 5;

		/**
		 * Object that represents a traffic incident.
		 */
		int Incident = 6;
	}

	@NonNull
	private final T mObjectData;

	@ObjectType
	private final int mObjectType;

	/**
	 * Not final and left out of equals and hashCode, so assigning an id never changes an object's
	 * hash.
	 */
	private int mId;

	private int mZIndex;

	protected ViewObject(@NonNull T objectData, @ObjectType int objectType) {
		this(objectData, objectType, 0, 0);
	}

	@SuppressWarnings("unchecked")
	protected ViewObject(Parcel in) {
		// Reads in the order writeToParcel writes: data, type, id, then z-index. A null data entry
		// makes requireNonNull throw NullPointerException instead of leaving a null field behind.
		mObjectData = Objects.requireNonNull((T)in.readParcelable(ViewObjectData.class.getClassLoader()));
		mObjectType = in.readInt();
		mId = in.readInt();
		mZIndex = in.readInt();
	}

	protected ViewObject(@NonNull T objectData, @ObjectType int objectType, int id, int zIndex) {
		mObjectData = objectData;
		mObjectType = objectType;
		mId = id;
		mZIndex = zIndex;
	}

	/**
	 * Access id.
	 *
	 * @return Object's {@code int} ID
	 */
	public int getId() {
		return mId;
	}

	/**
	 * Access zIndex.
	 *
	 * @return Object's z-index
	 */
	public int getZIndex() {
		return mZIndex;
	}

	/**
	 * Access object data.
	 *
	 * @return Specific object representation
	 */
	@NonNull
	public T getData() {
		return mObjectData;
	}

	/**
	 * Access object type.
	 *
	 * @return Type of this object's representation
	 */
	@ObjectType
	public int getObjectType() {
		return mObjectType;
	}

	/**
	 * Access object position.
	 *
	 * @return Object's position
	 */
	@NonNull
	public GeoCoordinates getPosition() {
		return mObjectData.getPosition();
	}

	/**
	 * Sets map object zIndex.
	 *
	 * @param zIndex Value determining order in which objects are rendered on the map.
	 */
	public void setZIndex(int zIndex) {
		mZIndex = zIndex;
	}

	@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
	public void setId(int id) {
		mId = id;
	}

	/**
	 * Compares two objects by their properties and by ID.
	 *
	 * @param object Another object to be compared
	 * @return <code>true</code> if all properties are the same and <code>false</code> otherwise.
	 */
	public boolean equalsWithId(Object object) {
		if (!equals(object)) return false;
		// The cast always succeeds, because equals returned true only if both objects have the
		// same class.
		return mId == ((ViewObject) object).mId;
	}

	@Override
	@CallSuper
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ViewObject that = (ViewObject) o;

		if (mObjectType != that.mObjectType)
			return false;

		if (mZIndex != that.mZIndex)
			return false;

		return mObjectData.equals(that.mObjectData);
	}

	@Override
	@CallSuper
	public int hashCode() {
		// Uses the same fields as equals and leaves mId out, so objects that differ only in id
		// share a hash, as equals requires.
		int result = mObjectData.hashCode();
		result = 31 * result + mObjectType;
		result = 31 * result + mZIndex;
		return result;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	@CallSuper
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(mObjectData, flags);
		dest.writeInt(mObjectType);
		dest.writeInt(mId);
		dest.writeInt(mZIndex);
	}
}
