/*
 * Decides whether a geographic point appears close on screen to the user's last known position.
 * The map converts both points to screen points, and their pixel distance is compared with a
 * radius that grows with camera zoom. The answer is emitted as a Single.
 */
package com.brilabex.navi.utils

import android.view.animation.AccelerateInterpolator

import com.brilabex.navi.di.utils.ActivityScope
import com.brilabex.navi.managers.camera.CameraManager
import com.brilabex.navi.maprequestor.MapRequestor
import com.brilabex.navi.position.CurrentPositionModel
import com.brilabex.navi.utils.extensions.getDp
import com.brilabex.sdk.position.GeoCoordinates

import io.reactivex.Single

import javax.inject.Inject

import kotlin.math.hypot

@ActivityScope
class CurrentScreenPositionDetector @Inject constructor(
    private val currentPositionModel: CurrentPositionModel,
    private val mapRequestor: MapRequestor,
    private val cameraManager: CameraManager
) {

    private val zoomInterpolator = AccelerateInterpolator(1.25f)

    fun isNearCurrentPosition(coordinates: GeoCoordinates): Single<Boolean> {
        return mapRequestor.screenPointsFromGeoCoordinates(listOf(currentPositionModel.lastKnownPosition.coordinates, coordinates))
                               .map { points ->
                                   val distance = hypot(points[0].x - points[1].x.toDouble(), points[0].y - points[1].y.toDouble()).toInt()
                                   // Zoom is scaled against level 19 and capped at 1. The
                                   // accelerating curve then maps it to a radius from 10 to 30.
                                   // For example, zoom 9.5 gives 0.5, which interpolates to
                                   // 0.5^2.5 ≈ 0.18, so the radius is about 13.5.
                                   var zoom = cameraManager.getZoomLevel() / 19.0f
                                   zoom = zoom.coerceAtMost(1.0f)
                                   val radius = zoomInterpolator.getInterpolation(zoom) * 20.0f + 10.0f
                                   distance.getDp() <= (radius)
                               }
    }
}
