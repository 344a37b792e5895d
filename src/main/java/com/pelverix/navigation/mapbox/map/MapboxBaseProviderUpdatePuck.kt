/*
 * Location-component settings block that installs a 2D puck built from the stored images, sets
 * bearing if a value was given, and then enables the component.
 */
package com.pelverix.navigation.mapbox.map

import android.graphics.Bitmap
import com.mapbox.maps.ImageHolder
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettings

/**
 * Sets the location puck images, optionally the bearing flag, and enables the location component
 */
internal class MapboxBaseProviderUpdatePuck(
    private val puckImage: Bitmap?,
    private val bearingImage: Int?,
    private val shadowImage: Int?,
    private val bearingEnabled: Boolean?,
) : (LocationComponentSettings.Builder) -> Unit {
    override fun invoke(updateSettings: LocationComponentSettings.Builder) {
        // A null image leaves that slot of the puck empty, and the bitmap and both Int ids each go
        // through ImageHolder.from.
        updateSettings.setLocationPuck(
            LocationPuck2D(
                topImage = puckImage?.let { ImageHolder.from(it) },
                bearingImage = bearingImage?.let { ImageHolder.from(it) },
                shadowImage = shadowImage?.let { ImageHolder.from(it) }
            )
        )

        // A null bearingEnabled skips this setter, so the builder keeps its current bearing
        // setting.
        bearingEnabled?.let { updateSettings.setPuckBearingEnabled(it) }
        // This runs on every invocation, whatever the arguments.
        updateSettings.setEnabled(true)
    }
}
