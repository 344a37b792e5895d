/*
 * Line of the track being recorded, in the tracking line style, following the offroad position
 * manager's positions.
 */
package com.brilabex.navi.map.tracks

import com.brilabex.navi.di.utils.TrackingRoute
import com.brilabex.navi.managers.location.LocationManager
import com.brilabex.navi.map.MapDataModel
import com.brilabex.navi.position.CurrentPositionModel
import com.brilabex.navi.utils.PolylineModel
import com.brilabex.sdk.position.GeoCoordinates
import io.reactivex.Observable
import javax.inject.Inject

/**
 * This model has its own points and line, because that state lives in each base-class instance.
 * Its points are therefore never mixed with the breadcrumb trail's.
 */
class TrackingModelImpl @Inject constructor(
    mapDataModel: MapDataModel,
    @TrackingRoute trackingLineModel: PolylineModel,
    currentPositionModel: CurrentPositionModel,
    locationManager: LocationManager,
    private val offroadPositionManager: OffroadPositionManager
) : PositionTrailModel(mapDataModel, trackingLineModel, currentPositionModel, locationManager), TrackingModel {

    /**
     * The offroad position manager already filters out invalid positions, so no check is added
     * here. The stream switches source whenever an offroad route appears or goes away.
     */
    override fun positions(): Observable<GeoCoordinates> = offroadPositionManager.positions
}
