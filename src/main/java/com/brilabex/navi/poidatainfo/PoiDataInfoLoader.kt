/*
 * Loads data of type T for a batch of PoiData, keyed by coordinates, then folds one loaded value,
 * or null, into an existing PoiDataInfo.
 */
package com.brilabex.navi.poidatainfo

import com.brilabex.navi.poidetail.PoiData
import com.brilabex.sdk.position.GeoCoordinates
import io.reactivex.Observable

interface PoiDataInfoLoader<T> {

    fun load(pois: List<PoiData>): Observable<Map<GeoCoordinates, T>>

    fun map(oldPoiDataInfo: PoiDataInfo, data: T? = null): PoiDataInfo

    fun isInitial(): Boolean

    fun type(): Class<out Any>
}
