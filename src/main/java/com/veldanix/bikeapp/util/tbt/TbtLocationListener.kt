/*
 * Relays TbtProvider location updates to TbtPlusManager.sendLocation, which drops them without a
 * log when not connected.
 */
package com.veldanix.bikeapp.util.tbt

import com.brilabex.navi.navigation.tbt.Location
import com.brilabex.navi.navigation.tbt.TbtProvider

class TbtLocationListener : TbtProvider.LocationListener {

    override fun onNewLocation(location: Location) {
        TbtPlusManager.logger.value.info("onNewLocation()")
        TbtPlusManager.sendLocation(location)
    }

}
