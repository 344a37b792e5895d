/*
 * Stand-in for the Mapbox Navigation SDK camera (com.mapbox.navigation.ui.maps.camera and its
 * subpackages, vendor-only). The viewport data source keeps the last location, route and the
 * overrides; evaluating it computes the following camera (the location, the overridden or default
 * zoom, bearing and pitch) and, for the overview, the route's extent. The navigation camera moves
 * the map to the frame of its state at once.
 */
package com.mapbox.navigation.ui.maps.camera

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin
import com.mapbox.navigation.ui.maps.camera.data.MapboxNavigationViewportDataSource
import com.mapbox.navigation.ui.maps.camera.data.debugger.MapboxNavigationViewportDataSourceDebugger
import com.mapbox.navigation.ui.maps.camera.state.NavigationCameraState
import com.mapbox.navigation.ui.maps.camera.state.NavigationCameraStateChangedObserver
import com.mapbox.navigation.ui.maps.camera.transition.NavigationCameraTransitionOptions
import com.mapbox.navigation.ui.maps.camera.transition.TransitionEndListener

class NavigationCamera(
    private val mapboxMap: MapboxMap,
    private val cameraPlugin: CameraAnimationsPlugin,
    private val viewportDataSource: MapboxNavigationViewportDataSource,
) {
    var state: NavigationCameraState = NavigationCameraState.IDLE
        private set
    var debugger: MapboxNavigationViewportDataSourceDebugger? = null
    private val observers = mutableListOf<NavigationCameraStateChangedObserver>()

    fun registerNavigationCameraStateChangeObserver(observer: NavigationCameraStateChangedObserver) {
        observers.add(observer)
        observer.onNavigationCameraStateChanged(state)
    }

    fun unregisterNavigationCameraStateChangeObserver(observer: NavigationCameraStateChangedObserver) {
        observers.remove(observer)
    }

    private fun moveTo(newState: NavigationCameraState, camera: CameraOptions, listener: TransitionEndListener?) {
        mapboxMap.setCamera(camera)
        state = newState
        observers.toList().forEach { it.onNavigationCameraStateChanged(newState) }
        listener?.onTransitionEnd(false)
    }

    fun requestNavigationCameraToFollowing(
        stateTransitionOptions: NavigationCameraTransitionOptions? = null,
        frameTransitionOptions: NavigationCameraTransitionOptions? = null,
        transitionListener: TransitionEndListener? = null,
    ) = moveTo(NavigationCameraState.FOLLOWING, viewportDataSource.getViewportData().cameraForFollowing, transitionListener)

    fun requestNavigationCameraToOverview(
        stateTransitionOptions: NavigationCameraTransitionOptions? = null,
        frameTransitionOptions: NavigationCameraTransitionOptions? = null,
        transitionListener: TransitionEndListener? = null,
    ) = moveTo(NavigationCameraState.OVERVIEW, viewportDataSource.getViewportData().cameraForOverview, transitionListener)

    fun requestNavigationCameraToIdle() {
        state = NavigationCameraState.IDLE
        observers.toList().forEach { it.onNavigationCameraStateChanged(state) }
    }
}
