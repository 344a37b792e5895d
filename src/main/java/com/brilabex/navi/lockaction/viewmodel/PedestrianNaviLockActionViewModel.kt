/*
 * Lock button for pedestrian navigation. It starts in LOCKED_AUTOROTATE, lets every click through,
 * and uses the with-route pedestrian zoom levels. In landscape it moves the horizontal map center
 * to the navigation-specific value.
 */
package com.brilabex.navi.lockaction.viewmodel

import android.view.View
import com.brilabex.navi.managers.camera.CameraManager
import com.brilabex.navi.managers.resources.ResourcesManager
import com.brilabex.navi.managers.transport.TransportModeManager
import com.brilabex.navi.position.CurrentPositionModel
import com.brilabex.navi.utils.extensions.getLandscapeNaviMapCenterX
import javax.inject.Inject

class PedestrianNaviLockActionViewModel @Inject constructor(
    cameraManager: CameraManager,
    currentPositionModel: CurrentPositionModel,
    private val resourcesManager: ResourcesManager,
    transportModeManager: TransportModeManager
) : LockActionBaseViewModel(cameraManager, currentPositionModel, transportModeManager) {

    override val lockedZoom = CameraManager.ZOOM_LEVEL_PEDESTRIAN_ROTATE_INDICATOR_WITH_ROUTE
    override val lockedAutoRotateZoom = CameraManager.ZOOM_LEVEL_PEDESTRIAN_ROTATE_MAP_WITH_ROUTE

    init {
        // Starting here, the first click goes to LOCKED with lockedZoom.
        setState(LockActionBaseViewModel.LockState.LOCKED_AUTOROTATE)
    }

    /**
     * No permission or GPS checks are made, so onClick always proceeds to the state switch.
     */
    public override fun canSetNextLockState(view: View) = true

    override val horizontalMapCenter: Float
        get() = if (resourcesManager.isLandscape) {
            resourcesManager.getLandscapeNaviMapCenterX()
        } else {
            // In portrait it falls back to the base value of 0.5f.
            super.horizontalMapCenter
        }
}
