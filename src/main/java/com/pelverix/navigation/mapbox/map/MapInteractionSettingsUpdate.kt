/*
 * Sets twelve gesture switches on a gestures settings builder to one shared enabled value, so the
 * map becomes fully interactive or fully locked in a single update.
 */
package com.pelverix.navigation.mapbox.map

import com.mapbox.maps.plugin.gestures.generated.GesturesSettings

/**
 * A gestures settings update lambda.
 */
internal class MapInteractionSettingsUpdate(private val enabled: Boolean) :
    (GesturesSettings.Builder) -> Unit {

    override fun invoke(updateSettings: GesturesSettings.Builder) {
        // Every setter receives the same flag; the two rotate and pinch threshold settings are not
        // set here, so the builder keeps whatever values it already holds for them.
        updateSettings.setRotateEnabled(enabled)
        updateSettings.setPinchToZoomEnabled(enabled)
        updateSettings.setScrollEnabled(enabled)
        updateSettings.setSimultaneousRotateAndPinchToZoomEnabled(enabled)
        updateSettings.setPitchEnabled(enabled)
        updateSettings.setDoubleTapToZoomInEnabled(enabled)
        updateSettings.setDoubleTouchToZoomOutEnabled(enabled)
        updateSettings.setQuickZoomEnabled(enabled)
        updateSettings.setPinchToZoomDecelerationEnabled(enabled)
        updateSettings.setRotateDecelerationEnabled(enabled)
        updateSettings.setScrollDecelerationEnabled(enabled)
        updateSettings.setPinchScrollEnabled(enabled)
    }
}
