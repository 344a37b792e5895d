/*
 * Supplies the activity's camera manager over the map's camera data model.
 */
package com.brilabex.navi.managers.camera.di

import com.brilabex.navi.di.utils.ActivityScope
import com.brilabex.navi.licensing.LicenseManager
import com.brilabex.navi.managers.camera.CameraManager
import com.brilabex.navi.managers.camera.CameraManagerImpl
import com.brilabex.navi.map.CameraDataModel
import dagger.Module
import dagger.Provides

@Module
class CameraManagerModule {

    /**
     * Activity scope: one CameraManagerImpl per activity graph, built from the camera data model
     * and license manager that graph supplies and shared by every injection inside it.
     */
    @Provides
    @ActivityScope
    fun provideCameraManager(cameraModel: CameraDataModel, licenseManager: LicenseManager): CameraManager =
        CameraManagerImpl(cameraModel, licenseManager)
}
