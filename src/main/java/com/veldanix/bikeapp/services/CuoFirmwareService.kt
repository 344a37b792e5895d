/*
 * Firmware updates for a bike's CUO: asks the backend whether an update exists for a garage
 * entry's bike, and keeps downloaded firmware with its metadata in the app's files, keyed by
 * hardware and firmware version. A cached binary is dropped once that firmware is installed; its
 * metadata stays, so the installed firmware's changelog can still be shown.
 */
package com.veldanix.bikeapp.services

import android.content.Context
import com.google.gson.Gson
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.BikeServiceRepository
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.mob.CheckForCuoFirmwareUpdateQuery
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import java.io.File

class CuoFirmwareService(
    private val context: Context,
    private val bikeServiceRepository: BikeServiceRepository,
    private val userProfileRepository: UserProfileRepository,
    private val logger: AppLogger? = null,
) {
    private class Metadata(
        val firmwareVersion: String,
        val hardwareVersion: String?,
        val filePath: String,
        val language: String?,
        val changelog: String?,
    )

    private val updateStatus = MutableSharedFlow<Pair<String, Boolean>>(extraBufferCapacity = 16)

    /** Each answered check: the garage entry's id and whether an update exists for its bike (AppStateSyncService). */
    fun updateStatusFlow(): SharedFlow<Pair<String, Boolean>> = updateStatus

    private val cacheDir get() = File(context.filesDir, "cuo_firmware").apply { mkdirs() }

    private fun key(firmwareVersion: String, hardwareVersion: String?) = "${hardwareVersion}_$firmwareVersion"

    private fun binaryFile(firmwareVersion: String, hardwareVersion: String?) =
        File(cacheDir, key(firmwareVersion, hardwareVersion) + ".bin")

    private fun metadataFile(firmwareVersion: String, hardwareVersion: String?) =
        File(cacheDir, key(firmwareVersion, hardwareVersion) + ".json")

    /**
     * The backend's answer for the entry's bike; its data is null when no update exists. A failed
     * request gives the resolver's exception.
     */
    suspend fun checkForFirmwareUpdate(
        garageEntry: GarageEntry,
    ): Result<CheckForCuoFirmwareUpdateQuery.CheckForCuoFirmwareUpdate?> {
        val bikeId = garageEntry.bikeId ?: return Result.success(null)
        val token = userProfileRepository.fetchAccessToken().getOrElse { return Result.failure(it) }
        return bikeServiceRepository.checkForCuoFirmwareUpdate(token, bikeId).fold(
            { Result.success(it) },
            { Result.failure(it) },
        ).onSuccess { updateStatus.tryEmit(garageEntry._id to (it?.data() != null)) }
    }

    fun cacheFirmware(firmwareUpdate: CheckForCuoFirmwareUpdateQuery.Data1, firmware: ByteArray) {
        val version = firmwareUpdate.firmwareVersion()
        val hardwareVersion = firmwareUpdate.hardwareVersion()
        binaryFile(version, hardwareVersion).writeBytes(firmware)
        metadataFile(version, hardwareVersion).writeText(
            Gson().toJson(
                Metadata(
                    version,
                    hardwareVersion,
                    firmwareUpdate.filePath(),
                    firmwareUpdate.language(),
                    firmwareUpdate.changelog()
                )
            )
        )
        logger?.info("[CuoFirmwareService] cached firmware $version for hardware $hardwareVersion")
    }

    /**
     * A cached firmware for this hardware that differs from the given (installed) version, with
     * its metadata; null when there is none.
     */
    fun getCachedFirmware(
        firmwareVersion: String,
        hardwareVersion: String,
    ): Pair<CheckForCuoFirmwareUpdateQuery.Data1, ByteArray>? =
        cacheDir.listFiles { file -> file.name.startsWith("${hardwareVersion}_") && file.name.endsWith(".json") }
            .orEmpty()
            .mapNotNull { readMetadata(it) }
            .firstOrNull { it.firmwareVersion != firmwareVersion && binaryFile(it.firmwareVersion, hardwareVersion).exists() }
            ?.let { it.toData1() to binaryFile(it.firmwareVersion, hardwareVersion).readBytes() }

    fun getFirmwareMetadata(firmwareVersion: String, hardwareVersion: String): CheckForCuoFirmwareUpdateQuery.Data1? =
        readMetadata(metadataFile(firmwareVersion, hardwareVersion))?.toData1()

    fun onFirmwareInstalled(firmwareVersion: String, hardwareVersion: String?) {
        binaryFile(firmwareVersion, hardwareVersion).delete()
        logger?.info("[CuoFirmwareService] firmware $firmwareVersion installed on hardware $hardwareVersion")
    }

    private fun readMetadata(file: File): Metadata? =
        file.takeIf { it.exists() }?.let { runCatching { Gson().fromJson(it.readText(), Metadata::class.java) }.getOrNull() }

    private fun Metadata.toData1() = CheckForCuoFirmwareUpdateQuery.Data1(
        "CuoFirmware",
        firmwareVersion,
        hardwareVersion,
        filePath,
        language,
        changelog
    )
}
