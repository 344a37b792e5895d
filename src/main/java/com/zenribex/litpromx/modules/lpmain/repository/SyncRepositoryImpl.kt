/*
 * Wraps the remote sync endpoints for the selected device. Each method runs its service call
 * through getApiResponse on the IO dispatcher and returns a DataBundle that carries data, an
 * errorResponse, or both. The sync-list method also reconciles offline sessions stored on the
 * device against the server's past syncs: matches are dropped, their readings files are deleted
 * and the pruned list is saved back. Several methods swap the service error for a fixed dialog
 * Response, while the rest pass the bundle through unchanged. Device-dependent calls read the
 * selected UDID or the KTM flag from LPSessionManager, so those must be set before calling.
 */
package com.zenribex.litpromx.modules.lpmain.repository

import com.zenribex.litpromx.modules.lpmain.api.SyncApiService
import com.zenribex.litpromx.modules.lpmain.autolap.BKOfflineIngester
import com.zenribex.litpromx.modules.lpmain.autolap.BKOfflineSession
import com.zenribex.litpromx.modules.lpmain.autolap.LPPersistSessions
import com.zenribex.litpromx.modules.lpmain.models.LPSyncTableRow
import com.zenribex.litpromx.modules.lpmain.models.NewDeviceOwner
import com.zenribex.litpromx.modules.lpmain.models.SyncBundle
import com.zenribex.litpromx.modules.lpmain.models.SyncRowStatus
import com.zenribex.litpromx.modules.lpmain.response.SyncListResponse
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.Compression
import com.zenribex.litpromx.modules.lpmain.util.DataBundle
import com.zenribex.litpromx.modules.lpmain.util.ErrorHandling
import com.zenribex.litpromx.modules.lpmain.util.MessageType
import com.zenribex.litpromx.modules.lpmain.util.Response
import com.zenribex.litpromx.modules.lpmain.util.UIComponentType
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.JsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import timber.log.Timber

/**
 * Keeps no state besides the service; persisted offline sessions live in LPPersistSessions files,
 * and the device selection lives in LPSessionManager.
 */
