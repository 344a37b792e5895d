/*
 * Handles the location permission result for the browse-map view model. A denial publishes a
 * snackbar component carrying a PermissionDeniedAction built with this same callback. A grant
 * opens the GPS connection, requests the next modal and resets the pedestrian camera.
 */
package com.brilabex.navi.map.viewmodel

import com.brilabex.navi.managers.permissions.PermissionsManager
import com.brilabex.navi.utils.Components

internal class LocationPermissionCallback(private val viewModel: BrowseMapFragmentViewModel) :
    PermissionsManager.PermissionCallback {

    override fun onPermissionDenied(permission: String) {
        viewModel.permissionDeniedNotificationSignal.value = Components.PermissionDeniedSnackBarComponent(
            permission,
            PermissionDeniedAction(viewModel, this)
        )
    }

    override fun onPermissionGranted(permission: String) {
        viewModel.openGpsConnectionHelper.openGpsConnection()
        viewModel.modalManager.requireNextModal()
        viewModel.setDefaultPedestrianCameraState()
    }

}
