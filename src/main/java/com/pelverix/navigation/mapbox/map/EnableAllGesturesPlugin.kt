/*
 * Applies EnableAllGesturesSettings to a gestures plugin, so invoking it switches all of those
 * gestures with one boolean.
 */
package com.pelverix.navigation.mapbox.map

import com.mapbox.maps.plugin.gestures.GesturesPlugin

class EnableAllGesturesPlugin(private val enabled: Boolean) : (GesturesPlugin) -> Unit {
    override fun invoke(gesturesPlugin: GesturesPlugin) {
        gesturesPlugin.updateSettings(EnableAllGesturesSettings(enabled))
    }
}
