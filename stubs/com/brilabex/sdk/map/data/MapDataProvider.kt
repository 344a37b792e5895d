/* Stand-in for the map engine's source of a map view's data and camera models (outside code). */
package com.brilabex.sdk.map.data

import com.brilabex.sdk.map.Camera
import com.brilabex.sdk.map.MapView

interface MapDataProvider {
    val mapDataModel: MapView.MapDataModel
    val cameraDataModel: Camera.CameraModel
}
