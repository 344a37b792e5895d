/*
 * Applies MapInteractionSettingsUpdate to a gestures plugin, so one enabled flag switches all its
 * listed map gestures together.
 */
package com.pelverix.navigation.mapbox.map

import com.mapbox.maps.plugin.gestures.GesturesPlugin

/**
 * A gestures update lambda.
 */
internal class MapInteractionGesturesUpdate(private val enabled: Boolean) :
    (GesturesPlugin) -> Unit {
    override fun invoke(gesturesPlugin: GesturesPlugin) {
        gesturesPlugin.updateSettings(MapInteractionSettingsUpdate(enabled))
    }
}
