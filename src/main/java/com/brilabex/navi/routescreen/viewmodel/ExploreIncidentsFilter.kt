/*
 * Filters a list of route incidents, keeping speed cameras only when speedcamsEnabled is set; the
 * Int half of the input pair is ignored.
 */
package com.brilabex.navi.routescreen.viewmodel

import com.brilabex.navi.utils.extensions.isSpeedcam
import com.brilabex.sdk.navigation.routeeventnotifications.IncidentInfo

private class ExploreIncidentsFilter(
    private val speedcamsEnabled: Boolean
) : (Pair<List<IncidentInfo>, Int>) -> List<IncidentInfo> {

    override fun invoke(pair: Pair<List<IncidentInfo>, Int>): List<IncidentInfo> {
        val (incidents) = pair
        return incidents.filter { !it.isSpeedcam() || speedcamsEnabled }
    }
}
