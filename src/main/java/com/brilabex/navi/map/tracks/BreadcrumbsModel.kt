/*
 * The breadcrumb trail: a line behind the positions passed while it runs.
 */
package com.brilabex.navi.map.tracks

import com.brilabex.sdk.position.GeoCoordinates
import io.reactivex.Observable

interface BreadcrumbsModel {
    val addedPoint: Observable<GeoCoordinates>
    fun start()
    fun stop()
}
