/*
 * Keeps the active waypoint in sync: the manager's search text always takes the waypoint's text,
 * and the navable is told to set it or, for a null value, to clear it.
 */
package com.veldanix.bikeapp.util.tbt

import com.veldanix.bikeapp.tbt.TbtWaypointData
import com.veldanix.mob.services.etbt.WayPoint
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class ActiveWayPointCollector(private val manager: BccuTbtPlusManager) :
    FlowCollector<TbtWaypointData?> {
    override suspend fun emit(value: TbtWaypointData?) {
        manager.searchText.update { value?.text }
        if (value == null) {
            manager.navable?.unSetActiveWayPoint()
        } else {
            manager.navable?.setActiveWayPoint(WayPoint(value.id, value.text, null))
        }
    }
}
