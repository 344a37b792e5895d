/* Stand-in for the map engine's settings of how incidents are drawn (outside code): the icons per
 * incident type, for the whole map (usage 0) or on the route (usage 1). */
package com.brilabex.sdk.map;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilabex.sdk.map.object.BitmapFactory;

import java.util.HashMap;
import java.util.Map;

public class IncidentWarningSettings {
    private int usage = 0;
    private final Map<String, BitmapFactory[]> images = new HashMap<>();

    public IncidentWarningSettings() {}

    public int getUsage() { return usage; }

    public void setUsage(int usage) { this.usage = usage; }

    public void setIncidentImages(@NonNull String incidentType, @NonNull BitmapFactory image, @Nullable BitmapFactory mobileImage) {
        images.put(incidentType, new BitmapFactory[]{image, mobileImage});
    }

    @Nullable
    public BitmapFactory getIncidentImage(@NonNull String incidentType) {
        BitmapFactory[] pair = images.get(incidentType);
        return pair != null ? pair[0] : null;
    }
}
