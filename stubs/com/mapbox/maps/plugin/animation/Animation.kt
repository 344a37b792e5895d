/*
 * Stand-in for the Mapbox Maps SDK camera animations (com.mapbox.maps.plugin.animation,
 * vendor-only). Nothing is drawn, so a camera "flight" sets the camera at once and tells the
 * animator listener it started and ended.
 */
package com.mapbox.maps.plugin.animation

import android.animation.Animator
import android.animation.ValueAnimator
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

/**
 * Camera moves jump straight to the target: duration and start delay are ignored, the listener
 * gets start and then end before the call returns, the returned handle cancels nothing, and
 * lifecycle listeners are stored but never called. The SDK, by contrast, animates the camera over
 * time.
 */
class MapAnimationOptions private constructor(val duration: Long?, val startDelay: Long?) {
    class Builder {
        private var duration: Long? = null
        private var startDelay: Long? = null
        fun duration(value: Long) = apply { duration = value }
        fun startDelay(value: Long) = apply { startDelay = value }
        fun build() = MapAnimationOptions(duration, startDelay)
    }

    companion object {
        @JvmStatic
        fun mapAnimationOptions(block: Builder.() -> Unit) = Builder().apply(block).build()
    }
}

interface CameraAnimationsLifecycleListener {
    fun onAnimatorStarting(type: String, animator: ValueAnimator, owner: String?) = Unit
    fun onAnimatorInterrupting(type: String, runningAnimator: ValueAnimator, runningAnimatorOwner: String?, newAnimator: ValueAnimator, newAnimatorOwner: String?) = Unit
    fun onAnimatorEnding(type: String, animator: ValueAnimator, owner: String?) = Unit
    fun onAnimatorCancelling(type: String, animator: ValueAnimator, owner: String?) = Unit
}

class CameraAnimationsPlugin internal constructor(private val mapboxMap: MapboxMap) {
    private val lifecycleListeners = mutableListOf<CameraAnimationsLifecycleListener>()

    fun addCameraAnimationsLifecycleListener(listener: CameraAnimationsLifecycleListener) {
        lifecycleListeners.add(listener)
    }

    fun removeCameraAnimationsLifecycleListener(listener: CameraAnimationsLifecycleListener) {
        lifecycleListeners.remove(listener)
    }

    fun flyTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null, animatorListener: Animator.AnimatorListener? = null) =
        mapboxMap.flyTo(cameraOptions, animationOptions, animatorListener)

    fun easeTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null, animatorListener: Animator.AnimatorListener? = null) =
        mapboxMap.flyTo(cameraOptions, animationOptions, animatorListener)
}

private val cameraPlugins = java.util.WeakHashMap<MapView, CameraAnimationsPlugin>()

val MapView.camera: CameraAnimationsPlugin
    get() = synchronized(cameraPlugins) { cameraPlugins.getOrPut(this) { CameraAnimationsPlugin(mapboxMap) } }

fun MapboxMap.flyTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null, animatorListener: Animator.AnimatorListener? = null): com.mapbox.maps.Cancelable {
    val animator = ValueAnimator.ofFloat(0f, 1f)
    animatorListener?.onAnimationStart(animator)
    setCamera(cameraOptions)
    animatorListener?.onAnimationEnd(animator)
    return com.mapbox.maps.Cancelable { }
}

fun MapboxMap.easeTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null, animatorListener: Animator.AnimatorListener? = null) =
    flyTo(cameraOptions, animationOptions, animatorListener)
