/*
 * Picks the POI detail button label. A waypoint shows the remove-waypoint string, and anything
 * else, including a null POI, shows the configured text.
 */
package com.brilabex.navi.map.poidetailbutton

import androidx.annotation.StringRes
import com.brilabex.navi.R
import com.brilabex.navi.poidatainfo.PoiDataInfo
import kotlinx.android.parcel.Parcelize

@Parcelize
class CustomAddWaypointPoiDetailButtonConfig(@StringRes private val buttonText: Int) : CustomPoiDetailButtonConfig(buttonText) {

    @StringRes
    override fun getPoiDetailButtonText(poiDataInfo: PoiDataInfo?): Int {
        return (poiDataInfo?.let {
            if (it.isWaypoint) R.string.remove_waypoint else null
        }) ?: buttonText
    }
}
