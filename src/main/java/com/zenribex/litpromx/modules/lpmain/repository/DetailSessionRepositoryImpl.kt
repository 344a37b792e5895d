/*
 * Fetches session detail data from the analytics API and turns the raw responses into the app's
 * bundle models. Each public method runs its call through getApiResponse on the IO dispatcher and
 * returns a DataBundle that carries data, an errorResponse, or both. Session metadata and segment
 * files are fetched by building a full bucket URL from a key. Their bodies are then parsed by
 * parseMetadata and parseSegmentJson. hideOrUnhideLap chains into getSessionMetaData, so after a
 * change the caller gets freshly reloaded metadata.
 */
package com.zenribex.litpromx.modules.lpmain.repository

import com.zenribex.litpromx.modules.lpmain.api.AnalyticsApiService
import com.zenribex.litpromx.modules.lpmain.models.DetailSessionBundle
import com.zenribex.litpromx.modules.lpmain.models.GeographicBounds
import com.zenribex.litpromx.modules.lpmain.models.Lap
import com.zenribex.litpromx.modules.lpmain.models.LapAnalysis
import com.zenribex.litpromx.modules.lpmain.models.SegmentBundle
import com.zenribex.litpromx.modules.lpmain.models.Session
import com.zenribex.litpromx.modules.lpmain.models.SessionResponseKS
import com.zenribex.litpromx.modules.lpmain.models.TrackConfiguration
import com.zenribex.litpromx.modules.lpmain.request.NotesRequest
import com.zenribex.litpromx.modules.lpmain.response.DetailSessionMetadataResponse
import com.zenribex.litpromx.modules.lpmain.util.DataBundle
import com.zenribex.litpromx.modules.lpmain.util.LPConstants
import com.zenribex.litpromx.modules.lpmain.util.UIComponentType
import com.zenribex.litpromx.modules.lpmain.viewmodels.LapDetailViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.float
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

import okhttp3.RequestBody

import retrofit2.Response

import timber.log.Timber

import java.util.Locale

