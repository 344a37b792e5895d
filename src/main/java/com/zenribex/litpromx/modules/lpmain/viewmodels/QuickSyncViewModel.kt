/*
 * Holds the state of the quick-sync sheet: the offline session on show, its uploaded sync table
 * row, the GPX dictionary of the processed sync with its track configurations, the map lines and
 * markers drawn for it, and the auto-refresh timer that reloads the row until processing is done.
 * The readings are uploaded as one file, a sync row is created for them and stage-one processing
 * is started on the server.
 */
package com.zenribex.litpromx.modules.lpmain.viewmodels

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.zenribex.litpromx.modules.lpmain.autolap.BKOfflineSession
import com.zenribex.litpromx.modules.lpmain.autolap.LPPersistSessions
import com.zenribex.litpromx.modules.lpmain.models.BKReading
import com.zenribex.litpromx.modules.lpmain.models.GPXDict
import com.zenribex.litpromx.modules.lpmain.models.LPSyncTableRow
import com.zenribex.litpromx.modules.lpmain.models.MapOptions
import com.zenribex.litpromx.modules.lpmain.models.TrackConfiguration
import com.zenribex.litpromx.modules.lpmain.repository.SyncRepositoryImpl
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
import com.zenribex.litpromx.modules.lpmain.util.LPConstants
import com.zenribex.litpromx.modules.lpmain.util.SyncUtils
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

class QuickSyncViewModel(private val syncRepository: SyncRepositoryImpl) : BaseViewModel() {

    /** An average lap drawn as a line, with an optional wider line under it. */
    data class AvgLapRoute(val line: PolylineOptions, val lineBG: PolylineOptions?)


    var offlineSess: BKOfflineSession? = null
    var syncTableRow: LPSyncTableRow? = null
    var gpxDict: GPXDict? = null
    var selectedValidTrackIdx = 0
    var selectedTracksForGpxFile: MutableMap<String, String>? = null
    var alreadyLoadingSyncTableRow = false

    var markers: MutableList<Marker?> = mutableListOf()
    var polyline: Polyline? = null
    var autoRefLine: Polyline? = null
    var avgAutoRefLine: Polyline? = null
    var avgAutoRefLineBG: Polyline? = null
    var fastLapSimplifiedRoutes: Map<String, MapOptions> = emptyMap()
    var avgLapRoutes: Map<String, AvgLapRoute> = emptyMap()

    var bpms: MutableList<UInt>? = null
    var bpms1Hz: List<UInt>? = null

    val canCreateCircuitTrackConfigs: Boolean? get() = gpxDict?.canCreateCircuitTrackConfigs
    val isLowHzType: Boolean? get() = gpxDict?.isLowHzType

    val fixGPSWarning: LiveData<Boolean> = MutableLiveData(false)
    val tmpDebugHintInt: LiveData<QuickSyncDebugHint?> = MutableLiveData()

    private val refreshHandler = Handler(Looper.getMainLooper())
    private var refreshRunnable: Runnable? = null

    /** The file the session's readings are uploaded under: device UDID, start time, "bkReadings". */
    val bkReadingsUploadFileName: String
        get() = offlineSess!!.let { "${it.deviceUDID}_${it.startTimestamp.toLong()}_bkReadings.json" }

    fun setTmpDebugHintInt(hint: QuickSyncDebugHint) {
        Timber.d("NZN_QS: debug hint $hint")
        tmpDebugHintInt.set(hint)
    }

    /** A new row for the offline session, its timestamp the session start, its file the readings. */
    fun createSyncTableRow(fileName: String): LPSyncTableRow {
        val sess = offlineSess!!
        val now = System.currentTimeMillis() / 1000
        return LPSyncTableRow(
            deviceUDID = sess.deviceUDID,
            timestamp = sess.startTimestamp.toLong(),
            syncStartedTimestamp = now,
            syncFinishedTimestamp = 0,
            email = LPSessionManager.safeAuthEmail ?: "",
            lpBuckets = "",
            syncDefinition = Json.encodeToString(listOf(fileName)),
            stageOneStatus = "",
            generatedGPXFiles = "",
            commandInfo = "",
            completionEndpointARN = null,
            versionInfo = LPConstants.versionInfoString,
            appOrigin = LPConstants.appOriginString,
        )
    }

