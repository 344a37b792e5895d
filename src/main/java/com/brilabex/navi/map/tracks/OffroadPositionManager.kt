/*
 * The positions the map's own track lines follow.
 */
package com.brilabex.navi.map.tracks

import com.brilabex.sdk.position.GeoCoordinates
import io.reactivex.Observable

interface OffroadPositionManager {
    val positions: Observable<GeoCoordinates>
}
