/*
 * Chooses the navigation button label from the POI and the shared current-route state, held as one
 * singleton.
 */
package com.brilabex.navi.map.poidetailbutton

import androidx.annotation.StringRes
import com.brilabex.navi.R
import com.brilabex.navi.poidatainfo.PoiDataInfo
import com.brilabex.navi.position.CurrentRouteModel
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NaviPoiDetailButtonConfig @Inject constructor(private val currentRouteModel: CurrentRouteModel) : PoiDetailButtonConfig {

    @StringRes
    override fun getPoiDetailButtonText(poiDataInfo: PoiDataInfo?): Int {
        // The waypoint test comes first, so a waypoint on an active route shows remove, not add. A
        // null POI falls through to the route test.
        return when {
            poiDataInfo?.isWaypoint == true -> R.string.remove_waypoint
            currentRouteModel.currentRoute != null -> R.string.add_as_waypoint
            else -> R.string.get_directions
        }
    }
}
