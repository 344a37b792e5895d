/*
 * Retrofit interface declaring the suspend endpoints for sessions, laps, comparisons, summaries
 * and notes. Methods marked @Url take a full URL built by the caller together with a @Tag
 * cacheConfig. Retrofit attaches that tag to the OkHttp request, and CacheInterceptor caches the
 * response only when the tag is Boolean true. Methods with no return type discard the response
 * body, while the others are converted into the declared model or JSON type.
 */
package com.zenribex.litpromx.modules.lpmain.api

import com.zenribex.litpromx.modules.lpmain.models.LapAnalysis
import com.zenribex.litpromx.modules.lpmain.models.SessionResponseKS
import com.zenribex.litpromx.modules.lpmain.response.DetailSessionMetadataResponse
import kotlinx.serialization.json.JsonObject
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Tag
import retrofit2.http.Url

interface AnalyticsApiService {

    @GET("sdk/apiGetDismissInAppMessage.php")
    suspend fun dismissInAppMessage(
        @Query("userAccount") userAccount: String,
        @Query("activityType") activityType: String,
        @Query("expires") expires: Int,
        @Query("appOrigin") appOrigin: String
    )

    /**
     * Hide and unhide share one endpoint, and the action query value picks which one happens.
     */
    @GET("s10/apiGetHideSession.php")
    suspend fun hideOrUnhideSession(
        @Query("sessionType") sessionType: String,
        @Query("startTime") startTime: Long,
        @Query("deviceUDID") deviceUDID: String,
        @Query("action") action: String
    ): JsonObject

    @GET("s10/apiGetHideSessionLap.php")
    suspend fun hideOrUnhideLap(
        @Query("sessionMetadataFile") sessionMetadataFile: String,
        @Query("lapNum") lapNum: Int,
        @Query("action") action: String
    )

    /**
     * The leading slash makes Retrofit resolve this path from the host root, so any path segment
     * in the base URL is dropped. sessionType defaults to "session" when the caller omits it.
     */
    @GET("/s10/apiGetSessionDriftCorrection.php")
    suspend fun getSessionDriftCorrection(
        @Query("sessionType") sessionType: String = "session",
        @Query("startTime") startTime: Long,
        @Query("deviceUDID") deviceUDID: String,
        @Query("driftCorrection") driftCorrection: String
    )

    @GET
    suspend fun getSimplifiedRouteCoords(
        @Url fullUrl: String,
        @Tag cacheConfig: Any? = null
    ): ResponseBody?

    @GET
    suspend fun getSessionLapsList(
        @Url fullUrl: String,
        @Tag cacheConfig: Any? = null
    ): DetailSessionMetadataResponse

    /**
     * Wrapping the result in Response exposes the status code and error body, so a non-2xx reply
     * is returned instead of thrown.
     */
    @GET
    suspend fun getSessionSegmentSummary(
        @Url fullUrl: String,
        @Tag cacheConfig: Any? = null
    ): Response<JsonObject>?

    @GET("s10/apiGetComparisonLapsV2.php")
    suspend fun getComparisonLaps(
        @Query("tz") tz: String,
        @Query("dateRange") dateRange: String,
        @Query("segmentType") segmentType: String,
        @Query("segmentTypeKey") segmentTypeKey: String,
        @Query("maxPossibleLaps") maxPossibleLaps: Int,
        @Query("lapNumToOmit") lapNumToOmit: Int,
        @Query("limitTo") limitTo: String,
        @Query("metadataFile") metadataFile: String,
        @Query("baseLapDeviceUDID") baseLapDeviceUDID: String,
        @Query("baseLapTime") baseLapTime: Float,
        @Query("goldLapType") goldLapType: String,
        @Query("goldLapSelected") goldLapSelected: String?,
        @Query("isKTMRequest") isKTMRequest: Int?
    ): List<JsonObject>

    @GET
    suspend fun getFastestLapData(
        @Url url: String,
        @Tag cacheConfig: Any? = null
    ): LapAnalysis

    /**
     * The Content-Type is fixed here, and the caller must already have serialized jsonData into
     * the RequestBody.
     */
    @Headers("Content-Type: application/json")
    @POST("s10/apiPostSMARTSummaryRequest.php")
    suspend fun postSmartSummaryRequest(
        @Body jsonData: RequestBody,
    ): JsonObject

    @GET("s10/apiGetFilteredSessionsV2.php")
    suspend fun getFilteredSessionsV2(
        @Query("filterTrackName") filterTrackName: String
    ): List<SessionResponseKS>

    @Headers("Content-Type: application/json")
    @POST("s10/apiPostSessionNotes.php")
    suspend fun postSessionNotes(@Body jsonData: RequestBody)

    /**
     * This path has no s10/ prefix, so it resolves directly under the base URL.
     */
    @GET("apiGetSessionNotes.php")
    suspend fun getSessionNotes(
        @Query("userAccount") userAccount: String,
        @Query("sessionType") sessionType: String,
        @Query("deviceUDID") deviceUDID: String,
        @Query("sessionStartTime") sessionStartTime: Int,
        @Query("sessionMetadataFile") sessionMetadataFile: String,
        @Query("unitType") unitType: String
    ): JsonObject?
}
