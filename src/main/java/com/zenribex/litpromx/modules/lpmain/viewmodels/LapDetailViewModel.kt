/*
 * Loads and holds the data behind a lap detail screen: the selected lap's analysis, the laps
 * offered for comparison, the compare lap the user opens, and the drift-correction and segment
 * state shared with the screen. initSelectedLapAnalysis fetches an analysis through
 * getLapAnalysisFromApi, and setLapAnalysis stores its points in lapData, which the primary index
 * accessors then read. getCompareLaps asks the repository for compare-lap metadata, fetches every
 * listed analysis in parallel, and publishes metadata/analysis bundles. compareLapOpened picks one
 * bundle into compareLapMetaData and compareLapAnalysis, which the compare accessors read. The
 * caller must assign the lateinit fields, especially sessionMetadata, selectedLap and routePoints,
 * before calling the methods that read them.
 */
package com.zenribex.litpromx.modules.lpmain.viewmodels

import com.zenribex.litpromx.modules.lpmain.util.LPConstants
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import com.zenribex.litpromx.modules.lpmain.models.AirtimeData
import com.zenribex.litpromx.modules.lpmain.models.CompareLapBundle
import com.zenribex.litpromx.modules.lpmain.models.HotLapInfo
import com.zenribex.litpromx.modules.lpmain.models.Lap
import com.zenribex.litpromx.modules.lpmain.models.LapAnalysis
import com.zenribex.litpromx.modules.lpmain.models.LapDataPoint
import com.zenribex.litpromx.modules.lpmain.models.LatLonCoord
import com.zenribex.litpromx.modules.lpmain.models.MapSnapshot
import com.zenribex.litpromx.modules.lpmain.models.MaxGData
import com.zenribex.litpromx.modules.lpmain.models.TrackGates
import com.zenribex.litpromx.modules.lpmain.models.XYCoord
import com.zenribex.litpromx.modules.lpmain.repository.DetailSessionRepositoryImpl
import com.zenribex.litpromx.modules.lpmain.session.LPKeyValueData
import com.zenribex.litpromx.modules.lpmain.session.LPKeys
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.MapSnapshotter
import com.zenribex.litpromx.modules.lpmain.util.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import timber.log.Timber
import java.util.TimeZone
import kotlin.math.min

/**
 * All network work goes through the injected repository. Reading any lateinit field below before
 * it is assigned throws UninitializedPropertyAccessException.
 */