    /**
     * Uploads the readings (with the session's start time and lap times) as one file, creates the
     * sync row and starts stage-one processing. onStarted runs once the upload begins; onDone gets
     * whether every step succeeded.
     */
    fun uploadBKReadings(readings: List<BKReading>, onDone: (Boolean) -> Unit, onStarted: () -> Unit) {
        val sess = offlineSess ?: return onDone(false)
        viewModelScope.launch {
            onStarted()
            val fileName = bkReadingsUploadFileName
            val row = createSyncTableRow(fileName)
            syncTableRow = row
            val file = buildJsonObject {
                put("startTime", sess.startTimestamp.toLong())
                put("endTime", sess.endTimestamp.toLong())
                put("laps", JsonArray(sess.laps.map { kotlinx.serialization.json.JsonPrimitive(it.lapTime) }))
                put("readings", Json.encodeToJsonElement(kotlinx.serialization.builtins.ListSerializer(BKReading.serializer()), readings))
            }
            val success = syncRepository.postFileWithKey(fileName, file.toString()).errorResponse == null &&
                syncRepository.postCreateSyncRow(rowRequest(row, fileName)).errorResponse == null &&
                syncRepository.postStartStageOneProcessing(rowRequest(row, fileName)).errorResponse == null
            Timber.d("NZN_QS: uploadBKReadings success: $success")
            onDone(success)
        }
    }

    private fun rowRequest(row: LPSyncTableRow, fileName: String) = buildJsonObject {
        put("deviceUDID", row.deviceUDID)
        put("timestamp", row.timestamp)
        put("syncStartedTimestamp", row.syncStartedTimestamp)
        put("email", row.email)
        put("syncID", SyncUtils.generateSyncID(row.deviceUDID, row.timestamp))
        put("fileKey", fileName)
        put("versionInfo", row.versionInfo)
        put("appOrigin", row.appOrigin)
    }.toString().toRequestBody("application/json".toMediaTypeOrNull())

    /** A CCU session may have a second readings file beside the first; it is uploaded as well. */
    fun uploadSessionReadingsExtIfExists(onUploaded: () -> Unit) {
        val sess = offlineSess ?: return
        val extFile = sess.readingsFile + "_ext"
        viewModelScope.launch {
            val ext = LPPersistSessions.loadReadingsDataJSON(extFile) ?: return@launch
            val key = "${sess.deviceUDID}_${sess.startTimestamp.toLong()}_bkReadingsExt.json"
            val data = Json.encodeToString(kotlinx.serialization.builtins.ListSerializer(BKReading.serializer()), ext)
            if (syncRepository.postFileWithKey(key, data).errorResponse == null) onUploaded()
        }
    }

    /** Reloads the row of the uploaded sync; success once the row is there, else failure. */
    fun loadSyncTableRow(success: () -> Unit, failure: () -> Unit) {
        val row = syncTableRow ?: return failure()
        viewModelScope.launch {
            val bundle = syncRepository.loadSyncTableRow(row.deviceUDID, row.timestamp.toInt())
            val loaded = bundle.data
            if (loaded == null) {
                alreadyLoadingSyncTableRow = false
                failure()
            } else {
                syncTableRow = loaded
                success()
            }
        }
    }

