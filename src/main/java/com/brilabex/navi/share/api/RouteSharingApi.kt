package com.brilabex.navi.share.api

import com.brilabex.navi.share.api.data.ShareRequest
import com.brilabex.navi.share.api.data.StartResponse

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Interface describing Backend callings needed for route sharing service.
 */
@JvmSuppressWildcards
interface RouteSharingApi {

    /**
     * Start route share.
     */
    @POST("v0/api/positions")
    suspend fun start(@Body request: ShareRequest): StartResponse

    /**
     * Upload route update.
     */
    @PUT("v0/api/positions/{hash}")
    suspend fun update(@Path("hash") hash: String, @Body request: ShareRequest)

    /**
     * Stop route share.
     */
    @DELETE("v0/api/positions/{hash}")
    suspend fun stop(@Path("hash") hash: String)
}
