/*
 * The riding coach part of the app's backend: uploadRequestBody sends a prepared sync request body
 * (a file) for a sync id and returns the backend's answer, deleteRawSyncData drops what it keeps
 * for a sync id; an answer other than 2xx becomes an HttpStatusException with its status.
 */
package com.veldanix.bikeapp.services.backend

import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

class RidingCoachBackendService(internal val client: OkHttpClient = OkHttpClient()) {

    suspend fun uploadRequestBody(syncId: String, body: File): Result<RawSyncDataResponse> =
        withContext(Dispatchers.IO) {
            runCatching {
                val request = Request.Builder()
                    .url("${BackendEndpoint.url}/ridingcoach/rawsyncdata/$syncId")
                    .post(body.asRequestBody("application/json".toMediaType()))
                    .build()
                client.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) throw HttpStatusException(response.code)
                    Gson().fromJson(response.body?.string(), RawSyncDataResponse::class.java)
                }
            }
        }

    suspend fun deleteRawSyncData(syncId: String): Result<Unit> =
        withContext(Dispatchers.IO) {
            runCatching {
                val request = Request.Builder().url("${BackendEndpoint.url}/ridingcoach/rawsyncdata/$syncId").delete().build()
                client.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) throw HttpStatusException(response.code)
                }
            }
        }
}
