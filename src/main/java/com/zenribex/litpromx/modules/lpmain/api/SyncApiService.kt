/*
 * Declares the HTTP endpoints that Retrofit turns into a client at runtime. Each suspend method
 * becomes one GET or POST against a path resolved relative to the configured base URL, with
 * parameters sent as query strings or as a RequestBody built by the caller. Responses are parsed
 * either into typed models or into a raw JsonObject for callers to read, and methods returning
 * Unit ignore any response body. The interface keeps no state and enforces no call order, so any
 * sequencing between these requests is up to the callers.
 */
package com.zenribex.litpromx.modules.lpmain.api

import com.zenribex.litpromx.modules.lpmain.models.GPXDict
import com.zenribex.litpromx.modules.lpmain.models.LPSyncTableRow
import com.zenribex.litpromx.modules.lpmain.models.TrackConfiguration
import com.zenribex.litpromx.modules.lpmain.response.SyncListResponse
import com.zenribex.litpromx.modules.lpmain.util.LPConstants
import kotlinx.serialization.json.JsonObject
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths here have no leading slash, including those under s10/ and KTMSDKv1/, so Retrofit appends
 * them to the base URL's path instead of replacing it. Retrofit also rejects a base URL that does
 * not end with a slash.
 */
interface SyncApiService {

    @GET("apiGetListSyncTableRows.php")
    suspend fun getPastSyncs(
        @Query("deviceUDID") deviceUDID: String
    ): SyncListResponse

    /**
     * Calls the same endpoint as getPastSyncs with an extra lastEvaluatedTimestamp query, sent as
     * the Long's decimal text, for example lastEvaluatedTimestamp=12345.
     */
    @GET("apiGetListSyncTableRows.php")
    suspend fun getPastSyncsWithPagKey(
        @Query("deviceUDID") deviceUDID: String,
        @Query("lastEvaluatedTimestamp") lastEvaluatedTimestamp: Long,
    ): SyncListResponse


    @GET("apiGetDevicesByDeviceUDID.php")
    suspend fun getPairLockForDevice(
        @Query("deviceUDID") deviceUDID: String
    ): JsonObject

    /**
     * jsonData must already contain serialized JSON, because a RequestBody parameter is sent as is
     * and never passes through a converter.
     */
    @Headers("Content-Type: application/json")
    @POST("apiPostDeviceOwnerChange.php")
    suspend fun postDeviceOwnerChange(
        @Body jsonData : RequestBody
    )

    @Headers("Content-Type: application/json")
    @POST("s10/apiPostCreateSyncRow.php")
    suspend fun postCreateSyncRow(
        @Body jsonData: RequestBody
    )

    @Headers("Content-Type: application/json")
    @POST("s10/apiPostCreateStageTwoRow.php")
    suspend fun postCreateStageTwoRow(
        @Body jsonData: RequestBody
    ): JsonObject

    /**
     * encoding is set to gzip only when a Kotlin caller leaves it out. The body bytes are sent
     * unchanged, so the caller has to compress them to match the declared encoding.
     */
    @Headers("Content-Type: application/x-binary")
    @POST("s10/apiPostFileWithKey.php")
    suspend fun postFileWithKey(
        @Query("fileKey") fileKey: String,
        @Query("encoding") encoding: String = "gzip",
        @Body multipartRequestBody: RequestBody
    )

    @Headers("Content-Type: application/json")
    @POST("s10/apiPostStartStageOneProcessing.php")
    suspend fun postStartStageOneProcessing(
        @Body jsonData: RequestBody
    )

    @Headers("Content-Type: application/json")
    @POST("s10/apiPostUpdateSyncTableRow.php")
    suspend fun postUpdateSyncTableRow(
        @Body jsonData: RequestBody
    ): JsonObject

    /**
     * returnTrack defaults to 1. The response is parsed into TrackConfiguration, so a body that
     * does not fit that model makes the call throw a deserialization exception.
     */
    @Headers("Content-Type: application/json")
    @POST("s10/apiPostTrackConfiguration.php")
    suspend fun postTrackConfiguration(
        @Query("returnTrack") returnTrack: Int = 1,
        @Body multipartRequestBody: RequestBody,
    ): TrackConfiguration

    /**
     * Retrofit URL-encodes both query values, so gatePointsStr can contain characters such as
     * commas without manual escaping.
     */
    @GET("s10/sdk/apiGetCreateTrackConfigFromGatePointsv3.php")
    suspend fun createTrackConfigFromGatePoints(
        @Query("fileName") gpxFileName: String,
        @Query("createWithGatePoints") gatePointsStr: String
    ) : JsonObject

