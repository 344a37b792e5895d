/*
 * Copies the provider's extendedMapGesturesEnabled flag into thirteen gesture settings of a
 * gestures settings builder, turning the whole set of gestures on or off at once.
 */
package com.pelverix.navigation.mapbox.map

import com.mapbox.maps.plugin.gestures.generated.GesturesSettings

/**
 * An extended gestures settings update lambda.
 */
internal class ExtendedGesturesSettingsUpdate(private val provider: MapboxBaseProvider) :
    (GesturesSettings.Builder) -> Unit {
    /**
     * The flag is read from provider.mapConfig when invoke runs, not when this object is built, so
     * a config changed in between is picked up by the next settings update.
     */
    override fun invoke(updateSettings: GesturesSettings.Builder) {
        updateSettings.setDoubleTapToZoomInEnabled(provider.mapConfig.extendedMapGesturesEnabled)
        updateSettings.setDoubleTouchToZoomOutEnabled(provider.mapConfig.extendedMapGesturesEnabled)
        // Unlike MapInteractionSettingsUpdate, these two threshold switches are also set here, and
        // they follow the same flag as every other setting.
        updateSettings.setIncreasePinchToZoomThresholdWhenRotating(provider.mapConfig.extendedMapGesturesEnabled)
        updateSettings.setIncreaseRotateThresholdWhenPinchingToZoom(provider.mapConfig.extendedMapGesturesEnabled)
        updateSettings.setPinchScrollEnabled(provider.mapConfig.extendedMapGesturesEnabled)
        updateSettings.setPinchToZoomDecelerationEnabled(provider.mapConfig.extendedMapGesturesEnabled)
        updateSettings.setPinchToZoomEnabled(provider.mapConfig.extendedMapGesturesEnabled)
        updateSettings.setQuickZoomEnabled(provider.mapConfig.extendedMapGesturesEnabled)
        updateSettings.setRotateDecelerationEnabled(provider.mapConfig.extendedMapGesturesEnabled)
        updateSettings.setScrollDecelerationEnabled(provider.mapConfig.extendedMapGesturesEnabled)
        updateSettings.setRotateEnabled(provider.mapConfig.extendedMapGesturesEnabled)
        updateSettings.setSimultaneousRotateAndPinchToZoomEnabled(provider.mapConfig.extendedMapGesturesEnabled)
        updateSettings.setPitchEnabled(provider.mapConfig.extendedMapGesturesEnabled)
    }
}
