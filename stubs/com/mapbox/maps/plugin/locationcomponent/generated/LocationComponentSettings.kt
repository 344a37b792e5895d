/*
 * Stand-in for the Mapbox Maps SDK location component settings
 * (com.mapbox.maps.plugin.locationcomponent.generated, vendor-only).
 */
package com.mapbox.maps.plugin.locationcomponent.generated

import com.mapbox.maps.plugin.LocationPuck
import com.mapbox.maps.plugin.LocationPuck2D

/**
 * Settings here keep only four fields; the SDK's also carry pulsing color and radius, the accuracy
 * ring and layer placement, which have no field here.
 */
class LocationComponentSettings private constructor(
    val enabled: Boolean,
    val puckBearingEnabled: Boolean,
    val locationPuck: LocationPuck,
    val pulsingEnabled: Boolean,
) {
    fun toBuilder(): Builder = Builder().also { b ->
        b.enabled = enabled
        b.puckBearingEnabled = puckBearingEnabled
        b.locationPuck = locationPuck
        b.pulsingEnabled = pulsingEnabled
    }

    class Builder {
        var enabled: Boolean = false
            @JvmName("setEnabledProperty") set
        fun setEnabled(value: Boolean) = apply { enabled = value }
        var puckBearingEnabled: Boolean = false
            @JvmName("setPuckBearingEnabledProperty") set
        fun setPuckBearingEnabled(value: Boolean) = apply { puckBearingEnabled = value }
        var locationPuck: LocationPuck = LocationPuck2D()
            @JvmName("setLocationPuckProperty") set
        fun setLocationPuck(value: LocationPuck) = apply { locationPuck = value }
        var pulsingEnabled: Boolean = false
            @JvmName("setPulsingEnabledProperty") set
        fun setPulsingEnabled(value: Boolean) = apply { pulsingEnabled = value }
        fun build() = LocationComponentSettings(enabled, puckBearingEnabled, locationPuck, pulsingEnabled)
    }
}
