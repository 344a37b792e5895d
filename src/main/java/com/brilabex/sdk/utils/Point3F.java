/*
 * Holds a mutable three-dimensional float point that can be compared exactly or within a tolerance
 * and written to an Android Parcel. writeToParcel and readFromParcel use the same x, y, z order,
 * and CREATOR builds an empty point and then fills it in that order.
 */
package com.brilabex.sdk.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class Point3F implements Parcelable {
	public float x;
	public float y;
	public float z;

	public Point3F() {

	}
	
	public Point3F(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public int hashCode() {
		// Both +0.0f and -0.0f compare equal to +0.0f, so either zero hashes to 0, and points that
		// differ only in the sign of zero get the same hash.
		int result = (x != +0.0f ? Float.floatToIntBits(x) : 0);
		result = 31 * result + (y != +0.0f ? Float.floatToIntBits(y) : 0);
		result = 31 * result + (z != +0.0f ? Float.floatToIntBits(z) : 0);
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Point3F that = (Point3F) o;

		// Float.compare treats NaN as equal to NaN and -0.0f as different from +0.0f, unlike ==.
		if (Float.compare(that.x, x) != 0) {
			return false;
		}
		if (Float.compare(that.y, y) != 0) {
			return false;
		}
		if (Float.compare(that.z, z) != 0) {
			return false;
		}

		return true;
	}

	public final void set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public final void set(Point3F point) {
		this.x = point.x;
		this.y = point.y;
		this.z = point.z;
	}

	/**
	 * Each coordinate pair is checked with the same tolerance by CompareUtils.compareFloat, and
	 * all three must pass.
	 */
	public static boolean equals(Point3F point1, Point3F point2, float tolerance) {
		return CompareUtils.compareFloat(point1.x, point2.x, tolerance)
				&& CompareUtils.compareFloat(point1.y, point2.y, tolerance)
				&& CompareUtils.compareFloat(point1.z, point2.z, tolerance);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeFloat(this.x);
		dest.writeFloat(this.y);
		dest.writeFloat(this.z);
	}

	public void readFromParcel(Parcel src) {
		this.x = src.readFloat();
		this.y = src.readFloat();
		this.z = src.readFloat();
	}

	public static final Parcelable.Creator<Point3F> CREATOR = new Parcelable.Creator<Point3F>() {
		public Point3F createFromParcel(Parcel source) {
			Point3F ret = new Point3F();
			ret.readFromParcel(source);
			return ret;
		}

		public Point3F[] newArray(int size) {
			return new Point3F[size];
		}
	};
}
