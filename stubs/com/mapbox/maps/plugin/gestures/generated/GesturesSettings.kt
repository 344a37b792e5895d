/*
 * Stand-in for the Mapbox Maps SDK gesture settings (com.mapbox.maps.plugin.gestures.generated,
 * vendor-only).
 */
package com.mapbox.maps.plugin.gestures.generated


/**
 * Settings here hold only on/off switches; the SDK's settings also carry a scroll mode, a focal
 * point and a zoom animation amount, which have no field here.
 */
class GesturesSettings private constructor(
    val rotateEnabled: Boolean,
    val pinchToZoomEnabled: Boolean,
    val scrollEnabled: Boolean,
    val simultaneousRotateAndPinchToZoomEnabled: Boolean,
    val pitchEnabled: Boolean,
    val doubleTapToZoomInEnabled: Boolean,
    val doubleTouchToZoomOutEnabled: Boolean,
    val quickZoomEnabled: Boolean,
    val pinchToZoomDecelerationEnabled: Boolean,
    val rotateDecelerationEnabled: Boolean,
    val scrollDecelerationEnabled: Boolean,
    val pinchScrollEnabled: Boolean,
    val increasePinchToZoomThresholdWhenRotating: Boolean,
    val increaseRotateThresholdWhenPinchingToZoom: Boolean,
) {
    fun toBuilder(): Builder = Builder().also { b ->
        b.rotateEnabled = rotateEnabled
        b.pinchToZoomEnabled = pinchToZoomEnabled
        b.scrollEnabled = scrollEnabled
        b.simultaneousRotateAndPinchToZoomEnabled = simultaneousRotateAndPinchToZoomEnabled
        b.pitchEnabled = pitchEnabled
        b.doubleTapToZoomInEnabled = doubleTapToZoomInEnabled
        b.doubleTouchToZoomOutEnabled = doubleTouchToZoomOutEnabled
        b.quickZoomEnabled = quickZoomEnabled
        b.pinchToZoomDecelerationEnabled = pinchToZoomDecelerationEnabled
        b.rotateDecelerationEnabled = rotateDecelerationEnabled
        b.scrollDecelerationEnabled = scrollDecelerationEnabled
        b.pinchScrollEnabled = pinchScrollEnabled
        b.increasePinchToZoomThresholdWhenRotating = increasePinchToZoomThresholdWhenRotating
        b.increaseRotateThresholdWhenPinchingToZoom = increaseRotateThresholdWhenPinchingToZoom
    }

    class Builder {
        var rotateEnabled: Boolean = true
            @JvmName("setRotateEnabledProperty") set
        fun setRotateEnabled(value: Boolean) = apply { rotateEnabled = value }
        var pinchToZoomEnabled: Boolean = true
            @JvmName("setPinchToZoomEnabledProperty") set
        fun setPinchToZoomEnabled(value: Boolean) = apply { pinchToZoomEnabled = value }
        var scrollEnabled: Boolean = true
            @JvmName("setScrollEnabledProperty") set
        fun setScrollEnabled(value: Boolean) = apply { scrollEnabled = value }
        var simultaneousRotateAndPinchToZoomEnabled: Boolean = true
            @JvmName("setSimultaneousRotateAndPinchToZoomEnabledProperty") set
        fun setSimultaneousRotateAndPinchToZoomEnabled(value: Boolean) = apply { simultaneousRotateAndPinchToZoomEnabled = value }
        var pitchEnabled: Boolean = true
            @JvmName("setPitchEnabledProperty") set
        fun setPitchEnabled(value: Boolean) = apply { pitchEnabled = value }
        var doubleTapToZoomInEnabled: Boolean = true
            @JvmName("setDoubleTapToZoomInEnabledProperty") set
        fun setDoubleTapToZoomInEnabled(value: Boolean) = apply { doubleTapToZoomInEnabled = value }
        var doubleTouchToZoomOutEnabled: Boolean = true
            @JvmName("setDoubleTouchToZoomOutEnabledProperty") set
        fun setDoubleTouchToZoomOutEnabled(value: Boolean) = apply { doubleTouchToZoomOutEnabled = value }
        var quickZoomEnabled: Boolean = true
            @JvmName("setQuickZoomEnabledProperty") set
        fun setQuickZoomEnabled(value: Boolean) = apply { quickZoomEnabled = value }
        var pinchToZoomDecelerationEnabled: Boolean = true
            @JvmName("setPinchToZoomDecelerationEnabledProperty") set
        fun setPinchToZoomDecelerationEnabled(value: Boolean) = apply { pinchToZoomDecelerationEnabled = value }
        var rotateDecelerationEnabled: Boolean = true
            @JvmName("setRotateDecelerationEnabledProperty") set
        fun setRotateDecelerationEnabled(value: Boolean) = apply { rotateDecelerationEnabled = value }
        var scrollDecelerationEnabled: Boolean = true
            @JvmName("setScrollDecelerationEnabledProperty") set
        fun setScrollDecelerationEnabled(value: Boolean) = apply { scrollDecelerationEnabled = value }
        var pinchScrollEnabled: Boolean = true
            @JvmName("setPinchScrollEnabledProperty") set
        fun setPinchScrollEnabled(value: Boolean) = apply { pinchScrollEnabled = value }
        var increasePinchToZoomThresholdWhenRotating: Boolean = true
            @JvmName("setIncreasePinchToZoomThresholdWhenRotatingProperty") set
        fun setIncreasePinchToZoomThresholdWhenRotating(value: Boolean) = apply { increasePinchToZoomThresholdWhenRotating = value }
        var increaseRotateThresholdWhenPinchingToZoom: Boolean = true
            @JvmName("setIncreaseRotateThresholdWhenPinchingToZoomProperty") set
        fun setIncreaseRotateThresholdWhenPinchingToZoom(value: Boolean) = apply { increaseRotateThresholdWhenPinchingToZoom = value }
        fun build() = GesturesSettings(rotateEnabled, pinchToZoomEnabled, scrollEnabled, simultaneousRotateAndPinchToZoomEnabled, pitchEnabled, doubleTapToZoomInEnabled, doubleTouchToZoomOutEnabled, quickZoomEnabled, pinchToZoomDecelerationEnabled, rotateDecelerationEnabled, scrollDecelerationEnabled, pinchScrollEnabled, increasePinchToZoomThresholdWhenRotating, increaseRotateThresholdWhenPinchingToZoom)
    }
}
