/*
 * Configures the location component from the provider: a 2D puck image with bearing when a
 * drawable is configured, and visibility that requires that drawable.
 */
package com.pelverix.navigation.mapbox.map

import com.mapbox.maps.ImageHolder
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettings
import timber.log.Timber

/**
 * A location puck settings update lambda.
 */
internal class LocationPuckSettingsUpdate(private val provider: MapboxBaseProvider) :
    (LocationComponentSettings.Builder) -> Unit {

    override fun invoke(updateSettings: LocationComponentSettings.Builder) {
        provider.mapConfig.locationPuckDrawableRes?.let {
            updateSettings.setPuckBearingEnabled(true)
            updateSettings.setLocationPuck(LocationPuck2D(topImage = ImageHolder.from(it)))

        }
        // With no drawable the component is disabled whatever locationPuckEnabled says, and this
        // call leaves the puck image and bearing untouched.
        updateSettings.setEnabled(
            if (provider.mapConfig.locationPuckDrawableRes != null) {
                provider.locationPuckEnabled
            } else {
                false
            }
        )
        if (updateSettings.enabled) {
            Timber.d("rendered location puck")
        }
    }
}
