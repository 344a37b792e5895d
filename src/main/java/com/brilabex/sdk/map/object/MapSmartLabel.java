/*
 * Map object for a label tied to a Route, built only through the SmartLabelData.Builder returned
 * by with. Private helpers flatten the label's anchor, clickable area and size limits from PointF,
 * Rect and Point objects into primitive arrays.
 */
package com.brilabex.sdk.map.object;

import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.brilabex.sdk.map.object.data.SmartLabelData;
import com.brilabex.sdk.map.object.data.ViewObjectData;
import com.brilabex.sdk.route.Route;

/**
 * Smart label attached to a {@link Route}.
 * <p>
 *     To create a new <code>MapSmartLabel</code> use {@link MapSmartLabel#with(Route)} method.
 * </p>
 *
 * @see MapObjectType#SmartLabel
 */
public class MapSmartLabel extends MapObject<SmartLabelData>
{
    public static final Parcelable.Creator<MapSmartLabel> CREATOR = new Parcelable.Creator<MapSmartLabel>()
    {
        @Override
        public MapSmartLabel createFromParcel(Parcel in)
        {
            return new MapSmartLabel(in);
        }

        @Override
        public MapSmartLabel[] newArray(int size)
        {
            return new MapSmartLabel[size];
        }
    };

    private MapSmartLabel(@NonNull SmartLabelData data)
    {
        // Fixed to type SmartLabel with id 0 and z-index 0.
        super(data, MapObjectType.SmartLabel, 0, 0);
    }

    protected MapSmartLabel(Parcel in)
    {
        super(in);
    }

    private float[] getAnchorOffsetInternal()
    {
        // Returns the anchor as the float pair {x, y}.
        PointF anchorOffset = getData().getAnchorPosition();
        return new float[]{anchorOffset.x, anchorOffset.y};
    }

    private int[] getClickableRectInternal()
    {
        Rect clickable = getData().getClickableArea();
        // The order is left, top, right, bottom, so Rect(10, 20, 110, 60) gives {10, 20, 110, 60}.
        return new int[]{clickable.left, clickable.top, clickable.right, clickable.bottom};
    }

    private int[] getForcedSizeInternal()
    {
        // Forced size, maximum image size and maximum text size all flatten to {x, y} the same
        // way.
        ViewObjectData.Point point = getData().getForcedSize();
        return new int[]{point.x, point.y};
    }

    private int[] getMaxImageSizeInternal()
    {
        ViewObjectData.Point point = getData().getMaxImageSize();
        return new int[]{point.x, point.y};
    }

    private int[] getMaxTextSizeInternal()
    {
        ViewObjectData.Point point = getData().getMaxTextSize();
        return new int[]{point.x, point.y};
    }

    /**
     * Creates {@link SmartLabelData.Builder} for a new <code>MapSmartLabel</code> object.
     *
     * @param route route from which <code>MapSmartLabel</code> is created
     *
     * @return constructed {@link SmartLabelData.Builder}
     */
    public static SmartLabelData.Builder with(@NonNull Route route)
    {
        // The constructor reference gives the builder the private constructor, so a label only
        // exists with its SmartLabelData.
        return new SmartLabelData.Builder(route, MapSmartLabel::new);
    }
}
