/*
 * Off road (an offroad route on the map) the device's own location updates are taken as they come,
 * since the engine's positions keep to the road network; otherwise the engine's valid positions.
 */
package com.brilabex.navi.map.tracks

import com.brilabex.navi.managers.location.LocationManager
import com.brilabex.navi.map.MapDataModel
import com.brilabex.sdk.position.GeoCoordinates
import com.brilabex.sdk.rx.position.RxPositionManager
import io.reactivex.Observable
import javax.inject.Inject

class OffroadPositionManagerImpl @Inject constructor(
    private val mapDataModel: MapDataModel,
    private val locationManager: LocationManager,
    private val rxPositionManager: RxPositionManager
) : OffroadPositionManager {

    override val positions: Observable<GeoCoordinates> = mapDataModel.observeHasRoute
        .startWith(mapDataModel.hasRoute())
        .map { mapDataModel.route?.isOffroad() == true }
        .distinctUntilChanged()
        .switchMap { offroad ->
            if (offroad) locationManager.locationUpdates
            else rxPositionManager.positions.map { it.coordinates }
        }
        .filter { it.isValid }
}
