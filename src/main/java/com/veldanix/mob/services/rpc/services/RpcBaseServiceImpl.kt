/*
 * The CUO's base service over RPC. Once the client reports CONNECTED, it reads firmware,
 * hardware and schema version and the VIN; the service counts as available only after the app
 * marked the device valid (its certificate checked) and while connected. GPS availability comes
 * from status notifications (DatapointNotificationHandler).
 */
package com.veldanix.mob.services.rpc.services

import com.veldanix.kmrc.platform.BaseLogger
import com.veldanix.mob.services.BaseService
import com.veldanix.mob.services.ConnectionState
import com.veldanix.mob.services.rpc.RPCClient
import com.veldanix.mob.services.rpc.models.rpc.core.NotificationResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * The default scope runs on Dispatchers.IO with its own Job. The two collectors started in init
 * keep running until that scope is cancelled.
 */
class RpcBaseService(
    private val rpcClient: RPCClient,
    private val logger: BaseLogger?,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + Job())
) : BaseService {

    /**
     * These names are looked up in the master contract by readValue and datapointId. A name that
     * is not there makes the read return a failed Result instead of throwing.
     */
    companion object {
        const val DP_FIRMWARE_VERSION = "firmwareVersion"
        const val DP_HARDWARE_VERSION = "hardwareVersion"
        const val DP_SCHEMA_VERSION = "schemaVersion"
        const val DP_VIN = "vin"
        const val DP_TOTAL_DRIVE_TIME = "totalDriveTime"
        const val DP_SUSPENSION_SENSOR = "suspensionSensorEnabled"
    }

    private val TAG = "[RpcBaseService][${rpcClient.deviceAddress}]"

    /**
     * Only setDeviceValid writes this, and only to true. So once a device is marked valid,
     * availability then depends on the connection status alone.
     */
    private val valid = MutableStateFlow(false)

    override val available = MutableStateFlow(false)
    override val firmwareVersion = MutableStateFlow<String?>(null)
    override val hardwareVersion = MutableStateFlow<String?>(null)
    override val schemaVersion = MutableStateFlow<Double?>(null)
    override val vin = MutableStateFlow<String?>(null)
    /**
     * Replay 1 keeps the latest GPS state for subscribers that arrive late. The extra buffer slot
     * lets tryEmit succeed without a waiting collector.
     */
    val gpsAvailable = MutableSharedFlow<Boolean>(replay = 1, extraBufferCapacity = 1)

    /**
     * This is a cold flow, so every collector triggers its own read. It emits one value on
     * success; on failure it logs and completes without emitting.
     */
    override val totalDriveTimeMinutes: Flow<Int> = flow {
        rpcClient.readValue(DP_TOTAL_DRIVE_TIME).onSuccess {
            emit(it.valueAsBytes.decodeTotalDriveTimeToMinutes())
        }.onFailure { logger?.warning("$TAG reading total drive time failed: ${it.message}") }
    }

    /**
     * Each notification response gets a new DatapointNotificationHandler, which is given this
     * service.
     */
    private val notificationListener: (NotificationResponse) -> Unit = {
        DatapointNotificationHandler(it, this).handle()
    }

    init {
        rpcClient.addNotificationListener(notificationListener)
        scope.launch {
            // combine emits only after both flows have a value, and again on every change of
            // either one. available mirrors each result.
            combine(valid, rpcClient.connectionStatus) { v, status -> ValidAndConnectedCheck()(v, status) }
                .collect { available.value = it }
        }
        scope.launch {
            // Statuses are handled one at a time. The four reads of readDeviceData run inside
            // collect, so a later status waits until they finish. Every CONNECTED status reads
            // again. DISCONNECTED clears the three versions, but the VIN is kept.
            rpcClient.connectionStatus.collect { status ->
                if (status.connectionState == ConnectionState.CONNECTED) readDeviceData()
                // a unit that went away may come back with other firmware (after an update): its
                // versions are unknown until read again
                if (status.connectionState == ConnectionState.DISCONNECTED) {
                    firmwareVersion.value = null
                    hardwareVersion.value = null
                    schemaVersion.value = null
                }
            }
        }
    }

    fun setDeviceValid() {
        valid.value = true
    }

    /**
     * The reads run in order. A failed read is logged and does not stop the next one, and its
     * value keeps whatever it held before.
     */
    private suspend fun readDeviceData() {
        rpcClient.readValue(DP_FIRMWARE_VERSION).onSuccess { firmwareVersion.value = it.asText().toVersion() }
            .onFailure { logger?.warning("$TAG reading firmware version failed: ${it.message}") }
        rpcClient.readValue(DP_HARDWARE_VERSION).onSuccess { hardwareVersion.value = it.asText().toVersion() }
            .onFailure { logger?.warning("$TAG reading hardware version failed: ${it.message}") }
        // Only the first number of the value is used. An empty value gives null.
        rpcClient.readValue(DP_SCHEMA_VERSION).onSuccess { schemaVersion.value = it.asNumbers().firstOrNull() }
            .onFailure { logger?.warning("$TAG reading schema version failed: ${it.message}") }
        // The VIN is accepted only if it has exactly 17 characters after asText trims zeros and
        // whitespace. Any other length stores null, which replaces an earlier VIN.
        rpcClient.readValue(DP_VIN).onSuccess { vin.value = it.asText().takeIf { v -> v.length == 17 } }
            .onFailure { logger?.warning("$TAG reading VIN failed: ${it.message}") }
    }

    /**
     * The client's response is mapped to Unit, and a failure is passed through unchanged.
     */
    override suspend fun factoryReset(): Result<Unit> = rpcClient.factoryReset().map { }

    /**
     * runCatching turns a name missing from the contract into a failed Result. The flag is sent as
     * the text "1" or "0".
     */
    override suspend fun setSuspensionSensorEnabled(enabled: Boolean): Result<Unit> =
        runCatching { datapointId(DP_SUSPENSION_SENSOR) }
            .fold(onSuccess = { rpcClient.setValue(it, if (enabled) "1" else "0").map { } }, onFailure = { Result.failure(it) })
}
