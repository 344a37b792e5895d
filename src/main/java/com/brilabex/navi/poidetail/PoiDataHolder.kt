/*
 * Pairs a POI's data with its optional map marker, and isEmpty is true only for the shared EMPTY
 * instance because the class compares by reference.
 */
package com.brilabex.navi.poidetail

import com.brilabex.sdk.map.`object`.MapMarker

class PoiDataHolder(
    val mapMarker: MapMarker?,
    val poiData: PoiData,
    val isMyPosition: Boolean = false
) {
    var isProxyPoi = false

    companion object {
        val EMPTY = PoiDataHolder(null, PoiData.EMPTY)
    }

    val isEmpty get() = this == EMPTY
}