    @GET("s10/apiGetDeleteSyncTableRow.php")
    suspend fun deleteSyncForDeviceUDID(
        @Query("deviceUDID") deviceUDID: String,
        @Query("timestamp") timestamp: Long,
    ): JsonObject

    /**
     * Returns Unit, so callers learn about success only because no exception was thrown.
     */
    @GET("s10/apiGetStageTwoCleanDelete.php")
    suspend fun getStageTwoCleanDelete(
        @Query("deviceUDID") deviceUDID : String,
        @Query("syncTimestamp") syncTimestamp: Long,
        @Query("deviceNickname") deviceNickname: String
    )

    /**
     * acceptedSharing is sent as the text true or false. appOrigin uses
     * LPConstants.appOriginString when the caller omits it.
     */
    @GET("apiGetPublicLapSettings.php")
    suspend fun getPublicLapSettings(
        @Query("deviceUDID") deviceUDID : String,
        @Query("email") email : String,
        @Query("action") action : String,
        @Query("deviceNickname") deviceNickname : String,
        @Query("acceptedSharing") acceptedSharing : Boolean,
        @Query("appOrigin") appOrigin : String = LPConstants.appOriginString
    )


    /**
     * This overload takes an Int timestamp and parses the response into LPSyncTableRow, while the
     * overload below uses a Long and returns a raw JsonObject. A null justLoadSyncTableRow drops
     * that parameter from the URL instead of sending an empty value.
     */
    @GET("apiGetSyncDetailsReview.php")
    suspend fun getSyncDetailsReview(
        @Query("deviceUDID") deviceUDID : String,
        @Query("syncRowTimestamp") syncRowTimestamp : Int,
        @Query("justLoadSyncTableRow") justLoadSyncTableRow : Int?
    ) : LPSyncTableRow

    /**
     * Each null optional is left out of the query string. For example, passing only
     * justLoadSyncTableRow=true sends deviceUDID, syncRowTimestamp and justLoadSyncTableRow=true.
     */
    @GET("apiGetSyncDetailsReview.php")
    suspend fun getSyncDetailsReview(
        @Query("deviceUDID") deviceUDID : String,
        @Query("syncRowTimestamp") syncRowTimestamp : Long,
        @Query("metadataFile") metadataFile : String?,
        @Query("sessionType") sessionType : String?,
        @Query("gpxFile") gpxFile : String?,
        @Query("justLoadSyncTableRow") justLoadSyncTableRow : Boolean?,
    ): JsonObject

    /**
     * Matches the getSyncDetailsReview pair but targets the KTMSDKv1 path, with the same
     * parameters and response types.
     */
    @GET("KTMSDKv1/apiGetKTMSyncDetailsReview.php")
    suspend fun getKTMSyncDetailsReview(
        @Query("deviceUDID") deviceUDID : String,
        @Query("syncRowTimestamp") syncRowTimestamp : Int,
        @Query("justLoadSyncTableRow") justLoadSyncTableRow : Int?
    ) : LPSyncTableRow

    @GET("KTMSDKv1/apiGetKTMSyncDetailsReview.php")
    suspend fun getKTMSyncDetailsReview(
        @Query("deviceUDID") deviceUDID : String,
        @Query("syncRowTimestamp") syncRowTimestamp : Long,
        @Query("metadataFile") metadataFile : String?,
        @Query("sessionType") sessionType : String?,
        @Query("gpxFile") gpxFile : String?,
        @Query("justLoadSyncTableRow") justLoadSyncTableRow : Boolean?,
    ): JsonObject

    /**
     * boundingRect, sessionStartTime and centroid are passed as preformatted strings, and nothing
     * in this interface checks their format.
     */
    @GET("s10/apiGetCreateTrackConfigOptions.php")
    suspend fun createTrackConfigOptions(
        @Query("deviceUDID") deviceUDID : String,
        @Query("boundingRect") boundingRect: String,
        @Query("sessionStartTime") sessionStartTime: String,
        @Query("centroid") centroid: String
    ): JsonObject


    /**
     * forBKModal has no default, so Kotlin callers must pass it, but a null value leaves it out of
     * the request. getValidTrackConfigs is an Int sent as its digits.
     */
    @GET("s10/sdk/apiGetGPXFileAsJSONv2.php")
    suspend fun getGPXFileAsJSON(
        @Query("fileName") fileName : String,
        @Query("syncID") syncID : String,
        @Query("getValidTrackConfigs") getValidTrackConfigs : Int = 1,
        @Query("gzip") gzip : Int? = null,
        @Query("deviceUDID") deviceUDID : String,
        @Query("appOrigin") appOrigin : String = LPConstants.appOriginString,
        @Query("forBKModal") forBKModal : Int?
    ): GPXDict
}
