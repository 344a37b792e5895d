/* Stand-in for the map engine's audio settings (outside code): the units spoken instructions use. */
package com.brilabex.sdk.audio;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AudioSettings {
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({DistanceUnits.Kilometers, DistanceUnits.MilesYards, DistanceUnits.MilesFeet})
    public @interface DistanceUnits {
        int Kilometers = 0;
        int MilesYards = 1;
        int MilesFeet = 2;
    }

    @DistanceUnits
    private int unitSettings = DistanceUnits.Kilometers;

    public AudioSettings() {}

    @DistanceUnits
    public int getUnitSettings() { return unitSettings; }

    public void setUnitSettings(@DistanceUnits int unitSettings) { this.unitSettings = unitSettings; }

    public void onContextDestroy() {}
}
