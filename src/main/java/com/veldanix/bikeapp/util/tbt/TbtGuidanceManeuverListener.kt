/*
 * Forwards each new guidance maneuver from TbtProvider to TbtPlusManager, which passes it on only
 * while the TBT_PLUS connection is up.
 */
package com.veldanix.bikeapp.util.tbt

import com.brilabex.navi.navigation.tbt.GuidanceManeuver
import com.brilabex.navi.navigation.tbt.TbtProvider

class TbtGuidanceManeuverListener : TbtProvider.GuidanceManeuverListener {

    override fun onNewGuidanceManeuver(guidanceManeuver: GuidanceManeuver) {
        TbtPlusManager.logger.value.info("onNewGuidanceManeuver()")
        TbtPlusManager.sendGuidanceManeuver(guidanceManeuver)
    }
}
