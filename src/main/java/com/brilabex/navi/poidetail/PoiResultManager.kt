/*
 * Declares loading of POI data from a place link, coordinates or a map view object, each as an
 * RxJava Single, plus a priority sort of map view objects that returns nothing.
 */
package com.brilabex.navi.poidetail

import com.brilabex.sdk.map.`object`.ViewObject
import com.brilabex.sdk.places.PlaceLink
import com.brilabex.sdk.position.GeoCoordinates

import io.reactivex.Single

interface PoiResultManager {
    fun loadPoiData(placeLink: PlaceLink): Single<PoiData>

    fun loadPoiData(coordinates: GeoCoordinates): Single<PoiData>

    fun loadPoiData(viewObject: ViewObject<*>): Single<PoiData>

    fun sortMapObjectByPriority(viewObjects: List<ViewObject<*>>)
}
