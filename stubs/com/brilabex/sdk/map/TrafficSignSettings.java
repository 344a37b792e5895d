/* Stand-in for the map engine's settings of how a traffic sign is drawn (outside code). */
package com.brilabex.sdk.map;

import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilabex.sdk.map.object.BitmapFactory;
import com.brilabex.sdk.map.object.DynamicLabelStyle;

public class TrafficSignSettings {
    public enum SignType { SpeedLimit, NoOvertaking, Other }

    public enum CountrySignage { World, America }

    private final SignType signType;
    private final CountrySignage countrySignage;
    private final BitmapFactory background;
    private final PointF anchor;
    private final PointF labelAnchor;
    private final DynamicLabelStyle labelStyle;

    public TrafficSignSettings(@NonNull SignType signType, @NonNull CountrySignage countrySignage, @NonNull BitmapFactory background,
                               @NonNull PointF anchor, @NonNull PointF labelAnchor, @Nullable DynamicLabelStyle labelStyle) {
        this.signType = signType;
        this.countrySignage = countrySignage;
        this.background = background;
        this.anchor = anchor;
        this.labelAnchor = labelAnchor;
        this.labelStyle = labelStyle;
    }

    public SignType getSignType() { return signType; }
    public CountrySignage getCountrySignage() { return countrySignage; }
    public BitmapFactory getBackground() { return background; }
    public PointF getAnchor() { return anchor; }
    public PointF getLabelAnchor() { return labelAnchor; }
    public DynamicLabelStyle getLabelStyle() { return labelStyle; }
}
