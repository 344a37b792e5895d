/*
 * Keeps the map drawing of a planned track in step with the planner's waypoint items. Each
 * emission from observe() first removes everything the last pass drew, then draws a polyline, a
 * start and finish marker, and circles for the points in between. The polyline's length is stored
 * in trackLength and pushed to trackSubject, which observeTrack() exposes.
 */
package com.brilabex.navi.trackplanner.model

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import com.brilabex.navi.di.utils.OffroadRoute
import com.brilabex.navi.managers.resources.ResourcesManager
import com.brilabex.navi.map.MapDataModel
import com.brilabex.navi.position.CurrentPositionModel
import com.brilabex.navi.routescreen.model.RoutePlannerModel
import com.brilabex.navi.utils.GuiUtils
import com.brilabex.navi.utils.PolylineModel
import com.brilabex.navi.utils.extensions.createTrackPolyline
import com.brilabex.navi.utils.extensions.length
import com.brilabex.sdk.map.`object`.MapCircle
import com.brilabex.sdk.map.`object`.MapMarker
import com.brilabex.sdk.map.`object`.MapPolyline
import com.brilabex.sdk.map.`object`.data.PolylineData
import com.brilabex.sdk.position.GeoCoordinates
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class TrackPlannerModel @Inject constructor(
        private val mapDataModel: MapDataModel,
        @OffroadRoute private val offroadLineModel: PolylineModel,
        private val currentPositionModel: CurrentPositionModel,
        private val resourcesManager: ResourcesManager
) : RoutePlannerModel() {

    private var polylineCircles = mutableListOf<MapCircle>()

    private var trackPolyline: MapPolyline? = null

    private var startMarker: MapMarker? = null

    private var finishMarker: MapMarker? = null

    private val trackColor: Int = Color.rgb(255, 102, 0)
    /**
     * The border is the track colour blended 20% toward black.
     */
    private val borderColor: Int = ColorUtils.blendARGB(trackColor, Color.BLACK, 0.2f)

    /**
     * Starts at 0.0 so subscribers get a length before any track is drawn, since a BehaviorSubject
     * replays its latest value.
     */
    private val trackSubject = BehaviorSubject.createDefault(0.0)

    var trackLength = 0.0

    init {
        observe()
                .subscribe { data ->
                    clear()
                    draw(data.items.map { it.position })
                    // With no items, draw() returns early and trackPolyline stays null after
                    // clear(), so trackLength and the subject fall back to 0.0.
                    trackLength = trackPolyline?.length() ?: 0.0
                    trackSubject.onNext(trackLength)
                }
    }

    private fun draw(geoCoordinates: List<GeoCoordinates>) {
        if (geoCoordinates.isEmpty()) return

        drawCirclesForPolyline(geoCoordinates)

        trackPolyline = offroadLineModel.createTrackPolyline(geoCoordinates, trackColor, borderColor).also {
            mapDataModel.addMapObject(it!!)
        }

        startMarker = GuiUtils.createStartMarker(geoCoordinates.first()).also {
            mapDataModel.addMapObject(it)
        }
        // A single point gets only a start marker; three points give a start marker, one circle
        // and a finish marker.
        if (geoCoordinates.size > 1) {
            finishMarker = GuiUtils.createFinishMarker(geoCoordinates.last(), 1).also {
                mapDataModel.addMapObject(it)
            }
        }
    }

    // Circles mark the intermediate points only; start and finish get markers
    private fun drawCirclesForPolyline(geoCoordinates: List<GeoCoordinates>) {
        // With one or two points, dropping both ends leaves no circles to draw.
        for (waypoint in geoCoordinates.drop(1).dropLast(1)) {
            val circle = MapCircle.at(waypoint)
                    .setRadius(10.0)
                    .setFillColor(trackColor)
                    .setLineColor(borderColor)
                    .setZIndex(0)
                    .build()
            mapDataModel.addMapObject(circle)
            polylineCircles.add(circle)
        }
    }

    /**
     * Returns false when there are no items.
     */
    fun isLastPosition(coordinates: GeoCoordinates) = items.lastOrNull()?.position == coordinates

    fun clear() {
        trackPolyline?.let {
            mapDataModel.removeMapObject(it)
            trackPolyline = null
        }
        startMarker?.let {
            mapDataModel.removeMapObject(it)
            startMarker = null
        }
        finishMarker?.let {
            mapDataModel.removeMapObject(it)
            finishMarker = null
        }
        polylineCircles.forEach {
            mapDataModel.removeMapObject(it)
        }
        // The list is emptied so a later clear() does not remove the same circles again.
        polylineCircles.clear()
    }

    /**
     * Empty when nothing is drawn or the polyline data is not PolylineData.
     */
    fun getTrack(): List<GeoCoordinates> = (trackPolyline?.data as? PolylineData)?.vertices.orEmpty()

    fun observeTrack() = trackSubject
}
