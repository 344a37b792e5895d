/*
 * What a CcuConnection reports while it reads a CCU's operating condition: the library's events and
 * errors, the vehicle status read, and the status to keep on the device record.
 */
package com.veldanix.bikeapp.ccu

import com.veldanix.mob.ccu.OperatingCondition
import com.veldanix.mob.services.base.params.VehicleStatus

interface CcuListener : OperatingCondition.Listener {
    fun saveVehicleStatus(vehicleStatus: VehicleStatus)
}
