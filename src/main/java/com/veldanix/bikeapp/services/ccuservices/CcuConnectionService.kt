/*
 * Runs one CCU claiming attempt and republishes its outcome as flows. claim() sets the in-progress
 * flag, obtains a Claiming, registers this object as its listener and starts it. The callbacks
 * then clear the flag and publish either the failing Result on resultFlow or the claimed CcuDevice
 * with its VehicleStatus on deviceStatusFlow. Neither shared flow replays, so collectors must
 * subscribe before claiming ends.
 */
package com.veldanix.bikeapp.services.ccuservices

import android.content.Context
import com.veldanix.bikeapp.ccu.getClaiming
import com.veldanix.bikeapp.model.realm.CcuDevice
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.kmrc.io.ksocket.KTransportProtocol
import com.veldanix.kmrc.request_response.Result
import com.veldanix.mob.ccu.CcuServiceEvent
import com.veldanix.mob.ccu.Claiming
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.services.base.params.VehicleStatus
import java.util.Date
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class CcuConnectionService(
    val context: Context,
    val bikeModel: BikeModel,
    val logger: AppLogger?,
) : Claiming.Listener {
    /**
     * Buffers up to 10 unread items and drops the oldest when full, so tryEmit never fails; with
     * no collector the item is lost.
     */
    private val deviceStatusEvents =
        MutableSharedFlow<Pair<CcuDevice, VehicleStatus>>(
            extraBufferCapacity = 10,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
    var deviceStatusFlow: Flow<Pair<CcuDevice, VehicleStatus>> = deviceStatusEvents

    private val resultEvents =
        MutableSharedFlow<Result>(
            extraBufferCapacity = 10,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
    var resultFlow: Flow<Result> = resultEvents

    /**
     * True from the start of claim() until onError or onSuccess; exposed read-only through
     * claimingInProgressFlow.
     */
    private val claimingInProgress = MutableStateFlow(false)
    var claimingInProgressFlow: Flow<Boolean> = claimingInProgress

    // Public api to start the claiming process
    fun claim(
        knownBikesForThisUser: List<String>,
        protocol: KTransportProtocol,
        tcpAddress: String?,
        desiredPassword: String,
    ) {
        logger?.info("CcuConnectionService claiming started")
        // A second call while a run is active only logs and returns, so no second listener is
        // registered.
        if (!claimingInProgress.value) {
            claimingInProgress.tryEmit(true)
            getClaiming(context, logger, bikeModel, protocol, desiredPassword).apply {
                this.addListener(this@CcuConnectionService)
                claim(bikeModel, knownBikesForThisUser, tcpAddress)
            }
        }
    }

    override fun onError(error: Result) {
        logger?.info("CcuConnectionService claiming finished with error ${error.responseCode} - ${error.reason}")
        claimingInProgress.tryEmit(false)
        resultEvents.tryEmit(error)
    }

    /**
     * Intermediate service events are ignored; only the final outcome is published.
     */
    override fun onEvent(ccuServiceEvent: CcuServiceEvent) {}

    override fun onSuccess(
        transportProtocol: KTransportProtocol,
        networkAddress: String,
        password: String,
        receivedVin: String,
        vehicleStatus: VehicleStatus,
    ) {
        logger?.info("CcuConnectionService claiming finished with success")
        // For TCP the address gets a "tcp:" prefix, so X becomes tcp:X; other protocols keep the
        // raw address.
        val claimedCcu =
            CcuDevice(
                _id = "${if (transportProtocol == KTransportProtocol.TCP) "tcp:" else ""}$networkAddress",
                vin = receivedVin,
                ccuId = "",
                vehicleStatusJson = vehicleStatus.toString(),
                vehicleStatusTs = Date(),
            )

        claimingInProgress.tryEmit(false)

        deviceStatusEvents.tryEmit(Pair(claimedCcu, vehicleStatus))
    }
}
