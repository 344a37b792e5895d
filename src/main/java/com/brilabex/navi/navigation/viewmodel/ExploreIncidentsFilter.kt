/*
 * Filters a list of incidents, keeping every non-speedcam and keeping speedcams only when
 * speedcamsEnabled is true; the Int half of the input pair is ignored.
 */
package com.brilabex.navi.navigation.viewmodel

import com.brilabex.navi.utils.extensions.isSpeedcam
import com.brilabex.sdk.navigation.routeeventnotifications.IncidentInfo
import kotlin.Pair

internal class ExploreIncidentsFilter(private val speedcamsEnabled: Boolean)
    : Function1<Pair<List<IncidentInfo>, Int>, List<IncidentInfo>> {

    override fun invoke(pair: Pair<List<IncidentInfo>, Int>) =
            pair.first.filter { incidentInfo ->
                // Filter out speedcam if they are disabled
                !incidentInfo.isSpeedcam() || speedcamsEnabled
            }

}
