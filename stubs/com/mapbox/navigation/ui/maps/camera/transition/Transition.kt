/*
 * Stand-in for the Mapbox Navigation SDK camera transitions (com.mapbox.navigation.ui.maps.camera.
 * transition, vendor-only).
 */
package com.mapbox.navigation.ui.maps.camera.transition

class NavigationCameraTransitionOptions private constructor(val maxDuration: Long) {
    class Builder {
        private var maxDuration = 1000L
        fun maxDuration(value: Long) = apply { maxDuration = value }
        fun build() = NavigationCameraTransitionOptions(maxDuration)
    }
}

fun interface TransitionEndListener {
    fun onTransitionEnd(isCanceled: Boolean)
}
