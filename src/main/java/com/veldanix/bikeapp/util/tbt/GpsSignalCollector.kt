/*
 * Maps the GPS signal flag to navable calls: true reports signal available, false reports signal
 * lost, and null does nothing.
 */
package com.veldanix.bikeapp.util.tbt

import kotlinx.coroutines.flow.FlowCollector

internal class GpsSignalCollector(private val manager: BccuTbtPlusManager) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        if (value != null) {
            if (value) {
                manager.navable?.gpsSignalAvailable()
            } else {
                manager.navable?.gpsSignalLost()
            }
        }
    }
}
