/*
 * A function object that sets every listed gesture flag on a GesturesSettings builder to one
 * value. A single boolean therefore turns panning, zooming, rotation and pitch, along with their
 * deceleration, on or off together.
 */
package com.pelverix.navigation.mapbox.map

import com.mapbox.maps.plugin.gestures.generated.GesturesSettings

class EnableAllGesturesSettings(private val enabled: Boolean) :
    (GesturesSettings.Builder) -> Unit {
    override fun invoke(updateSettings: GesturesSettings.Builder) {
        // Any gesture setting not assigned here keeps whatever value the builder already held.
        updateSettings.rotateEnabled = enabled
        updateSettings.pinchToZoomEnabled = enabled
        updateSettings.scrollEnabled = enabled
        updateSettings.simultaneousRotateAndPinchToZoomEnabled = enabled
        updateSettings.pitchEnabled = enabled
        updateSettings.doubleTapToZoomInEnabled = enabled
        updateSettings.doubleTouchToZoomOutEnabled = enabled
        updateSettings.quickZoomEnabled = enabled
        updateSettings.pinchToZoomDecelerationEnabled = enabled
        updateSettings.rotateDecelerationEnabled = enabled
        updateSettings.scrollDecelerationEnabled = enabled
        updateSettings.pinchScrollEnabled = enabled
    }
}