class LapDetailViewModel(private val detailSessionRepository: DetailSessionRepositoryImpl) :
    BaseViewModel() {

    lateinit var viewingAccountEmail: String
    lateinit var detailSessionDeviceUDID: String
    lateinit var selectedDeviceUDID: String

    var trackGates: TrackGates? = null
    /**
     * Sent as the session identifier, together with detailSessionDeviceUDID, when saving drift
     * correction.
     */
    var sessionStartTime = 0L

    /**
     * Read only by getRoutePointAtIndex, so it must be assigned before that is called.
     */
    lateinit var routePoints: List<XYCoord>
    /**
     * Its lapNum and duration go into every CompareLapRequest as the lap to omit and the base lap
     * time.
     */
    lateinit var selectedLap: Lap

    /**
     * getCompareLapMetaData compares this with the metadata it is given to decide whether the
     * selected lap must be omitted from the results.
     */
    lateinit var sessionMetadata: String
    var optionsNavID: Int = 0

    /**
     * Assigned only in setLapAnalysis. lapDataSize, primaryLapData and getLapDataAtIndex all throw
     * until an analysis has loaded.
     */
    private lateinit var lapData: Array<LapDataPoint>

    var segmentMidpointList: List<XYCoord> = emptyList()

    val lapAnalysisLD = LiveEvent<LapAnalysis>()

    /**
     * compareLapOpened reads this value with !!, so it must hold a list before a compare lap is
     * opened.
     */
    val compareLapsLD = LiveEvent<List<CompareLapBundle>>()

    /**
     * Both pixel-to-offset conversions read this value with !!, so a snapshot must be set first.
     */
    val mapSnapshotLD = LiveEvent<MapSnapshot>()

    val message: LiveData<Response?> = MutableLiveData()

    /**
     * Stays -1 when no compare lap is selected. compareLapOpened resets it to -1 before choosing.
     */
    var selectedCompareLapNum: Int = -1

    var isZoomed: Boolean = false

    // This boolean lets us know if user has dismissed the hotlap panel partially
    var hotLapPanelIsPartiallyVisible: Boolean = false

    // for custom segments
    val customSegmentSelectionPoints = mutableListOf<CustomSegSelectionPoint>()
    /**
     * Both indices stay -1 until setCustomSegmentCircleIndices assigns them.
     */
    var customSegmentSelectionPointStartIndex: Int = -1
    var customSegmentSelectionPointEndIndex: Int = -1

    val customSegmentIndicesChangedLD: LiveData<Unit> = MutableLiveData()
    val customSegmentRequestedLD: LiveData<Unit> = MutableLiveData()
    val driftCorrectionRequestedLD: LiveData<Unit> = MutableLiveData()

    val distanceMeasurementPanelEnabledLD: LiveData<Boolean> = MutableLiveData(false)
    val primaryExtensionPanelEnabledLD: LiveData<Boolean> = MutableLiveData(false)
    /**
     * Unlike the two panels above, this one starts with no value. The toggle treats that as false,
     * so the first toggle turns it on.
     */
    val compareExtensionPanelEnabledLD: LiveData<Boolean> = MutableLiveData()


    val compareLapOpenedLD = LiveEvent<Int>()


    /**
     * Its type and key become segmentType and segmentTypeKey in the compare request.
     */
    var selectedSegmentRangeType = SegmentRangeType()
    /**
     * isSegmentView is true for any value of 0 or more.
     */
    var selectedSegmentIndex: Int = -1

    var selectedSegmentDuration: Float = 0f
    var selectedSegmentStartOffset: Int = 0
    var selectedSegmentEndOffset: Int = 0
    var segmentCompareRiderStartOffset: Int = 0

    var primarySpeedPanelWidth = 0
    var primarySpeedPanelHeight = 0
    var compareSpeedPanelWidth = 0
    var compareSpeedPanelHeight = 0

    /**
     * saveDriftCorrection adds this pair to driftLatCorrection and driftLongCorrection. For
     * example, a lon of 0.00002 and a driftLongCorrection of 0.0001 are sent as 0.00012. A null
     * value adds 0.0.
     */
    var driftCorrection: LatLonCoord? = null
    var driftLatCorrection: Double = 0.0
    var driftLongCorrection: Double = 0.0

    var savedDriftCorrection = LatLonCoord(0.0, 0.0)

    var isShowingDriftCorrectionUI: Boolean = false
    var isShowingCustomSegmentUI: Boolean = false
    var focusedPrimaryIndex: Int = 0

    /**
     * Both this and compareLapAnalysis are set together by compareLapOpened and cleared together
     * when it gets index -1.
     */
    var compareLapMetaData: JsonObject? = null
    var compareLapAnalysis: LapAnalysis? = null
    var goldLapInfo: HotLapInfo? = null
    var compareLapContainerWidth: Int = 0
    var compareLapContainerHeight: Int = 0
    var debugSubscriptionBypassed: Boolean = false

    val trackImageReadyLD = LiveEvent<Unit>()
    var isKTM = false
    var didRenderTrackWithCorrection = false
    var waitingForDriftTrackImageUpdate = false

    // API requests journal
    var lastCompareLapRequest: CompareLapRequest? = null

    // To hold position based syncronized point of the laps
    var isSyncByPosition = false
    var positionSyncPointIndex: Int? = null
    var lastPrimaryDataPoint: LapDataPoint? = null
    var lastCompareDataPoint: LapDataPoint? = null

    /**
     * Its defaults "lap" and "none" match the segment defaults of CompareLapRequest. It is
     * Parcelable so it can be passed in a Bundle.
     */
    @Parcelize
    data class SegmentRangeType(val type: String = "lap", val key: String = "none") : Parcelable

    /**
     * Returns the analysis only when data is present, errorResponse is null and errorState is not
     * true. Otherwise it posts any errorResponse and returns null. The cast throws if data is
     * present but of another type.
     */
    private suspend fun getLapAnalysisFromApi(litFilePath: String): LapAnalysis? {

        val dataURLString =
            "${LPConstants.lapFilesUrl}laps/$litFilePath"

        val response = detailSessionRepository.getFastestLap(dataURLString)
        val lapAnalysis = response.data as LapAnalysis?
        if (lapAnalysis != null && response.errorResponse == null && response.errorState != true) {
            return lapAnalysis
        }

        response.errorResponse?.also { setMessage(it) }
        return null
    }

    private fun setLapAnalysis(lapAnalysis: LapAnalysis) {
        // Transient values are computed before the analysis is stored and published. lapData is
        // assigned before the publish, so the accessors already return the new points when
        // observers are notified.
        lapAnalysis.populateTransientValues()
        lapData = lapAnalysis.data
        lapAnalysisLD.set(lapAnalysis)
    }

    /**
     * tz is read from the device's default time zone each time a request is built. maxPossibleLaps
     * limits the result to 6 laps unless set otherwise.
     */
    data class CompareLapRequest(
        val tz: String = TimeZone.getDefault().id,
        val dateRange: String,
        val segmentType: String = "lap",
        val segmentTypeKey: String = "none",
        val maxPossibleLaps: Int = 6,
        val lapNumToOmit: Int,
        val limitTo: String = "everyone",
        val metadataFile: String,
        val baseLapDeviceUDID: String,
        val baseLapTime: Float,
        val goldLapType: String = "hotlap",
        val goldLapSelected: String? = null
    )

    /**
     * Returns null when the repository reports an errorResponse. The date range comes from the
     * persisted setting and falls back to "alltime" when nothing is stored.
     */
    private suspend fun getCompareLapMetaData(
        otherSessionMetadata: String? = null,
        goldLapMetadataFile: String? = null
    ): List<JsonObject>? {

        val lpMetaDataAll = "alltime"
        val lapDateRangeOption = LPKeyValueData.getPersistedString(
            LPSessionManager.appContext, LPKeys.GOLD_LAP_DATE_RANGE_KEY
        ) ?: lpMetaDataAll

        /**
         * When the metadata is null or is this session's own file, the selected lap is omitted so
         * it cannot be compared with itself. Another session's file gets -1, which omits nothing.
         */
        val request = if (otherSessionMetadata == null || otherSessionMetadata == sessionMetadata) {
            CompareLapRequest(
                dateRange = lapDateRangeOption,
                segmentType = selectedSegmentRangeType.type,
                segmentTypeKey = selectedSegmentRangeType.key,
                lapNumToOmit = selectedLap.lapNum,
                metadataFile = sessionMetadata,
                baseLapDeviceUDID = LPSessionManager.selectedDeviceUDID,
                baseLapTime = selectedLap.duration,
                goldLapSelected = goldLapMetadataFile
            )
        } else {
            CompareLapRequest(
                dateRange = lapDateRangeOption,
                segmentType = selectedSegmentRangeType.type,
                segmentTypeKey = selectedSegmentRangeType.key,
                lapNumToOmit = -1, // -1 because our specified file is not our own, so we don't need to omit any laps
                metadataFile = otherSessionMetadata,
                baseLapDeviceUDID = LPSessionManager.selectedDeviceUDID,
                baseLapTime = selectedLap.duration,
                goldLapSelected = goldLapMetadataFile
            )
        }

        // Journal: track request for debugging
        lastCompareLapRequest = request

        val response = detailSessionRepository.getComparisonLaps(request)

        return if (response.errorResponse == null) response.data as List<JsonObject>? else null
    }

    /**
     * Runs on Dispatchers.Default and returns without publishing anything if the metadata call
     * fails or any single analysis fails. Only the final bundle list is posted, on the main
     * thread.
     */
    fun getCompareLaps(
        otherSessionMetadata: String? = null,
        goldLapMetadataFile: String? = null
    ) {
        Timber.d("NZN_HOTLAP: getCompareLaps()")

        // retrieve asynchronously on background thread
        viewModelScope.launch(Dispatchers.Default) {
            // suspending until result
            val compareLapsJSON =
                getCompareLapMetaData(otherSessionMetadata, goldLapMetadataFile) ?: return@launch

            // For the KTM variant, every entry that carries goldLapInfo is dropped before any
            // analysis is fetched.
            val compareLaps = if (!isKTM) compareLapsJSON else {
                // Filter out lap that contains 'goldLapInfo' in lapMetadata
                compareLapsJSON.filter { !it.containsKey("goldLapInfo") }
            }

            // Retrieve list of litFileNames from compare laps metaData
            val lapsWithLitFile =
                compareLaps.filter { it["litFilePath"]?.jsonPrimitive?.contentOrNull != null }
            val litFileNames =
                lapsWithLitFile.mapNotNull { it["litFilePath"]?.jsonPrimitive?.contentOrNull }

            // Prepare async list of LapAnalyses to be retrieved
            val fetchLapAnalysesAsync = litFileNames.map { fileName ->
                async {
                    val dataURLString =
                        "${LPConstants.lapFilesUrl}laps/$fileName"

                    val response = detailSessionRepository.getFastestLap(dataURLString)
                    // When errorState is true, the error is posted and the result is null. Data
                    // that is not a LapAnalysis also becomes null through the safe cast.
                    if (response.errorState == true) {
                        if (response.errorResponse != null) {
                            setMessage(response.errorResponse)
                        }

                        return@async null
                    }

                    val lapAnalysis = response.data as? LapAnalysis

                    return@async lapAnalysis
                }
            }

            // wait until all are complete
            val lapAnalyses = fetchLapAnalysesAsync.awaitAll().filterNotNull()

            // give up unless every lap analysis was loaded
            if (lapAnalyses.size != litFileNames.size) return@launch

            // publish data on main thread
            withContext(Dispatchers.Main) {
                // pair each lap's metadata with its analysis
                val compareLapBundles = lapsWithLitFile.zip(lapAnalyses) { lapMetaData, lapAnalysis ->
                    CompareLapBundle(lapMetaData, lapAnalysis)
                }

                // publish data to ld
                setCompareLapsLD(compareLapBundles)
            }
        }
    }

    /**
     * Prepares each non-null analysis the same way setLapAnalysis does, then publishes the whole
     * list. getCompareLaps calls it on the main thread.
     */
    fun setCompareLapsLD(compareLaps: List<CompareLapBundle>) {
        compareLaps.forEach { compareLap ->
            compareLap.lapAnalysis?.populateTransientValues()
        }
        compareLapsLD.set(compareLaps)
    }

    /**
     * Brings the per-sample values the lap detail options read (the windowed averages, airtime)
     * up to date for the primary and the open compare lap, off the main thread.
     */
    suspend fun applyLapDetailOptions() = withContext(Dispatchers.Default) {
        lapAnalysisLD.value?.populateTransientValues()
        compareLapAnalysis?.populateTransientValues()
    }

    fun requestCustomSegment() {
        customSegmentRequestedLD.postValue(Unit)
    }

    fun requestDriftCorrection() {
        driftCorrectionRequestedLD.postValue(Unit)
    }

    /**
     * The repository call runs on Dispatchers.Default. The handler is always called on the main
     * thread, with true only when the response has no errorResponse.
     */
    fun saveDriftCorrection(completionHandler: (result: Boolean) -> (Unit)) {
        viewModelScope.launch(Dispatchers.Default) {
            val response = detailSessionRepository.getSessionDriftCorrection(
                sessionStartTime,
                detailSessionDeviceUDID,
                driftLongCorrection + (driftCorrection?.lon ?: 0.0),
                driftLatCorrection + (driftCorrection?.lat ?: 0.0)
            )

            val result = response.errorResponse == null

            withContext(Dispatchers.Main) {
                completionHandler(result)
            }
        }
    }


    val lapDataSize: Int
        get() {
            return lapData.size
        }

    val primaryLapData: Array<LapDataPoint>
        get() {
            return lapData
        }

    /**
     * Only the upper bound is clamped. With 5 points, index 10 returns point 4, while a negative
     * index is passed straight to the array.
     */
    fun getLapDataAtIndex(idx: Int): LapDataPoint {
        // Returns LapDataPoint at given index, but could return at
        // max idx if idx > max
        return (lapData[min(lapData.size-1, idx)])
    }

    val compareLapData: Array<LapDataPoint>?
        get() {
            return compareLapAnalysis?.data
        }

    /**
     * Unlike the primary accessor, an index past lastIndex gives null instead of the last point.
     * Only the upper bound is checked.
     */
    fun getCompareLapDataAtIndex(idx: Int): LapDataPoint? {
        return when {
            compareLapAnalysis?.data != null && idx <= compareLapAnalysis!!.data.lastIndex -> {
                compareLapAnalysis!!.data[idx]
            }
            else -> null
        }
    }

    val compareLapDataSize: Int
        get() {
            return compareLapAnalysis?.data?.size ?: 0
        }

    /**
     * Rejects negative indices and an empty list. Larger indices are clamped, so with 8 points,
     * index 20 returns point 7.
     */
    fun getRoutePointAtIndex(idx: Int): XYCoord {
        if (idx < 0) {
            throw IllegalArgumentException("Index must be non-negative.")

        }
        if (routePoints.isEmpty()) {
            throw NoSuchElementException("No route points available.")
        }

        // Returns route point at given index, but could return at
        // max idx if idx > max
        return routePoints[min(routePoints.lastIndex, idx)]
    }

    /**
     * Runs on viewModelScope's default dispatcher. On failure nothing is published, and the only
     * signal is the message posted by getLapAnalysisFromApi.
     */
    fun initSelectedLapAnalysis(litFilePath: String) {
        viewModelScope.launch {
            getLapAnalysisFromApi(litFilePath)?.let { setLapAnalysis(it) }
        }
    }

    fun setMessage(newMessage: Response?) {
        message.postValue(newMessage)
    }

    /**
     * Whether the lap is a hot lap whose status is "no permissions".
     */
    fun isLapANoPermissionHotLap(lapMetadata: JsonObject?): Boolean {
        // The check on the key comes before the !! lookup. A missing status, or any status other
        // than "no permissions", gives false.
        return when {
            lapMetadata != null && lapMetadata.contains("goldLapInfo") -> {
                lapMetadata["goldLapInfo"]!!.jsonObject["status"]?.jsonPrimitive?.content == "no permissions"
            }
            else -> {
                false
            }
        }
    }

    val isSegmentView: Boolean
        get() {
            return selectedSegmentIndex >= 0
        }

    /**
     * Both indices are assigned before the notification is posted, so observers read the new pair
     * together.
     */
    fun setCustomSegmentCircleIndices(startIdx: Int, endIdx: Int) {
        customSegmentSelectionPointStartIndex = startIdx
        customSegmentSelectionPointEndIndex = endIdx
        customSegmentIndicesChangedLD.postValue(Unit)
    }

    fun toggleDistanceMeasurementPanel() {
        // A null current value counts as false, so each call flips the panel state.
        distanceMeasurementPanelEnabledLD.postValue(!(distanceMeasurementPanelEnabledLD.value ?: false))
    }

    fun togglePrimaryExtensionPanel() {
        primaryExtensionPanelEnabledLD.postValue(!(primaryExtensionPanelEnabledLD.value ?: false))
    }

    fun toggleCompareExtensionPanel() {
        compareExtensionPanelEnabledLD.postValue(!(compareExtensionPanelEnabledLD.value ?: false))
    }

    /**
     * Selects the compare lap for the given index and publishes the index,
     * or clears the compare lap when the index is -1.
     */
    fun compareLapOpened(lapIndex: Int, startTime: Long, lapNum: Int) {
        Timber.d("NZN_COMPARE_LAP: compareLapOpened($lapIndex)");
        // Cleared first, so every path below that does not set it leaves -1.
        selectedCompareLapNum = -1

        when {
            // Index -1 clears the compare lap, but -1 is still posted through compareLapOpenedLD.
            lapIndex == -1 -> {
                compareLapMetaData = null
                compareLapAnalysis = null
            }
            // A lapNum of -1 selects the first no-permission hot lap. The !! calls throw if the
            // list is unset or has no such lap. This path returns early and posts nothing to
            // compareLapOpenedLD.
            lapNum == -1 -> {
                val lap = compareLapsLD.value!!.find { isLapANoPermissionHotLap(it.lapMetaData) }!!.also {
                    // assign object vars within both paths
                    compareLapMetaData = it.lapMetaData
                    compareLapAnalysis = it.lapAnalysis
                }

                selectedCompareLapNum = lap.lapMetaData["lapNum"]!!.jsonPrimitive.int
                return
            }
            else -> {
                // No-permission hot laps are skipped, and a lap matches only when both startTime
                // and lapNum are equal. A missing match throws at it!!.
                compareLapsLD.value!!.find { it ->
                    if (isLapANoPermissionHotLap(it.lapMetaData)) return@find false
                    it.lapMetaData["startTime"]!!.jsonPrimitive.long == startTime &&
                            it.lapMetaData["lapNum"]!!.jsonPrimitive.int == lapNum
                }.also {
                    // assign object vars and cache info
                    compareLapMetaData = it!!.lapMetaData
                    compareLapAnalysis = it.lapAnalysis
                    selectedCompareLapNum = lapNum
                }

                Timber.d("NZN_COMPARE_LAP: compareLapOpened($lapIndex) returning without posting value")
            }
        }

        // Used only in the log line. Lap numbers here are shown one higher, so lapNum 2 is logged
        // as lap 3.
        val realLap = if (lapIndex >= 0) lapNum + 1 else -1
        Timber.d("NZN_COMPARE_LAP: compareLapOpenedLD posted index $lapIndex, lap $realLap")
        compareLapOpenedLD.postValue(lapIndex)
    }

    fun setMapSnapshot(mapSnapshot: MapSnapshot) {
        mapSnapshotLD.set(mapSnapshot)
    }

    /**
     * The pixel-to-degree conversion depends on the current snapshot, so offsets must be
     * recomputed whenever a new snapshot is set.
     */
    fun toOffsetLatFromPixels(pixelOffsetY: Double): Double {
        return MapSnapshotter.toOffsetLatFromPixels(pixelOffsetY, mapSnapshotLD.value!!)
    }


    fun toOffsetLongFromPixels(pixelOffsetX: Double): Double {
        return MapSnapshotter.toOffsetLongFromPixels(pixelOffsetX, mapSnapshotLD.value!!)
    }

    // we can make a computedDataBundle with most computed attributes
    data class ComputedDataBundle(
        var avgRangeSpeed: Float? = null,
        var avgRangeIntensity: Float? = null,
        var compareAvgRangeSpeed: Float? = null,
        var compareAvgRangeIntensity: Float? = null,
        var comparePoint: LapDataPoint? = null,
        var compareMaxgPoint: MaxGData? = null,
        var compareAirPoint: AirtimeData? = null,
        var syncPointInfoStr: String? = null
    )

    /**
     * One instance lives as long as the view model and is shared by everyone reading it, so values
     * stay until they are overwritten.
     */
    val computedDataBundle: ComputedDataBundle = ComputedDataBundle()

}
