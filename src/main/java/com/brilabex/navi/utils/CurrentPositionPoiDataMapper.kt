/*
 * Serves as an RxJava mapping function over POI data. When the holder marks the user's own
 * position, it is rebuilt with a new marker at the last known coordinates and keeps its original
 * poiData.
 */
package com.brilabex.navi.utils

import com.brilabex.navi.poidetail.PoiDataHolder
import com.brilabex.navi.position.CurrentPositionModel
import com.brilabex.sdk.map.`object`.MapMarker

import io.reactivex.Single
import io.reactivex.functions.Function

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CurrentPositionPoiDataMapper @Inject constructor(
    private val currentPositionModel: CurrentPositionModel
) : Function<PoiDataHolder, Single<PoiDataHolder>> {
    override fun apply(poiDataHolder: PoiDataHolder) =
        if (poiDataHolder.isMyPosition) {
            Single.just(
                PoiDataHolder(
                    this.getMapMarkerForMyPosition(),
                    poiDataHolder.poiData
                )
            )
        } else {
            // Any other holder is emitted as the same instance, unchanged.
            Single.just(poiDataHolder)
        }

    private fun getMapMarkerForMyPosition(): MapMarker =
        GuiUtils.createMapMarkerForMyPosition(currentPositionModel.lastKnownPosition.coordinates)
}
