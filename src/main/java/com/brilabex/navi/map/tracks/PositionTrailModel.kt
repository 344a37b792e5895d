/*
 * Draws a line on the map behind the positions passed while it runs: it starts at the last known
 * position, adds each position that lies at least MIN_POINT_DISTANCE metres from the last point,
 * and redraws the line after each one. Stopping removes the line.
 */
package com.brilabex.navi.map.tracks

import com.brilabex.navi.managers.location.LocationManager
import com.brilabex.navi.map.MapDataModel
import com.brilabex.navi.position.CurrentPositionModel
import com.brilabex.navi.utils.PolylineModel
import com.brilabex.navi.utils.extensions.createTrackPolyline
import com.brilabex.sdk.map.`object`.MapPolyline
import com.brilabex.sdk.position.GeoCoordinates
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

abstract class PositionTrailModel(
    private val mapDataModel: MapDataModel,
    private val lineModel: PolylineModel,
    private val currentPositionModel: CurrentPositionModel,
    private val locationManager: LocationManager
) {
    private val points = mutableListOf<GeoCoordinates>()
    private var line: MapPolyline? = null
    private var disposable: Disposable? = null
    private val addedPointSubject = PublishSubject.create<GeoCoordinates>()

    val addedPoint: Observable<GeoCoordinates>
        get() = addedPointSubject

    protected abstract fun positions(): Observable<GeoCoordinates>

    fun start() {
        if (disposable != null) return
        points.clear()
        locationManager.startLocationUpdate()
        currentPositionModel.lastKnownPosition.takeIf { it.isValid }?.let { add(it.coordinates) }
        disposable = positions()
            .filter { position -> points.lastOrNull()?.let { it.distanceTo(position) >= MIN_POINT_DISTANCE } ?: true }
            .subscribe(::add) { it.printStackTrace() }
    }

    fun stop() {
        disposable?.dispose()
        disposable = null
        locationManager.stopLocationUpdate()
        line?.let { mapDataModel.removeMapObject(it) }
        line = null
        points.clear()
    }

    private fun add(position: GeoCoordinates) {
        points.add(position)
        addedPointSubject.onNext(position)
        line?.let { mapDataModel.removeMapObject(it) }
        line = if (points.size > 1) lineModel.createTrackPolyline(points.toList()).also { mapDataModel.addMapObject(it) } else null
    }

    companion object {
        const val MIN_POINT_DISTANCE = 5.0
    }
}
