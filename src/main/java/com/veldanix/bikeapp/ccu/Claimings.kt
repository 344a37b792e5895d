/*
 * The app's way to the CCU claiming of the connectivity library: the library's log lines go to the
 * app's logger (none when there is no logger), then CcuServices builds the Claiming for the bike
 * model, the transport and the password the rider wants on the unit.
 */
package com.veldanix.bikeapp.ccu

import android.content.Context
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.kmrc.io.ksocket.KTransportProtocol
import com.veldanix.mob.ccu.CcuServices
import com.veldanix.mob.ccu.Claiming
import com.veldanix.mob.ccu.Logger
import com.veldanix.mob.resolver.datamodel.BikeModel

fun getClaiming(
    context: Context,
    logger: AppLogger?,
    bikeModel: BikeModel,
    protocol: KTransportProtocol,
    desiredPassword: String,
): Claiming {
    CcuServices.setLogger(logger?.let { appLogger -> Logger { message -> appLogger.info(message) } })
    return CcuServices.getClaiming(bikeModel, protocol, desiredPassword)
}
