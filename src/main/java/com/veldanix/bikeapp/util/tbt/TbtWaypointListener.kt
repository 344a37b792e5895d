/*
 * Mirrors TbtProvider's current waypoint onto navable. A non-null waypoint becomes the active one,
 * carrying its id, a fixed localized title and the waypoint's own text as description; null clears
 * it.
 */
package com.veldanix.bikeapp.util.tbt

import com.veldanix.R
import com.veldanix.bikeapp.ui.MainApplication
import com.veldanix.mob.services.etbt.WayPoint
import com.brilabex.navi.navigation.tbt.TbtProvider
import com.brilabex.navi.navigation.tbt.WaypointData

class TbtWaypointListener : TbtProvider.WaypointListener {
    override fun onUpdateWaypoint(waypointData: WaypointData?) {
        TbtPlusManager.logger.value.info("onUpdateWaypoint(${waypointData?.text})")

        if (waypointData != null) {
            TbtPlusManager.navable.setActiveWayPoint(
                WayPoint(
                    waypointData.id,
                    MainApplication.AppContextHolder.context.getString(R.string.tbt_plus_skip_waypoint_next_waypoint_title),
                    waypointData.text
                )
            )
            TbtPlusManager.logger.value.info("navable.setActiveWayPoint() - finished")
        } else {
            // A null update removes the active waypoint, so none from an earlier update stays
            // shown.
            TbtPlusManager.navable.unSetActiveWayPoint()
            TbtPlusManager.logger.value.info("navable.unSetActiveWayPoint() - finished")
        }
    }

}
