/*
 * Backs a map lock button whose lock state mirrors the camera and whose clicks push the camera
 * into the next mode. Clicks never set the state directly. onClick only changes the camera's lock
 * state and zoom. The camera's movement and rotation stream, subscribed between onResume and
 * onPause, then reports back through setState. Transport-mode changes are observed for the whole
 * life of the view model and reapply the locked camera mode. Subclasses supply the zoom levels and
 * decide through canSetNextLockState whether a click may proceed.
 */
package com.brilabex.navi.lockaction.viewmodel

import android.view.View
import androidx.databinding.Bindable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.brilabex.navi.BR
import com.brilabex.navi.bindableviewmodel.BindableViewModel
import com.brilabex.navi.managers.camera.CameraManager
import com.brilabex.navi.managers.transport.TransportModeManager
import com.brilabex.navi.managers.transport.TransportModeManager.Mode
import com.brilabex.navi.position.CurrentPositionModel
import io.reactivex.disposables.Disposable

abstract class LockActionBaseViewModel(
    protected val cameraManager: CameraManager,
    protected val currentPositionModel: CurrentPositionModel,
    protected val transportModeManager: TransportModeManager
) : BindableViewModel(), DefaultLifecycleObserver {

    /**
     * Held from construction until onCleared.
     */
    private val transportChangeDisposable: Disposable

    /**
     * Only set between onResume and onPause, so the state stops tracking the camera while paused.
     */
    private var cameraChangeDisposable: Disposable? = null

    /**
     * The values are plain Ints, so this annotation only marks which Ints state may hold.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class LockState {
        companion object {
            const val UNKNOWN = -1
            const val UNLOCKED = 0
            const val LOCKED = 1
            const val LOCKED_AUTOROTATE = 2
        }
    }

    @get:Bindable
    var transportMode: Mode = Mode.PEDESTRIAN
        set(value) {
            field = value

            notifyPropertyChanged(BR.transportMode)
        }

    /**
     * Only changed through setState, which also raises the bindable notifications.
     */
    @get:Bindable
    @LockState
    var state: Int = LockState.UNKNOWN
        private set

    @get:Bindable
    val isLocked: Boolean
        get() = state == LockState.LOCKED || state == LockState.LOCKED_AUTOROTATE

    /**
     * Defaults to 0.5f; subclasses may override it.
     */
    protected open val horizontalMapCenter: Float
        get() = 0.5f

    init {
        // Every emission reapplies the locked camera mode, whatever the current state is.
        transportChangeDisposable = transportModeManager.observeTransportMode.subscribe {
            transportMode = it
            setLockedMode()
        }
    }

    protected abstract val lockedAutoRotateZoom: Int

    protected abstract val lockedZoom: Int

    override fun onCleared() {
        super.onCleared()
        transportChangeDisposable.dispose()
    }

    /**
     * Cycles UNLOCKED → LOCKED → LOCKED_AUTOROTATE → LOCKED. In UNKNOWN a click does nothing.
     */
    fun onClick(view: View) {

        if (!canSetNextLockState(view)) return

        when (state) {
            LockState.UNLOCKED -> {
                setLockedMode()
                setZoom(lockedZoom)
            }
            LockState.LOCKED -> {
                setAutoRotateMode()
                setZoom(lockedAutoRotateZoom)
            }
            LockState.LOCKED_AUTOROTATE -> {
                setLockedMode()
                setZoom(lockedZoom)
                // Leaving auto-rotate also turns the map back to north.
                cameraManager.setRotationNorth()
            }
        }
    }

    protected abstract fun canSetNextLockState(view: View): Boolean

    private fun setAutoRotateMode() {
        cameraManager.setCameraLockState(CameraManager.CameraLockState.PEDESTRIAN_ROTATE_MAP)
    }

    private fun setLockedMode() {

        // Reads the manager's current mode rather than the transportMode field, so the choice
        // holds even before the field is updated.
        if (transportModeManager.observeTransportMode.value === Mode.PEDESTRIAN) {
            cameraManager.setCameraLockState(CameraManager.CameraLockState.PEDESTRIAN_ROTATE_INDICATOR)
        } else {
            cameraManager.setCameraLockState(CameraManager.CameraLockState.CAR_WITH_AUTO_ZOOM)
        }
    }

    private fun setZoom(zoomLevel: Int) {
        // Without a valid position the zoom is left unchanged, but the lock mode still applies.
        if (!currentPositionModel.lastKnownPosition.isValid) return

        cameraManager.setZoomLevel(zoomLevel, true)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // derives the lock state from the camera's movement (first) and rotation (second) modes
        cameraChangeDisposable = cameraManager.getMovementAndRotation().subscribe { pair ->
            val newState = when {
                // Movement is checked first, so a pair of (0, 2) gives UNLOCKED, not
                // LOCKED_AUTOROTATE.
                pair.first == 0 -> LockState.UNLOCKED
                pair.second == 2 -> LockState.LOCKED_AUTOROTATE
                else -> LockState.LOCKED
            }
            setState(newState)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)

        cameraChangeDisposable?.dispose()
    }

    internal fun setState(value: Int) {
        // Read before assigning, so locked is only notified when the value flips. For example,
        // LOCKED → LOCKED_AUTOROTATE notifies state only.
        val wasLocked = isLocked
        state = value

        notifyPropertyChanged(BR.state)

        if (wasLocked != isLocked) {
            notifyPropertyChanged(BR.locked)
        }
    }
}
