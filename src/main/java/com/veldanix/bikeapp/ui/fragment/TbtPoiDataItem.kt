/*
 * A menu item for a turn-by-turn POI, whose equality and hash both come from the wrapped poiData.
 */
package com.veldanix.bikeapp.ui.fragment

import com.veldanix.bikeapp.tbt.TbtPoiData

class TbtPoiDataItem(val poiData: TbtPoiData) : BaseMenuItem(poiData.title, poiData.subtitle, poiData.iconRes) {
    override fun equals(other: Any?): Boolean {
        return (other as? TbtPoiDataItem)?.poiData?.equals(poiData) ?: false
    }

    override fun hashCode(): Int {
        return poiData.hashCode()
    }
}
