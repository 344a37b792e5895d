/*
 * Declares suspend operations for a single session's detail data. JSON results use the
 * kotlinx.serialization JsonObject rather than Gson's, and notes are posted as an OkHttp
 * RequestBody that the caller builds and encodes.
 */
package com.zenribex.litpromx.modules.lpmain.repository

import com.zenribex.litpromx.modules.lpmain.models.DetailSessionBundle
import com.zenribex.litpromx.modules.lpmain.models.Lap
import com.zenribex.litpromx.modules.lpmain.models.LapAnalysis
import com.zenribex.litpromx.modules.lpmain.models.SegmentBundle
import com.zenribex.litpromx.modules.lpmain.models.Session
import com.zenribex.litpromx.modules.lpmain.request.NotesRequest
import com.zenribex.litpromx.modules.lpmain.util.DataBundle
import com.zenribex.litpromx.modules.lpmain.viewmodels.LapDetailViewModel

import kotlinx.serialization.json.JsonObject

import okhttp3.RequestBody

interface DetailSessionRepository {
    suspend fun getSessionMetaData(metadataKey: String): DataBundle<DetailSessionBundle>
    /**
     * Returns the same bundle type as getSessionMetaData, so either result can replace the
     * caller's session state.
     */
    suspend fun hideOrUnhideLap(lap: Lap, hidingLap: Boolean, metadataKey: String): DataBundle<DetailSessionBundle>
    suspend fun getFastestLap(url: String) : DataBundle<LapAnalysis>
    /**
     * This call and every call after it return a nullable bundle, so callers must check for null
     * before reading the bundle's contents.
     */
    suspend fun loadCompareSessionsForCurrentTrack(trackName: String) : DataBundle<List<Session>>?
    suspend fun getComparisonLaps(compareLapRequest: LapDetailViewModel.CompareLapRequest): DataBundle<List<JsonObject>>?
    suspend fun getSessionSegmentData(key: String): DataBundle<SegmentBundle>?
    suspend fun getSessionNotes(notesRequest: NotesRequest): DataBundle<JsonObject>?
    suspend fun postSessionNotes(requestBody: RequestBody): DataBundle<Unit>?

    //Drift correction
    suspend fun getSessionDriftCorrection(startTime: Long, deviceUDID: String, driftLongitudeCorrection: Double, driftLatitudeCorrection: Double) : DataBundle<Unit>?
}
