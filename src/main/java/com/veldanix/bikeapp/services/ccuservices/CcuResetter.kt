/*
 * Factory reset of a bike's CCU over the connectivity library: ResetCcu logs in at the device with
 * the rider's CCU password and the bike's VIN and sends the reset. A device id "tcp:<address>" is
 * reached over TCP at that address, any other id over RFCOMM (as CcuConnectionService names them).
 */
package com.veldanix.bikeapp.services.ccuservices

import com.veldanix.bikeapp.BikeRef
import com.veldanix.kmrc.io.ksocket.KTransportProtocol
import com.veldanix.kmrc.request_response.Result as CcuResult
import com.veldanix.mob.ccu.CcuServiceEvent
import com.veldanix.mob.ccu.CcuServices
import com.veldanix.mob.ccu.ResetCcu
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class CcuResetter(private val bike: BikeRef, private val deviceId: String, private val token: String) {
    suspend fun factoryReset(): Result<Unit> = withContext(Dispatchers.IO) {
        val protocol = if (deviceId.startsWith(TCP_PREFIX)) KTransportProtocol.TCP else KTransportProtocol.RFCOMM
        runCatching { CcuServices.getResetCcu(protocol) }.fold(
            onFailure = { Result.failure(it) },
            onSuccess = { resetCcu ->
                suspendCancellableCoroutine { continuation ->
                    resetCcu.addListener(object : ResetCcu.Listener {
                        override fun onSuccess() {
                            if (continuation.isActive) continuation.resume(Result.success(Unit))
                        }

                        override fun onError(result: CcuResult) {
                            if (continuation.isActive) {
                                continuation.resume(Result.failure(Exception("CCU reset failed: ${result.responseCode} ${result.reason}")))
                            }
                        }

                        override fun onEvent(ccuServiceEvent: CcuServiceEvent) {}
                    })
                    continuation.invokeOnCancellation { resetCcu.disconnect() }
                    resetCcu.trigger(token, bike.vin, deviceId.removePrefix(TCP_PREFIX))
                }
            }
        )
    }

    private companion object {
        const val TCP_PREFIX = "tcp:"
    }
}