class SyncRepositoryImpl(private val syncApiService: SyncApiService) : SyncRepository {
    override suspend fun getSyncListFromApi(lastEvaluatedTimestamp: Long?): DataBundle<SyncBundle> {
        val bundle = DataBundle<SyncBundle>()

        // If no offline-sessions file loads, the result is null, which becomes an empty list, so
        // nothing is reconciled or saved.
        val bkOfflineSessions = LPPersistSessions.loadBKOfflineSessionsJSON(BKOfflineIngester.bkOfflineSessionsFilename)?.toMutableList() ?: mutableListOf()
        // Only sessions for the currently selected device take part, and this list becomes the
        // offline rows returned in the bundle.
        var persistedSessionsMatchingSelectedDevice = bkOfflineSessions.toMutableList().filter { it.deviceUDID == LPSessionManager.selectedDeviceUDID }.toMutableList()
        var bkOfflineMatchingSessions = mutableListOf<BKOfflineSession>()

        // A non-null timestamp asks for the page after that key, while null asks for the first
        // page.
        val pastSyncsResponse: DataBundle<SyncListResponse> = if (lastEvaluatedTimestamp !=null) {
            getApiResponse(
                call = { syncApiService.getPastSyncsWithPagKey(LPSessionManager.selectedDeviceUDID, lastEvaluatedTimestamp) },
                Dispatchers.IO
            )
        } else {
            getApiResponse(
                call = { syncApiService.getPastSyncs(LPSessionManager.selectedDeviceUDID) },
                Dispatchers.IO
            )
        }

        var pastSyncs : List<LPSyncTableRow> = listOf()
        var lastEvaluatedTS : Long? = null
        // On an API error pastSyncs stays empty, so no offline session is removed and every
        // offline session for the device is still returned alongside the error.
        if (pastSyncsResponse.data != null) {
            pastSyncs = pastSyncsResponse.data!!.toList()
            lastEvaluatedTS = try {pastSyncsResponse.data!!.lastEvaluatedTimestamp?.toLong() } catch (e: Exception) { null }
        }

        for (pastSyncRow in pastSyncs) {
            // Both timestamps are passed through toInt before comparing, and find takes only the
            // first match, so each sync row collects at most one offline session.
            var bkOfflineSessionJSONFile = persistedSessionsMatchingSelectedDevice.find { it.startTimestamp.toInt() == pastSyncRow.timestamp.toInt() }
            if (bkOfflineSessionJSONFile != null) {
                bkOfflineMatchingSessions.add(bkOfflineSessionJSONFile)
            }
        }
        if (bkOfflineMatchingSessions.size > 0) {
            //If we find an offline session matching a synced session already, we delete it from offline sessions
            val readingsFileDeletionList = mutableListOf<String>()
            // Removing from both lists keeps the saved file and the returned list consistent;
            // remove drops the first element equal to the matched session.
            for (bkOfflineSession in bkOfflineMatchingSessions) {
                readingsFileDeletionList.add(bkOfflineSession.readingsFile)
                bkOfflineSessions.remove(bkOfflineSession)
                persistedSessionsMatchingSelectedDevice.remove(bkOfflineSession)
                Timber.d("NZN_BKOS: offline session with id ${bkOfflineSession.syncID} found among uploaded sessions, so cleaning up offline sessions list.")
            }
            // Readings files are deleted only after the list loop, and the pruned list is then
            // written back under the filename it was loaded from; nothing is saved when there was
            // no match.
            for (deleteFilename in readingsFileDeletionList) {
                LPPersistSessions.deleteFileWithFilename(deleteFilename)
            }
            LPPersistSessions.saveBKOfflineSessions(bkOfflineSessions, BKOfflineIngester.bkOfflineSessionsFilename)
        }
        // Offline rows are returned newest first by start timestamp, for example 300, 200, 100.
        persistedSessionsMatchingSelectedDevice = persistedSessionsMatchingSelectedDevice.sortedByDescending { it.startTimestamp }.toMutableList()
        bundle.data = SyncBundle(pastSyncs, persistedSessionsMatchingSelectedDevice, lastEvaluatedTS, lastEvaluatedTS == null)
        // The API error passes through even though data was also set, so callers can show the
        // offline rows and the error together.
        bundle.errorResponse = pastSyncsResponse.errorResponse
        return bundle
    }
    /**
     * Picks the KTM or the standard review endpoint from the session's user type and asks only for
     * the table row, then fills in syncStatus on the returned row.
     */
    suspend fun loadSyncTableRow(deviceUDID: String, syncRowTimestamp: Int): DataBundle<LPSyncTableRow> {
        val bundle = getApiResponse(
            call = {
                if (LPSessionManager.isKTMUser()) {
                    syncApiService.getKTMSyncDetailsReview(deviceUDID, syncRowTimestamp, justLoadSyncTableRow = 1)
                } else {
                    syncApiService.getSyncDetailsReview(deviceUDID, syncRowTimestamp, justLoadSyncTableRow = 1)
                }
            },
            Dispatchers.IO
        )
        if (bundle.data != null) {
            // A non-null userDeleted always wins and yields "DELETED"; otherwise the status comes
            // from stageOneStatus. Either way it is stored as the enum's name string.
            val syncRowStatus = if (bundle.data!!.userDeleted != null) {
                SyncRowStatus.DELETED.name
            } else {
                LPSyncTableRow.getSyncStatus(bundle.data!!.stageOneStatus).name
            }
            bundle.data!!.syncStatus = syncRowStatus
            if (bundle.data!!.userDeleted != null) {
            }
        }
        return bundle
    }

    override suspend fun postUpdateSyncTableRow(requestBody: RequestBody) =
        getApiResponse(
            call = { syncApiService.postUpdateSyncTableRow(requestBody)},
            Dispatchers.IO
        )

    override suspend fun postCreateStageTwoRow(requestBody: RequestBody) =
        getApiResponse(
            call = { syncApiService.postCreateStageTwoRow(requestBody)},
            Dispatchers.IO
        )


