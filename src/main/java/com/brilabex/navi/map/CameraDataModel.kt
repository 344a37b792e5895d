/*
 * The map's camera model, one for the application, so the camera keeps its place while the map
 * screen's views come and go. The map fragment adds it to its lifecycle.
 */
package com.brilabex.navi.map

import androidx.lifecycle.DefaultLifecycleObserver
import com.brilabex.sdk.map.data.SimpleCameraDataModel
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CameraDataModel @Inject constructor() : SimpleCameraDataModel(), DefaultLifecycleObserver
