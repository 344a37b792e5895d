/*
 * Turns a ViewObjectHolder into a PoiDataHolder, which pairs a marker to draw with the PoiData to
 * show. Proxy places resolve their place link first, and a favorite map marker gets its own
 * marker. Any other case gets a big pin at the object's position, and a holder with no view object
 * gives PoiDataHolder.EMPTY.
 */
@file:JvmName("ViewObjectHolderKt")

package com.brilabex.navi.poidetail

import android.os.Parcelable

import com.brilabex.navi.persistence.model.Favorite
import com.brilabex.navi.poidatainfo.PoiDataInfo
import com.brilabex.navi.poidatainfo.PoiDataInfoTransformer
import com.brilabex.navi.utils.GuiUtils
import com.brilabex.sdk.map.`object`.MapMarker
import com.brilabex.sdk.map.`object`.MapObject
import com.brilabex.sdk.map.`object`.ProxyObject
import com.brilabex.sdk.map.`object`.ProxyPlace
import com.brilabex.sdk.map.`object`.data.MarkerData
import com.brilabex.sdk.rx.map.loadPlaceLink

import io.reactivex.Observable
import io.reactivex.Single

/**
 * Inner branches return null when they don't apply, and the elvis operator after the when block
 * then falls back to the big pin holder. That fallback also keeps the isMyPosition flag.
 */
fun ViewObjectHolder.createPoiDataHolder(poiResultManager: PoiResultManager, poiDataInfoTransformer: PoiDataInfoTransformer): Single<PoiDataHolder> {
    return viewObject?.let {
        when (it.objectType) {
            // proxy object
            3 -> {
                when ((it as ProxyObject<*>).proxyObjectType) {
                    // proxy place
                    0 -> (it as ProxyPlace).loadPlaceLink().flatMap { placeLink ->
                        if (placeLink.category == "SYPetrolStation") {
                            // Only petrol stations load full place data. The first emission goes
                            // through the transformer, and its first item is kept, which fails if
                            // the first emitted list is empty.
                            poiResultManager.loadPoiData(placeLink)
                                    .flatMapObservable { it.poiDataToObservable() }
                                    .compose(poiDataInfoTransformer)
                                    .firstOrError()
                                    .map { poiDataInfoItems -> poiDataInfoItems.first() }
                        } else {
                            // Places in other categories skip the place lookup and use only the
                            // link's location and category.
                            Single.just(PoiDataInfo(PoiData(placeLink.location, poiCategory = placeLink.category)))
                        }
                    }.flatMap { poiDataInfo -> poiDataInfo.toPoiDataHolder() }
                    else -> null
                }
            }
            // map object
            1 -> {
                (it as MapObject<*>).run {
                    when (this) {
                        is MapMarker -> this
                        else -> null
                    }
                }?.let {
                    // The payload decides the marker: only a Favorite gets a dedicated marker, and
                    // the bare return leaves the whole function right away.
                    val payload: Parcelable = (it.data as MarkerData).payload
                    when (payload) {
                        is Favorite -> GuiUtils.createMapMarkerForFavorite(it.position)
                        else -> null
                    }?.let { marker ->
                        return Single.just(PoiDataHolder(marker, PoiData(it.position)))
                    }
                }
                // Markers without a Favorite payload, and map objects that are not markers, fall
                // through to the big pin default.
                null
            }
            else -> null
        } ?: Single.just(PoiDataHolder(GuiUtils.createMapMarkerForBigPin(it.position), PoiData(it.position), isMyPosition))
    } ?: Single.just(PoiDataHolder.EMPTY)
}

private fun PoiData.poiDataToObservable(): Observable<List<PoiData>> = Observable.just(listOf(this))

private fun PoiDataInfo.toPoiDataHolder(): Single<PoiDataHolder> =
    Single.just(PoiDataHolder(GuiUtils.createMapMarkerForBigPinByCategory(this), poiData, isMyPosition))
