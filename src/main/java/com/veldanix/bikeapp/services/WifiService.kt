/*
 * The CUO Wi-Fi connection of one bike, kept by WifiServiceRegistry under the bike's device id. It
 * runs a CuoWifiManager with the given credentials and reports each connection state change to the
 * listener. connect() joins the CUO's Wi-Fi and returns once the manager has reported the outcome
 * (a failure as CuoWifiException with the manager's error code); stop() tears the connection down
 * and returns once the manager has reported the outcome.
 */
package com.veldanix.bikeapp.services

import android.content.Context
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.mob.services.rpc.RPCClient
import com.veldanix.mob.utils.EventLogger
import com.veldanix.mobsdk.cuo.CuoWifiManager
import com.veldanix.mobsdk.cuo.WiFiCredentials
import kotlinx.coroutines.CompletableDeferred

class WifiService(
    rpcClient: RPCClient,
    context: Context,
    private val logger: AppLogger?,
    analyticsLogger: EventLogger?,
    private val wifiCredentials: WiFiCredentials,
    private val onStateChanged: (CuoWifiManager.WifiConnectionState) -> Unit,
) {
    private var pendingStop: CompletableDeferred<Result<Unit>>? = null
    private var pendingConnect: CompletableDeferred<Result<Unit>>? = null

    private val callback = object : CuoWifiManager.CuoWifiManagerCallback {
        override fun onWiFiConnectStart() = onStateChanged(CuoWifiManager.WifiConnectionState.Connecting)

        override fun onWiFiConnected() {
            onStateChanged(CuoWifiManager.WifiConnectionState.Connected)
            pendingConnect?.complete(Result.success(Unit))
        }

        override fun onWifiConnectCanceled() {
            onStateChanged(CuoWifiManager.WifiConnectionState.Disconnected)
            pendingStop?.complete(Result.success(Unit))
            pendingConnect?.complete(Result.failure(CuoWifiException(null, IllegalStateException("Wi-Fi connection canceled"))))
        }

        override fun onWiFiDisconnecting() = Unit

        override fun onWiFiDisconnected() {
            onStateChanged(CuoWifiManager.WifiConnectionState.Disconnected)
            pendingStop?.complete(Result.success(Unit))
            pendingConnect?.complete(Result.failure(CuoWifiException(null, IllegalStateException("Wi-Fi disconnected"))))
        }

        override fun onError(error: Throwable, code: CuoWifiManager.CuoWifiManagerCallback.ErrorCode?) {
            logger?.warning("[WifiService] $code: ${error.message}")
            pendingStop?.complete(Result.failure(error))
            pendingConnect?.complete(Result.failure(CuoWifiException(code, error)))
        }

        override fun getWiFiCredentials(): WiFiCredentials = wifiCredentials
    }

    val manager = CuoWifiManager(rpcClient, context, callback, logger, analyticsLogger)

    suspend fun connect(): Result<Unit> {
        val done = CompletableDeferred<Result<Unit>>()
        pendingConnect = done
        manager.onViewCreated()
        manager.prepareConnection()
        return done.await().also { pendingConnect = null }
    }

    suspend fun stop(): Result<Unit> {
        if (manager.currentWifiConnectionState == CuoWifiManager.WifiConnectionState.Disconnected) {
            return Result.success(Unit)
        }
        val done = CompletableDeferred<Result<Unit>>()
        pendingStop = done
        manager.disconnect()
        return done.await().also { pendingStop = null }
    }
}
