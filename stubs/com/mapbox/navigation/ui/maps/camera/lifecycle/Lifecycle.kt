/*
 * Stand-in for the Mapbox Navigation SDK camera gesture handler (com.mapbox.navigation.ui.maps.
 * camera.lifecycle, vendor-only): a camera animation not started by the navigation camera sets it
 * idle.
 */
package com.mapbox.navigation.ui.maps.camera.lifecycle

import android.animation.ValueAnimator
import com.mapbox.maps.plugin.animation.CameraAnimationsLifecycleListener
import com.mapbox.navigation.ui.maps.camera.NavigationCamera

class NavigationBasicGesturesHandler(private val navigationCamera: NavigationCamera) : CameraAnimationsLifecycleListener {
    override fun onAnimatorStarting(type: String, animator: ValueAnimator, owner: String?) {
        if (owner != NAVIGATION_CAMERA_OWNER) navigationCamera.requestNavigationCameraToIdle()
    }

    companion object {
        const val NAVIGATION_CAMERA_OWNER = "NAVIGATION_CAMERA_OWNER"
    }
}
