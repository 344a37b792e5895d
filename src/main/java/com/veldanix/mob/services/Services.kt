/*
 * The services a connected unit offers to the app: base data (versions, VIN, drive time), OTA
 * update, track log, engine tuning (UST), heart rate sensor and vehicle status (errors and DTCs).
 * A CUO serves them over RPC (mob.services.rpc.services); the get…Service look-ups in mobsdk hand
 * them out per DeviceParams.
 */
package com.veldanix.mob.services

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface BaseService {
    val available: StateFlow<Boolean>
    val firmwareVersion: StateFlow<String?>
    val hardwareVersion: StateFlow<String?>
    val schemaVersion: StateFlow<Double?>
    val vin: StateFlow<String?>
    val totalDriveTimeMinutes: Flow<Int>

    suspend fun factoryReset(): Result<Unit>

    suspend fun setSuspensionSensorEnabled(enabled: Boolean): Result<Unit>
}

interface OtaService {
    sealed class UpdateStatus {
        object NotActive : UpdateStatus()
        data class InProgress(val progressPercentage: Double) : UpdateStatus()
        object UploadFinished : UpdateStatus()
        data class Failed(val reason: String) : UpdateStatus()
    }

    val uploadProgress: StateFlow<Double?>
    val flashProgress: StateFlow<Double?>
    val updateSucceeded: Flow<Boolean>
    val updateFailed: StateFlow<String?>

    suspend fun getUpdateStatus(): Result<UpdateStatus>

    suspend fun executeUpdate(fileName: String): Result<Unit>

    suspend fun uploadOtaUpdate(
        host: String,
        username: String,
        password: String,
        fileName: String,
        file: ByteArray
    ): Result<Unit>
}

interface TrackLogService {
    enum class LogFileStatus { NO_LOGS_AVAILABLE, LOGS_AVAILABLE, LOGGING_ACTIVE, UNKNOWN }

    val uploadProgress: StateFlow<Double?>

    suspend fun getLogFileStatus(): Result<LogFileStatus>
}

enum class HeartRateSensorConnectionState { NOT_CONNECTED, CLAIMED, CONNECTED }

data class HeartRateSensorConnection(
    val sensor: HeartRateSensor?,
    val connectionState: HeartRateSensorConnectionState
)

interface HeartRateSensorService {
    val heartRateSensorConnection: Flow<HeartRateSensorConnection?>
}

enum class BikeType { STREET, OFFROAD }

data class DTC(val name: String, val active: Boolean, val timestamp: Long)

data class DTCs(val dtcs: List<DTC>, val updatedAt: Long)

data class BikeErrors(val activeErrors: List<String>, val updatedAt: Long)

interface VehicleStatusService {
    val errors: Flow<Pair<BikeErrors?, DTCs?>>

    suspend fun reloadErrors()
}
