/*
 * Breadcrumb trail of the device's location updates, in the breadcrumb line style.
 */
package com.brilabex.navi.map.tracks

import com.brilabex.navi.di.utils.BreadcrumbRoute
import com.brilabex.navi.managers.location.LocationManager
import com.brilabex.navi.map.MapDataModel
import com.brilabex.navi.position.CurrentPositionModel
import com.brilabex.navi.utils.PolylineModel
import com.brilabex.sdk.position.GeoCoordinates
import io.reactivex.Observable
import javax.inject.Inject

/**
 * locationManager is kept as a property as well as passed to the base class, because positions()
 * reads it.
 */
class BreadcrumbsModelImpl @Inject constructor(
    mapDataModel: MapDataModel,
    @BreadcrumbRoute breadcrumbLineModel: PolylineModel,
    currentPositionModel: CurrentPositionModel,
    private val locationManager: LocationManager
) : PositionTrailModel(mapDataModel, breadcrumbLineModel, currentPositionModel, locationManager), BreadcrumbsModel {

    /**
     * Invalid fixes are dropped here, before the base class's distance check. Updates flow only
     * after start() has turned location updates on.
     */
    override fun positions(): Observable<GeoCoordinates> = locationManager.locationUpdates.filter { it.isValid }
}
