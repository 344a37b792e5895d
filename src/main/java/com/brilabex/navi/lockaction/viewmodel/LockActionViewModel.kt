/*
 * Drives the lock button on the plain map, where a click needs the fine location permission and
 * enabled GPS first. The view model starts UNLOCKED. canSetNextLockState blocks the click while
 * either requirement is missing and starts the matching request. Once the request succeeds, it
 * replays onClick with the same view, so the click completes without a second tap. Refusals are
 * reported through one-shot snackbar signals whose actions retry the request.
 */
package com.brilabex.navi.lockaction.viewmodel

import android.Manifest
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import com.brilabex.navi.R
import com.brilabex.navi.gps.OpenGpsConnectionHelper
import com.brilabex.navi.managers.camera.CameraManager
import com.brilabex.navi.managers.location.LocationManager
import com.brilabex.navi.managers.location.LocationManager.EnableGpsResult
import com.brilabex.navi.managers.permissions.PermissionsManager
import com.brilabex.navi.managers.transport.TransportModeManager
import com.brilabex.navi.position.CurrentPositionModel
import com.brilabex.navi.utils.Components.EnableGpsSnackBarComponent
import com.brilabex.navi.utils.Components.PermissionDeniedSnackBarComponent
import com.brilabex.navi.utils.livedata.SignalingLiveData
import javax.inject.Inject

class LockActionViewModel @Inject constructor(
    private val locationManager: LocationManager,
    private val permissionsManager: PermissionsManager,
    private val openGpsConnectionHelper: OpenGpsConnectionHelper,
    cameraManager: CameraManager,
    currentPositionModel: CurrentPositionModel,
    transportModeManager: TransportModeManager
) : LockActionBaseViewModel(cameraManager, currentPositionModel, transportModeManager), DefaultLifecycleObserver {

    /**
     * Exposed read-only through enableGpsSnackbar and permissionDeniedNotification.
     */
    private val enableGpsSnackbarSignal = SignalingLiveData<EnableGpsSnackBarComponent>()
    private val permissionDeniedNotificationSignal =
        SignalingLiveData<PermissionDeniedSnackBarComponent>()

    override val lockedAutoRotateZoom = CameraManager.ZOOM_LEVEL_PEDESTRIAN_ROTATE_MAP_WITHOUT_ROUTE
    override val lockedZoom = CameraManager.ZOOM_LEVEL_PEDESTRIAN_ROTATE_INDICATOR_WITHOUT_ROUTE

    init {
        // The base class starts at UNKNOWN, where clicks are ignored. This makes the first click
        // lock the map.
        setState(LockActionBaseViewModel.LockState.UNLOCKED)
    }

    private fun requestLocationPermission(callback: PermissionsManager.PermissionCallback) {
        permissionsManager.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, callback)
    }

    /**
     * The permission is checked before GPS. A missing permission returns false without asking
     * about GPS. The GPS request only comes after the replayed click.
     */
    override fun canSetNextLockState(view: View): Boolean {
        val hasLocationPermission = permissionsManager.hasPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)

        if (!hasLocationPermission) {
            requestLocationPermission(object : PermissionsManager.PermissionCallback {
                override fun onPermissionDenied(permission: String) {
                    permissionDeniedNotificationSignal.value = PermissionDeniedSnackBarComponent(permission) {
                        // Passes the same callback, so a later grant still opens the GPS
                        // connection and replays the click.
                        requestLocationPermission(this)
                    }
                }

                override fun onPermissionGranted(permission: String) {
                    // The GPS connection is opened before the click is replayed, and the replay
                    // runs through this check again.
                    openGpsConnectionHelper.openGpsConnection()
                    onClick(view)
                }
            })
            return false
        }

        return if (!locationManager.isGpsEnabled()) {
            locationManager.requestToEnableGps(false, object : LocationManager.EnableGpsCallback {
                override fun onResult(result: EnableGpsResult) {
                    when (result) {
                        EnableGpsResult.ENABLED -> {
                            onClick(view)
                        }
                        EnableGpsResult.DENIED -> {
                            // The snackbar action asks again with this callback, so ENABLED still
                            // replays the click. Results other than ENABLED and DENIED are
                            // ignored.
                            enableGpsSnackbarSignal.value = EnableGpsSnackBarComponent(R.string.enable_gps_snack_bar_text) { _ ->
                                locationManager.requestToEnableGps(enableGpsCallback = this)
                            }
                        }
                        else -> {
                        }
                    }
                }
            })

            false
        } else true
    }

    fun enableGpsSnackbar(): LiveData<EnableGpsSnackBarComponent> {
        return enableGpsSnackbarSignal
    }

    fun permissionDeniedNotification(): LiveData<PermissionDeniedSnackBarComponent> {
        return permissionDeniedNotificationSignal
    }
}
