/*
 * Derives a GPS-available flag from each position: it is true only when GPS is enabled and the fix
 * is not inaccurate.
 */
package com.brilabex.navi.navigation.tbt

import com.brilabex.navi.utils.extensions.isInaccurate
import com.brilabex.sdk.position.GeoPosition

class GpsPositionListener(private val manager: TbtManager) : (GeoPosition) -> Unit {

    override fun invoke(position: GeoPosition) {
        val gpsAvailable = if (manager.gpsChecker.isGpsEnabled) {
            !position.isInaccurate()
        } else {
            false
        }
        // manager.gpsAvailable holds the last value sent, so TbtProvider only hears about changes.
        if (gpsAvailable != manager.gpsAvailable) {
            manager.gpsAvailable = gpsAvailable
            TbtProvider.setGpsAvailable(gpsAvailable)
        }
    }
}
