/*
 * Drives a data-bound compass from camera events. While started, it listens to camera position and
 * mode changes, turns each rotation into a heading with a direction label, and tracks whether
 * movement mode is 0. Both values feed the derived visibility, so every change to either one also
 * notifies the visibility binding. onStart and onStop must be paired so the listeners are added
 * and later removed.
 */
package com.brilabex.navi.compass.viewmodel

import androidx.databinding.Bindable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.brilabex.navi.BR
import com.brilabex.navi.R
import com.brilabex.navi.bindableviewmodel.BindableViewModel
import com.brilabex.navi.bindableviewmodel.bindable
import com.brilabex.navi.compass.CompassHeading
import com.brilabex.navi.compass.CompassVisibility
import com.brilabex.navi.managers.camera.CameraManager
import com.brilabex.sdk.map.Camera
import com.brilabex.sdk.position.GeoCoordinates
import javax.inject.Inject

open class CompassViewModel @Inject constructor(
        private val cameraManager: CameraManager
) : BindableViewModel(), Camera.PositionChangedListener, DefaultLifecycleObserver,
        Camera.ModeChangedListener {

    @get:Bindable
    var heading = CompassHeading.NONE
        /**
         * Visibility is computed from heading, so its binding is notified together with heading's.
         */
        private set(value) {
            field = value
            notifyPropertyChanged(BR.heading)
            notifyPropertyChanged(BR.visibility)
        }

    /**
     * Uses the visibility binding id because this value only matters through visibility.
     */
    private var isUnlocked by bindable(cameraManager.getMovementMode() == 0, BR.visibility)

    private fun getOrientationString(rotation: Float): Int {
        // A boundary value goes to the first matching branch, so 22 gives north and 67 gives
        // north-west. 90 gives west, while 170 or -170 fall through to south.
        return when (rotation) {
            in -22f..22f -> R.string.north_short
            in 22f..67f -> R.string.north_west_short
            in 67f..112f -> R.string.west_short
            in 112f..157f -> R.string.south_west_short
            in -67f..-22f -> R.string.north_east_short
            in -112f..-67f -> R.string.east_short
            in -157f..-112f -> R.string.south_east_short
            else -> R.string.south_short
        }
    }

    @get:Bindable
    open val visibility
        get() = when {
            // The checks run in order, so a movement mode other than 0 hides the compass before
            // heading is looked at.
            !isUnlocked -> CompassVisibility.FADE_OUT
            heading == CompassHeading.NONE -> CompassVisibility.FADE_OUT
            isNorthUp(heading) -> CompassVisibility.DELAYED_FADE_OUT
            else -> CompassVisibility.VISIBLE
        }

    /**
     * Accepts up to one unit on either side of zero rather than requiring exactly 0.
     */
    protected fun isNorthUp(heading: CompassHeading) = heading.rotation in (-1f..1f)

    open fun onClick() {
        if (cameraManager.getRotationMode() == 2)
            cameraManager.setCameraRotationMode(0)
        cameraManager.setRotationNorth()
    }

    override fun onPositionChanged(geoCenter: GeoCoordinates, zoom: Float, rotation: Float, tilt: Float) {
        heading = CompassHeading(rotation, getOrientationString(rotation))
    }

    override fun onMovementModeChanged(movementMode: Int) {
        isUnlocked = movementMode == 0
    }

    override fun onRotationModeChanged(rotationMode: Int) {
    }

    override fun onPositionChangeCompleted() {
    }

    override fun onStart(owner: LifecycleOwner) {
        cameraManager.addModeChangedListener(this)
        cameraManager.addPositionChangedListener(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        cameraManager.removePositionChangedListener(this)
        cameraManager.removeModeChangedListener(this)
    }
}
