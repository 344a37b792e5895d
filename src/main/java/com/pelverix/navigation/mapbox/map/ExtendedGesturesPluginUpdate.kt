/*
 * Hands a gestures plugin an ExtendedGesturesSettingsUpdate built from the same provider, so the
 * provider's config decides the resulting gesture settings.
 */
package com.pelverix.navigation.mapbox.map

import com.mapbox.maps.plugin.gestures.GesturesPlugin

/**
 * An extended gestures update lambda.
 */
internal class ExtendedGesturesPluginUpdate(private val provider: MapboxBaseProvider) :
    (GesturesPlugin) -> Unit {
    override fun invoke(gesturesPlugin: GesturesPlugin) {
        gesturesPlugin.updateSettings(ExtendedGesturesSettingsUpdate(provider))
    }
}
