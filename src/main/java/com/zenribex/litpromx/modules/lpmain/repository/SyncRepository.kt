/*
 * Declares the suspend operations for device syncs, GPX files, device ownership, public lap
 * settings and staged processing requests, each wrapping its result in a DataBundle typed to its
 * payload.
 */
package com.zenribex.litpromx.modules.lpmain.repository

import com.zenribex.litpromx.modules.lpmain.models.GPXDict
import com.zenribex.litpromx.modules.lpmain.models.NewDeviceOwner
import com.zenribex.litpromx.modules.lpmain.models.SyncBundle
import com.zenribex.litpromx.modules.lpmain.util.DataBundle
import kotlinx.serialization.json.JsonObject
import okhttp3.RequestBody

interface SyncRepository{

    /**
     * A sync is addressed by its device UDID together with its timestamp; with an Any payload,
     * callers can rely only on the bundle's error state.
     */
    suspend fun deleteSyncForDeviceUDID(
        deviceUDID: String,
        syncTimestamp: Long,
    ): DataBundle<JsonObject>


    suspend fun getPairLockForDevice(deviceUDID: String): DataBundle<JsonObject>


    suspend fun getGPXFileAsJSON(
        fileName: String,
        syncID: String,
        deviceUDID: String,
        forBKModal: Int?,
    ): DataBundle<GPXDict>

    suspend fun getSyncListFromApi(lastEvaluatedTimestamp: Long?): DataBundle<SyncBundle>

    suspend fun postDeviceOwnerChange(deviceUDID: String, email: String, deviceNickname: String): DataBundle<NewDeviceOwner>

    suspend fun postCreateSyncRow(newSyncRow: RequestBody): DataBundle<Unit>

    suspend fun setPublicLapSettings(
        deviceUDID: String,
        email: String,
        deviceNickname: String,
        makePublic: Boolean
    ): DataBundle<Boolean>

    suspend fun postFileWithKey(fileKey: String, jsonData: String): DataBundle<Unit>

    suspend fun postUpdateSyncTableRow(requestBody: RequestBody): DataBundle<JsonObject>

    suspend fun postCreateStageTwoRow(requestBody: RequestBody): DataBundle<JsonObject>

    /**
     * Unlike the stage-two call, starting stage one returns only Unit, so the caller gets no
     * response data back.
     */
    suspend fun postStartStageOneProcessing(requestBody: RequestBody): DataBundle<Unit>
}