    /**
     * Asks the server for a gzip response and is the only call here that overrides
     * connectTimeOutSeconds.
     */
    override suspend fun getGPXFileAsJSON(fileName: String, syncID: String, deviceUDID: String, forBKModal: Int?) = getApiResponse(
        call = { syncApiService.getGPXFileAsJSON(fileName = fileName, syncID = syncID, gzip = 1, deviceUDID = deviceUDID, forBKModal = forBKModal)},
        Dispatchers.IO,
        connectTimeOutSeconds = 60,
    )
    override suspend fun postFileWithKey(fileKey: String, jsonData: String): DataBundle<Unit> {
        // The JSON text is gzip-compressed and sent as an application/x-binary body. A successful
        // post is only logged, and the service bundle is returned as is.
        val compressedBytes = Compression.gzip(jsonData)
        val postBody = compressedBytes.toRequestBody("application/x-binary".toMediaTypeOrNull())
        val postResponse = getApiResponse(
            call = { syncApiService.postFileWithKey(fileKey = fileKey, multipartRequestBody = postBody)},
            Dispatchers.IO
        )
        if (postResponse.errorResponse == null) {
            Timber.d("NZN_SYNC: Successfuly postFileWithKey: $fileKey")
        }
        return postResponse
    }

    override suspend fun postCreateSyncRow(newSyncRow: RequestBody): DataBundle<Unit> {
        val bundle = DataBundle<Unit>()
        val postSyncRowResponse = getApiResponse(
            call = { syncApiService.postCreateSyncRow(newSyncRow)},
            Dispatchers.IO
        )

        // Any service error is replaced by the fixed ERROR_SYNCING_DEVICE dialog, and the original
        // detail is dropped; on success the bundle carries no data and no error.
        if (postSyncRowResponse.errorResponse != null) {
            bundle.errorResponse = Response(ErrorHandling.ERROR_SYNCING_DEVICE, uIComponentType = UIComponentType.Dialog, messageType = MessageType.Error)
        } else {
            Timber.d("NZN_SYNC: Successfuly posted newLPSyncRow to api")
        }
        return bundle
    }

    override suspend fun postStartStageOneProcessing(requestBody: RequestBody) =
        getApiResponse(
            call = { syncApiService.postStartStageOneProcessing(requestBody)},
            Dispatchers.IO
        )

    /**
     * The text/plain body is built inside the call lambda, so it is created on the IO dispatcher.
     */
    suspend fun postTrackConfiguration(jsonData: String) =
        getApiResponse(
            call = {
                val postBody = jsonData.toRequestBody("text/plain".toMediaTypeOrNull())
                syncApiService.postTrackConfiguration( multipartRequestBody = postBody)
            },
            Dispatchers.IO
        )

    /**
     * Maps makePublic to the action string "makePublic" or "keepPrivate". Success yields data
     * true, and failure yields a fixed ERROR_SAVING_TO_ACCOUNT dialog in place of the service
     * error.
     */
    override suspend fun setPublicLapSettings(deviceUDID:String, email: String, deviceNickname: String, makePublic: Boolean): DataBundle<Boolean> {
        val bundle = DataBundle<Boolean>()
        val setPublicSettingsResponse: DataBundle<Unit> = getApiResponse(
            call = {
                val action = if (makePublic) "makePublic" else "keepPrivate"
                syncApiService.getPublicLapSettings(deviceUDID, email, action, deviceNickname, true)
                },
            Dispatchers.IO
        )

        if (setPublicSettingsResponse.errorResponse != null) {
            bundle.errorResponse = Response(ErrorHandling.ERROR_SAVING_TO_ACCOUNT, uIComponentType = UIComponentType.Dialog, messageType = MessageType.Error)
        } else {
            bundle.data = true
        }
        return bundle
    }

    /**
     * Same KTM branching as loadSyncTableRow, but it forwards the optional metadata file, session
     * type, GPX file and the Boolean row-only flag unchanged.
     */
    suspend fun getSyncDetailsReview(deviceUDID: String, syncRowTimestamp: Long, metadataFile: String?, sessionType: String?, gpxFile: String?, justLoadSyncTableRow: Boolean?) = getApiResponse(
        call = {
            if (LPSessionManager.isKTMUser()) {
                syncApiService.getKTMSyncDetailsReview(deviceUDID = deviceUDID,  syncRowTimestamp = syncRowTimestamp, metadataFile =  metadataFile, sessionType = sessionType, gpxFile = gpxFile,justLoadSyncTableRow = justLoadSyncTableRow)
            } else {
                syncApiService.getSyncDetailsReview(deviceUDID = deviceUDID, syncRowTimestamp = syncRowTimestamp, metadataFile =  metadataFile, sessionType = sessionType, gpxFile = gpxFile, justLoadSyncTableRow= justLoadSyncTableRow)
            }
        },
        Dispatchers.IO
    )

