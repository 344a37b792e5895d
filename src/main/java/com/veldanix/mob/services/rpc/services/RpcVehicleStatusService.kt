/*
 * Bike errors and diagnostic trouble codes of the bike behind a CUO. reloadErrors reads the
 * active error codes and the DTC list (each entry a code and an active flag) and publishes both
 * with the time they were read.
 */
package com.veldanix.mob.services.rpc.services

import com.veldanix.kmrc.platform.BaseLogger
import com.veldanix.mob.services.BikeErrors
import com.veldanix.mob.services.DTC
import com.veldanix.mob.services.DTCs
import com.veldanix.mob.services.VehicleStatusService
import com.veldanix.mob.services.rpc.RPCClient
import kotlinx.coroutines.flow.MutableStateFlow

class RpcVehicleStatusService(private val rpcClient: RPCClient, private val logger: BaseLogger?) : VehicleStatusService {

    companion object {
        const val DP_BIKE_ERRORS = "bikeErrors"
        const val DP_DTCS = "dtcs"
    }

    private val TAG = "[RpcVehicleStatusService][${rpcClient.deviceAddress}]"

    override val errors = MutableStateFlow<Pair<BikeErrors?, DTCs?>>(Pair(null, null))

    override suspend fun reloadErrors() {
        val now = System.currentTimeMillis()
        val bikeErrors = rpcClient.readValue(DP_BIKE_ERRORS).map { response ->
            BikeErrors(response.asNumbers().map { it.toInt() }.filter { it != 0 }.map { "E%04d".format(it) }, now)
        }.onFailure { logger?.warning("$TAG reading bike errors failed: ${it.message}") }.getOrNull()
        // DTC entries come in pairs: the code, then 1 while it is active
        val dtcs = rpcClient.readValue(DP_DTCS).map { response ->
            DTCs(
                response.asNumbers().map { it.toInt() }.chunked(2).filter { it.size == 2 && it[0] != 0 }
                    .map { (code, active) -> DTC("P%04X".format(code), active == 1, now) },
                now
            )
        }.onFailure { logger?.warning("$TAG reading DTCs failed: ${it.message}") }.getOrNull()
        errors.value = Pair(bikeErrors, dtcs)
    }
}
