/*
 * The app's way to a CCU's operating condition over the connectivity library: logs in with the rider's
 * CCU password (none: the CCU refuses the login) and reads the vehicle status of the CCU with the given VIN at the device address. The
 * status read is reported to the listener and handed to it to be stored.
 */
package com.veldanix.bikeapp.ccu

import com.veldanix.kmrc.io.ksocket.KTransportProtocol
import com.veldanix.mob.ccu.CcuServices
import com.veldanix.mob.ccu.OperatingCondition
import com.veldanix.mob.services.base.params.VehicleStatus

class CcuConnection(private val protocol: KTransportProtocol, private val deviceAddress: String) {
    fun connectWith(password: String?, ccuIdentifier: String, ccuListener: CcuListener) {
        val operatingCondition = CcuServices.getOperatingCondition(protocol)
        operatingCondition.addListener(object : OperatingCondition.Listener by ccuListener {
            override fun onSuccess(vehicleStatus: VehicleStatus) {
                ccuListener.saveVehicleStatus(vehicleStatus)
                ccuListener.onSuccess(vehicleStatus)
            }
        })
        operatingCondition.get(password.orEmpty(), ccuIdentifier, deviceAddress)
    }
}
