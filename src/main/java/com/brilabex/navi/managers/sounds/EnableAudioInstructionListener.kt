/*
 * Answers each audio instruction with a Boolean computed from the first maneuver of the
 * DirectionInfo and the waypoint ahead on the route held by CurrentRouteModel.
 */
package com.brilabex.navi.managers.sounds

import com.brilabex.navi.position.CurrentRouteModel
import com.brilabex.navi.utils.getManeuver
import com.brilabex.navi.utils.extensions.waypointAhead
import com.brilabex.sdk.navigation.NavigationManager
import com.brilabex.sdk.navigation.routeeventnotifications.DirectionInfo
import javax.inject.Inject

class EnableAudioInstructionListener @Inject constructor(private val currentRouteModel: CurrentRouteModel) : NavigationManager.AudioInstructionListener {

    override fun onAudioInstruction(directionInfo: DirectionInfo): Boolean {
        // Returns false when there is no maneuver at index 0 or its type is not 4; with no current
        // route or no waypoint ahead, null is not equal to 1, so the result is true.
        directionInfo.getManeuver(0)?.let { primaryManeuver ->
            // For maneuver type 4 the instruction is handled unless the waypoint ahead is of type 1
            if (primaryManeuver.type == 4) {
                val waypointAhead = currentRouteModel.currentRoute?.let {
                    it.waypoints?.waypointAhead
                }
                return waypointAhead?.type != 1
            }
        }

        return false
    }
}