    /**
     * Loads the GPX dictionary of the sync's first generated file, with its valid track
     * configurations, and builds the lines drawn for them. A track picked before (by file URL)
     * stays the chosen configuration.
     */
    fun loadGpxDicts(forBKModal: Int, success: () -> Unit, failure: () -> Unit) {
        val row = syncTableRow ?: return failure()
        val fileURL = runCatching { Json.parseToJsonElement(row.generatedGPXFiles).jsonArray.first().jsonPrimitive.content }
            .getOrNull() ?: return failure()
        viewModelScope.launch {
            val bundle = syncRepository.getGPXFileAsJSON(
                fileURL, SyncUtils.generateSyncID(row.deviceUDID, row.timestamp), row.deviceUDID, forBKModal
            )
            alreadyLoadingSyncTableRow = false
            val dict = bundle.data ?: return@launch failure()
            dict.fileURL = fileURL
            selectedTracksForGpxFile?.get(fileURL)?.let { dict.trackConfiguration = it }
            if (dict.trackConfiguration.isNullOrBlank()) dict.trackConfiguration = dict.validTracks.firstOrNull()?.trackName
            gpxDict = dict
            bpms1Hz = dict.bpms1Hz.takeIf { it.isNotEmpty() }
            fixGPSWarning.set(dict.fixGPSWarning)
            fastLapSimplifiedRoutes = dict.simplifiedFastLapRoutes.mapNotNull { (name, coords) ->
                val points = coords.map { LatLng(it[0], it[1]) }
                if (points.size < 2) null else name to MapOptions(
                    PolylineOptions().addAll(points).color(KTMThemeHelper.qsPolyLineEntireSessionColor).width(6f),
                    points.fold(LatLngBounds.builder()) { b, p -> b.include(p) }.build()
                )
            }.toMap()
            avgLapRoutes = dict.avgLaps.mapNotNull { (name, element) ->
                val points = runCatching {
                    element.jsonArray.map { p -> LatLng(p.jsonArray[0].jsonPrimitive.doubleOrNull!!, p.jsonArray[1].jsonPrimitive.doubleOrNull!!) }
                }.getOrNull() ?: return@mapNotNull null
                name to AvgLapRoute(
                    PolylineOptions().addAll(points).color(Color.WHITE).width(4f),
                    PolylineOptions().addAll(points).color(Color.BLACK).width(8f)
                )
            }.toMap()
            success()
        }
    }

    /** The configuration of the given name among the valid tracks, if any. */
    fun findTrackConfigFrom(validTracks: List<TrackConfiguration>, trackName: String?): TrackConfiguration? =
        if (trackName.isNullOrBlank()) null else validTracks.firstOrNull { it.trackName == trackName }

    /**
     * Saves the chosen configuration on the sync row with the rider's leaderboard answer, so that
     * stage two processes the sync against it.
     */
    fun saveTrackConfig(confirmationForLeaderboard: String, success: () -> Unit, failure: () -> Unit) {
        val row = syncTableRow ?: return failure()
        val trackName = gpxDict?.trackConfiguration ?: return failure()
        viewModelScope.launch {
            val body = buildJsonObject {
                put("deviceUDID", row.deviceUDID)
                put("timestamp", row.timestamp)
                put("trackConfiguration", trackName)
                put("leaderboardConfirmation", confirmationForLeaderboard)
            }.toString().toRequestBody("application/json".toMediaTypeOrNull())
            if (syncRepository.postUpdateSyncTableRow(body).errorResponse == null) success() else failure()
        }
    }

    fun deleteSyncForDeviceUDID(deviceUDID: String, timestamp: Long) {
        viewModelScope.launch { syncRepository.deleteSyncForDeviceUDID(deviceUDID, timestamp) }
    }

    /** Calls the handler every 15 seconds until invalidated. */
    fun startBKAutoRefreshTimer(handler: () -> Unit) {
        invalidateAutoRefresh()
        val runnable = object : Runnable {
            override fun run() {
                handler()
                refreshHandler.postDelayed(this, AUTO_REFRESH_MS)
            }
        }
        refreshRunnable = runnable
        refreshHandler.postDelayed(runnable, AUTO_REFRESH_MS)
    }

    fun invalidateAutoRefresh() {
        refreshRunnable?.let { refreshHandler.removeCallbacks(it) }
        refreshRunnable = null
    }

    override fun onCleared() {
        invalidateAutoRefresh()
        super.onCleared()
    }

    companion object {
        const val AUTO_REFRESH_MS = 15_000L
    }
}
