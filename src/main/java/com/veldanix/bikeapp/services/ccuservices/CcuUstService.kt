/*
 * The UST service of a CCU bike: uploads the engine map's parameters to the CCU through the
 * connectivity library's ProfileMotorTuning (log in with the rider's CCU password and the bike's
 * VIN, then the parameters group by group), and resets the ECU profile through ResetEcu. A device
 * id "tcp:<address>" is reached over TCP at that address, any other id over RFCOMM (as
 * CcuResetter names them). A failure the CCU reports comes back as CcuServiceException.
 */
package com.veldanix.bikeapp.services.ccuservices

import com.veldanix.bikeapp.CcuDevice2
import com.veldanix.kmrc.io.ksocket.KTransportProtocol
import com.veldanix.kmrc.request_response.Result as CcuResult
import com.veldanix.mob.ccu.CcuServiceEvent
import com.veldanix.mob.ccu.CcuServices
import com.veldanix.mob.ccu.ProfileMotorTuning
import com.veldanix.mob.ccu.ResetEcu
import com.veldanix.mob.services.UstService
import com.veldanix.mob.services.ust.params.UstParams
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class CcuUstService(
    private val ccuDevice: CcuDevice2,
    private val credentials: String,
    private val deviceId: String,
) : UstService {

    private val protocol: KTransportProtocol
        get() = if (deviceId.startsWith(TCP_PREFIX)) KTransportProtocol.TCP else KTransportProtocol.RFCOMM

    override suspend fun uploadUstParams(ustParams: UstParams): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching { CcuServices.getProfileMotorTuning(protocol) }.fold(
            onFailure = { Result.failure(it) },
            onSuccess = { tuning ->
                suspendCancellableCoroutine { continuation ->
                    tuning.addListener(object : ProfileMotorTuning.Listener {
                        override fun onSuccess(ustParams: UstParams) {
                            if (continuation.isActive) continuation.resume(Result.success(Unit))
                        }

                        override fun onError(result: CcuResult) {
                            if (continuation.isActive) continuation.resume(Result.failure(CcuServiceException(result)))
                        }

                        override fun onEvent(ccuServiceEvent: CcuServiceEvent) {}
                    })
                    continuation.invokeOnCancellation { tuning.disconnect() }
                    tuning.upload(credentials, ccuDevice.vin, deviceId.removePrefix(TCP_PREFIX), ustParams)
                }
            }
        )
    }

    override suspend fun factoryReset(): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching { CcuServices.getResetEcu(protocol) }.fold(
            onFailure = { Result.failure(it) },
            onSuccess = { resetEcu ->
                suspendCancellableCoroutine { continuation ->
                    resetEcu.addListener(object : ResetEcu.Listener {
                        override fun onSuccess() {
                            if (continuation.isActive) continuation.resume(Result.success(Unit))
                        }

                        override fun onError(result: CcuResult) {
                            if (continuation.isActive) continuation.resume(Result.failure(CcuServiceException(result)))
                        }

                        override fun onEvent(ccuServiceEvent: CcuServiceEvent) {}
                    })
                    continuation.invokeOnCancellation { resetEcu.disconnect() }
                    resetEcu.trigger(credentials, ccuDevice.vin, deviceId.removePrefix(TCP_PREFIX))
                }
            }
        )
    }

    private companion object {
        const val TCP_PREFIX = "tcp:"
    }
}
