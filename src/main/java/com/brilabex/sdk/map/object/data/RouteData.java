/*
 * Wraps a Route for display on the map, together with its route type and optional custom inner and
 * border colors. The Builder starts from a route with type 0 and default colors; setType changes
 * the type and useCustomColor switches the custom colors on. Parcelling writes the base fields,
 * then the route, type, flag and two colors, and the Parcel constructor reads them back in that
 * same order. equals and hashCode cover the same fields.
 */
package com.brilabex.sdk.map.object.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.brilabex.sdk.map.object.MapRoute;
import com.brilabex.sdk.position.GeoCoordinates;
import com.brilabex.sdk.route.Route;

import java.util.Objects;

/**
 * The {@link RouteData} is a {@link ViewObjectData} implementation representing route on the map.
 */
public class RouteData extends ViewObjectData {
	
	@NonNull private final Route mRoute;
	@MapRoute.RouteType private int mType;
	private boolean mUseCustomColor = false;
	/**
	 * Both colors stay at DEFAULT_OBJECT_COLOR until useCustomColor sets them together with the
	 * flag.
	 */
	private int mInnerColor = ViewObjectData.DEFAULT_OBJECT_COLOR;
	private int mBorderColor = ViewObjectData.DEFAULT_OBJECT_COLOR;
	
	private RouteData(@NonNull Route route) {
		// The base position is GeoCoordinates.Invalid rather than a point taken from the route.
		super(GeoCoordinates.Invalid);
		mRoute = route;
		mType = 0;
	}

	protected RouteData(Parcel in) {
		super(in);
		// Route's class loader is used to unparcel the route, and a null route in the parcel makes
		// requireNonNull throw NullPointerException.
		mRoute = Objects.requireNonNull(in.readParcelable(Route.class.getClassLoader()));
		mType = in.readInt();
		// Unlike the flags in PolylineData, this flag is stored as 1 for true, matching
		// writeToParcel.
		mUseCustomColor = in.readInt() == 1;
		mInnerColor = in.readInt();
		mBorderColor = in.readInt();
	}

	@CallSuper
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Classes must match exactly, so no subclass instance equals a RouteData.
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		RouteData routeData = (RouteData) o;

		if (mType != routeData.mType) return false;
		if (mUseCustomColor != routeData.mUseCustomColor) return false;
		if (mInnerColor != routeData.mInnerColor) return false;
		if (mBorderColor != routeData.mBorderColor) return false;
		// The route is compared last, through Route's own equals.
		return mRoute.equals(routeData.mRoute);
	}

	/**
	 * Get border color
	 *
	 * @return border color
	 */
	public int getBorderColor() {
		return mBorderColor;
	}

	/**
	 * Get inner color
	 *
	 * @return inner color
	 */
	public int getInnerColor() {
		return mInnerColor;
	}

	/**
	 * Get used Route
	 * @return route
	 */
	public Route getRoute() {
		return mRoute;
	}

	/**
	 * Get route type
	 * @return {@link MapRoute.RouteType}
	 */
	@MapRoute.RouteType
	public int getRouteType() {
		return mType;
	}

	@CallSuper
	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + mType;
		result = 31 * result + mRoute.hashCode();
		result = 31 * result + (mUseCustomColor ? 1 : 0);
		result = 31 * result + mInnerColor;
		result = 31 * result + mBorderColor;
		return result;
	}

	/**
	 * Whether or not custom color is used
	 *
	 * @return true if custom color is used
	 */
	public boolean usesCustomColor() {
		return mUseCustomColor;
	}

	@CallSuper
	@Override
	public void writeToParcel(@NonNull Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// The route goes right after the base fields so the Parcel constructor reads it before the
		// type.
		dest.writeParcelable(mRoute, flags);
		dest.writeInt(mType);
		dest.writeInt(mUseCustomColor ? 1 : 0);
		dest.writeInt(mInnerColor);
		dest.writeInt(mBorderColor);
	}

	public static final class Builder extends ViewObjectDataBuilder<Builder, MapRoute, RouteData> {
		public Builder(@NonNull Route route, ObjectCreator<MapRoute, RouteData> factory) {
			super(new RouteData(route), factory);
		}

		/**
		 * Sets route type
		 *
		 * @param type {@link MapRoute.RouteType}
		 */
		public Builder setType(@MapRoute.RouteType int type) {
			mData.mType = type;
			return this;
		}

		/**
		 * Applies custom color for the route
		 *
		 * @param innerColor  inner color
		 * @param borderColor border color
		 */
		public Builder useCustomColor(int innerColor, int borderColor) {
			// Sets the flag and both colors together. No Builder method turns the flag back off,
			// and a repeated call replaces both colors.
			mData.mUseCustomColor = true;
			mData.mInnerColor = innerColor;
			mData.mBorderColor = borderColor;
			return this;
		}
	}

	public static final Parcelable.Creator<RouteData> CREATOR = new Parcelable.Creator<RouteData>() {
		@Override
		public RouteData createFromParcel(Parcel in) {
			return new RouteData(in);
		}

		@Override
		public RouteData[] newArray(int size) {
			return new RouteData[size];
		}
	};
}