    suspend fun createTrackConfigFromGatePoints(gpxFileName: String, gatePointsStr: String) =
        getApiResponse(
            call = {
            syncApiService.createTrackConfigFromGatePoints(gpxFileName = gpxFileName, gatePointsStr = gatePointsStr)
            },
            Dispatchers.IO
        )

    suspend fun createTrackConfigOptions(deviceUDID: String, boundingRect: String, sessionStartTime: String, centroid: String) =
        getApiResponse(
            call = {
            syncApiService.createTrackConfigOptions(deviceUDID = deviceUDID, boundingRect = boundingRect, sessionStartTime = sessionStartTime, centroid = centroid)
            },
            Dispatchers.IO
        )

    /**
     * Data and error are copied independently, so the result can hold both, either or neither; an
     * error is also logged with the device UDID.
     */
    override suspend fun getPairLockForDevice(deviceUDID: String): DataBundle<JsonObject> {
        var bundle = DataBundle<JsonObject>()
        val pairLockResponse = getApiResponse(
            call = { syncApiService.getPairLockForDevice(deviceUDID)  },
            Dispatchers.IO
        )
        if (pairLockResponse.data != null) {
            bundle.data = pairLockResponse.data!!
        }
        if (pairLockResponse.errorResponse != null) {
            Timber.d("Error occured while retreiving pair lock for device: ${deviceUDID}. ${pairLockResponse.errorResponse}")
            bundle.errorResponse = pairLockResponse.errorResponse
        }
        return bundle
    }

    override suspend fun deleteSyncForDeviceUDID(deviceUDID: String, syncTimestamp: Long) =
        getApiResponse(
            call = {
                syncApiService.deleteSyncForDeviceUDID(deviceUDID = deviceUDID, timestamp = syncTimestamp)
            },
            Dispatchers.IO
        )


    /**
     * The nickname is passed positionally after the named UDID and timestamp.
     */
    suspend fun getStageTwoCleanDelete(
        deviceUDID: String,
        syncTimestamp: Long,
        deviceNickname: String,
    ) =
        getApiResponse(
            call = {
                syncApiService.getStageTwoCleanDelete(deviceUDID = deviceUDID, syncTimestamp = syncTimestamp, deviceNickname = deviceNickname)
            },
            Dispatchers.IO
        )

    override suspend fun postDeviceOwnerChange(
        deviceUDID: String,
        email: String,
        deviceNickname: String
    ): DataBundle<NewDeviceOwner> {
        val bundle = DataBundle<NewDeviceOwner>()
        //TODO MOVE POSTDATA
        val changeDeviceAccessDict = JSONObject().put("deviceUDID", deviceUDID).put("username", email.lowercase()).put("access", "OWNER").put("deviceNickname", deviceNickname).put("deviceHRM", "none")
        val rawJSONString = changeDeviceAccessDict.toString()
        val postBody =  rawJSONString.toRequestBody("text/plain".toMediaTypeOrNull())
        val postUpdateDeviceResponse = getApiResponse(
            call = { syncApiService.postDeviceOwnerChange(postBody)},
            Dispatchers.IO
        )
        // A failure becomes the fixed ERROR_SAVING_TO_ACCOUNT dialog; success returns a
        // NewDeviceOwner built from the inputs rather than from the response.
        if (postUpdateDeviceResponse.errorResponse != null) {
            bundle.errorResponse = Response(
                ErrorHandling.ERROR_SAVING_TO_ACCOUNT,
                uIComponentType = UIComponentType.Dialog,
                messageType = MessageType.Error
            )
        } else {
            Timber.d("NZN_SYNC: saved deviceMap for $deviceUDID successfully")
            bundle.data =
                NewDeviceOwner(deviceUDID = deviceUDID, deviceNickname = deviceNickname)
        }
        return bundle
    }
}
