/*
 * The line of a track being recorded; addedPoint emits each point it takes.
 */
package com.brilabex.navi.map.tracks

import com.brilabex.sdk.position.GeoCoordinates
import io.reactivex.Observable

interface TrackingModel {
    val addedPoint: Observable<GeoCoordinates>
    fun start()
    fun stop()
}