class DetailSessionRepositoryImpl(
    private val apiService: AnalyticsApiService,
    private val json: Json
) : DetailSessionRepository {

    /**
     * Copies response fields into a DetailSessionBundle, reading stats and boundingRect straight
     * out of JsonObjects. Keys read with !!, such as avgSpeed, distance, heartbeatAnalysis
     * duration and numSamples, and lapTime10Std, throw NullPointerException when absent. Heartbeat
     * min and peak become null when they are missing or are not integers.
     */
    private fun parseMetadata(resultObj: DetailSessionMetadataResponse, json: Json): DetailSessionBundle {
        val laps = resultObj.parseLaps(json)
        // This lenient instance ignores unknown keys, so extra fields in the track configuration
        // do not make the decode throw; the injected json is used only for lap parsing.
        val jsonInstance = Json { ignoreUnknownKeys = true }
        // A track configuration that cannot be decoded is left out instead of failing the whole session
        val trackConfiguration: TrackConfiguration? = try {
            // The configuration element is turned back into text with toString and decoded a
            // second time as TrackConfiguration.
            jsonInstance.decodeFromString<TrackConfiguration>(resultObj.trackConfiguration.toString())
        } catch (e: Exception) {
            Timber.e("NZN_ERROR: parseMetadata() decode track config failed")
            null
        }
        // Every double-quote character is removed from trackName, so a stored value of "\"Track
        // A\"" becomes Track A. Each boundingRect corner is read as an array holding latitude at
        // index 0 and longitude at index 1.
        return DetailSessionBundle(
            deviceUDID = resultObj.deviceUDID,
            laps = laps,
            trackName = trackConfiguration?.trackName?.replace(
                "\"",
                ""
            ),
            startTime = resultObj.startTime,
            endTime = resultObj.endTime.toLong(),
            sessionAvgSpeed = resultObj.stats["avgSpeed"]!!.jsonPrimitive.float,
            sessionDistance = resultObj.stats["distance"]!!.jsonPrimitive.float,
            hrZoneDataArray = resultObj.getHrZoneDataArray(),
            hrZoneIntervalsArray = resultObj.getHrZoneIntervalsArray(),
            heartbeatAnalysisDuration = resultObj.stats["heartbeatAnalysis"]!!.jsonObject["duration"]!!.jsonPrimitive.float,
            heartbeatAnalysisNumSamples = resultObj.stats["heartbeatAnalysis"]!!.jsonObject["numSamples"]!!.jsonPrimitive.int,
            heartbeatAnalysisMin = resultObj.stats["heartbeatAnalysis"]!!.jsonObject["min"]?.jsonPrimitive?.intOrNull,
            heartbeatAnalysisPeak = resultObj.stats["heartbeatAnalysis"]!!.jsonObject["peak"]?.jsonPrimitive?.intOrNull,
            movingTime = resultObj.movingTime,
            sessionNumLaps = resultObj.numLaps,
            sessionLapTime10Std = resultObj.stats["lapTime10Std"]!!.jsonPrimitive.float,
            baseNormalizedCornerLapNum = resultObj.baseNormalizedCornerLapNum,
            boundingRect = GeographicBounds(
                topRightLat = resultObj.boundingRect["upper"]!!.jsonArray[0].jsonPrimitive.double,
                topRightLon = resultObj.boundingRect["upper"]!!.jsonArray[1].jsonPrimitive.double,
                bottomLeftLat = resultObj.boundingRect["lower"]!!.jsonArray[0].jsonPrimitive.double,
                bottomLeftLon = resultObj.boundingRect["lower"]!!.jsonArray[1].jsonPrimitive.double
            ),
            trackConfigRegion = resultObj.getTrackConfigRegion(),
            trackConfiguration = trackConfiguration,
            weather = resultObj.weather
        )
    }

    /**
     * Sends the hide or unhide action for one lap number, then reloads the whole session so the
     * returned bundle shows the new lap state. If the first call fails, a generic "failed" error
     * with no UI component is returned instead of that call's errorResponse.
     */
    override suspend fun hideOrUnhideLap(lap: Lap, hidingLap: Boolean, metadataKey: String): DataBundle<DetailSessionBundle> {
        val response: DataBundle<Unit> = getApiResponse({
            apiService.hideOrUnhideLap(metadataKey, lap.lapNum, if (hidingLap) "hide" else "unhide")
        }, Dispatchers.IO)

        return if (response.errorResponse == null) {
            // This second request runs only after the first has succeeded, and its own data or
            // error becomes the result.
            getSessionMetaData(metadataKey)
        } else {
            buildError("failed", UIComponentType.None)
        }
    }

    /**
     * Parses the body only when data came back. Otherwise the call's errorResponse is copied over
     * and data stays null.
     */
    override suspend fun getSessionMetaData(metadataKey: String): DataBundle<DetailSessionBundle> {
        val data = DataBundle<DetailSessionBundle>()
        val response: DataBundle<DetailSessionMetadataResponse>  =
            getApiResponse({
                // The key is appended unescaped, so any slashes in it become path segments of the
                // URL.
                val s3HackUrl = "${LPConstants.sessionsBucketUrl}$metadataKey"
                apiService.getSessionLapsList(s3HackUrl)
            }, Dispatchers.IO)
        val metadata = response.data
        if (metadata != null) {
            data.data = parseMetadata(metadata, json)
        } else {
            data.errorResponse = response.errorResponse
        }
        return data
    }

    override suspend fun getSessionSegmentData(key: String): DataBundle<SegmentBundle> {
        val data = DataBundle<SegmentBundle>()
        // Derives the segment file key from the laps key: sessionslaps/abc.sess becomes
        // sessionslapsegments/abc_lapsbyfastestsegment.sess. replace rewrites every occurrence of
        // each pattern, not just the first.
        val requestKey = key.replace("sessionslaps/", "sessionslapsegments/")
            .replace(".sess","_lapsbyfastestsegment.sess")
        val response: DataBundle<Response<JsonObject>> =
            getApiResponse({
                apiService.getSessionSegmentSummary("${LPConstants.sessionsBucketUrl}$requestKey")
            }, Dispatchers.IO)
        val segmentResponse = response.data
        if (segmentResponse != null) {
            // parseSegmentJson never throws, so a body that cannot be parsed still sets data, as
            // an empty bundle.
            data.data = parseSegmentJson(segmentResponse)
        } else {
            data.errorResponse = response.errorResponse
        }
        return data
    }

    /**
     * Fetches a LapAnalysis from a full URL supplied by the caller. The errorResponse is copied
     * from the call whether or not data came back.
     */
    override suspend fun getFastestLap(url: String): DataBundle<LapAnalysis> {
        Timber.d("NZN: getFastestLap($url)")
        val data = DataBundle<LapAnalysis>()
        val response: DataBundle<LapAnalysis> = getApiResponse({
            apiService.getFastestLapData(url)
        }, Dispatchers.IO)
        val lapAnalysis = response.data
        if (lapAnalysis != null) {
            try {
                data.data = lapAnalysis
            } catch (e: Exception) {
                Timber.e("NZN_PARSE: ${e.message}")
                return buildError("NZN_PARSE: Failure: ${e.message}", UIComponentType.Dialog)
            }
        }
        data.errorResponse = response.errorResponse
        return data
    }

    /**
     * Passes the CompareLapRequest fields positionally, with the final argument always null, and
     * returns the raw list of JsonObjects unchanged.
     */
    override suspend fun getComparisonLaps(compareLapRequest: LapDetailViewModel.CompareLapRequest) : DataBundle<List<JsonObject>> {
        return getApiResponse({
            apiService.getComparisonLaps(
                compareLapRequest.tz,
                compareLapRequest.dateRange,
                compareLapRequest.segmentType,
                compareLapRequest.segmentTypeKey,
                compareLapRequest.maxPossibleLaps,
                compareLapRequest.lapNumToOmit,
                compareLapRequest.limitTo,
                compareLapRequest.metadataFile,
                compareLapRequest.baseLapDeviceUDID,
                compareLapRequest.baseLapTime,
                compareLapRequest.goldLapType,
                compareLapRequest.goldLapSelected,
                null
            )
        }, Dispatchers.IO)
    }

    override suspend fun loadCompareSessionsForCurrentTrack(trackName: String): DataBundle<List<Session>> {
        val data = DataBundle<List<Session>>()
        val response: DataBundle<List<SessionResponseKS>> = getApiResponse({
            apiService.getFilteredSessionsV2(trackName)
        }, Dispatchers.IO)
        // Each SessionResponseKS is converted with toSession. When the call returns no list, data
        // stays null.
        data.data = response.data?.map { it.toSession() }
        data.errorResponse = response.errorResponse
        return data
    }

    override suspend fun getSessionNotes(notesRequest: NotesRequest): DataBundle<JsonObject> {
        return getApiResponse({
            apiService.getSessionNotes(
                notesRequest.userAccount,
                notesRequest.sessionType,
                notesRequest.deviceUDID,
                notesRequest.sessionStartTime,
                notesRequest.sessionMetadataFileKey,
                notesRequest.unitType
            )
        }, Dispatchers.IO)
    }

    override suspend fun getSessionDriftCorrection(
        startTime: Long,
        deviceUDID: String,
        driftLongitudeCorrection: Double,
        driftLatitudeCorrection: Double
    ): DataBundle<Unit> {
        // Builds "lat,lng" with eight decimals under Locale.US so the separator is always a dot.
        // For example, latitude 0.0000125 and longitude -0.00003 give "0.00001250,-0.00003000".
        // Latitude comes first here, although the function takes longitude first.
        val driftCorrection = String.format(
            Locale.US,
            "%.${8}f,%.${8}f",
            driftLatitudeCorrection,
            driftLongitudeCorrection
        )
        return getApiResponse({
            apiService.getSessionDriftCorrection(
                startTime = startTime,
                deviceUDID = deviceUDID,
                driftCorrection = driftCorrection
            )
        }, Dispatchers.IO)
    }

    /**
     * Forwards a request body the caller has already built.
     */
    override suspend fun postSessionNotes(requestBody: RequestBody): DataBundle<Unit> {
        return getApiResponse({
            apiService.postSessionNotes(requestBody)
        }, Dispatchers.IO)
    }

    /**
     * Each top-level key maps to an array of segment objects. The key list gets one label per
     * top-level key, taken from that array's first element, while the map gets every element under
     * its own label. Labels use each JsonElement's text form, so segmentNum 3 and lapNum 7 give
     * "seg:3 lap:7", and string values keep their quotes.
     */
    private fun  parseSegmentJson(segmentJson: Response<JsonObject>) : SegmentBundle {
        segmentJson.body()?.let { json ->
            try {
                val segments = LinkedHashMap<String, JsonObject>()
                val segmentsKeyList = mutableListOf<String>()
                for (s in json.keys) {
                    val jsonArray = json[s]!!.jsonArray
                    val segNum = jsonArray[0].jsonObject["segmentNum"]
                    val lapNum = jsonArray[0].jsonObject["lapNum"]
                    // An empty array makes this index throw, which the catch below turns into an
                    // empty result.
                    segmentsKeyList.add("seg:$segNum lap:$lapNum")
                    jsonArray.forEach { jsonElement ->
                        val elementSegNum = jsonElement.jsonObject["segmentNum"]
                        val elementLapNum = jsonElement.jsonObject["lapNum"]
                        // When two elements share a label, the later one replaces the earlier
                        // value, and the entry keeps its first position in the LinkedHashMap.
                        segments.put("seg:$elementSegNum lap:$elementLapNum", jsonElement.jsonObject)
                    }
                }
                return SegmentBundle(segments, segmentsKeyList)
            } catch (e: Exception) {
                Timber.e(e, "error parseSegmentJson()")
            }
        }
        // Reached when the body is null or parsing failed, and gives an empty map and an empty key
        // list.
        return SegmentBundle(emptyMap(), emptyList())
    }
}
