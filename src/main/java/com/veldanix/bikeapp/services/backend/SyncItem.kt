/*
 * The riding coach sessions the backend keeps (the raw sync data posted to
 * /ridingcoach/rawsyncdata/<syncId>), as the remote sessions screen of the developer menu lists
 * them: fetchItems lists the kept sync ids, downloadSession fetches one session's record.
 */
package com.veldanix.bikeapp.services.backend

import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

data class SyncItem(val syncId: String?) {
    fun key(): String? = syncId
}

suspend fun RidingCoachBackendService.fetchItems(): Result<List<SyncItem>> =
    withContext(Dispatchers.IO) {
        runCatching {
            val request = Request.Builder().url("${BackendEndpoint.url}/ridingcoach/rawsyncdata").get().build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw HttpStatusException(response.code)
                JsonParser.parseString(response.body?.string().orEmpty()).asJsonArray.map {
                    SyncItem(it.asJsonObject["syncId"]?.asString)
                }
            }
        }
    }

suspend fun RidingCoachBackendService.downloadSession(syncId: String): Result<List<RawSyncData>> =
    withContext(Dispatchers.IO) {
        runCatching {
            val request = Request.Builder().url("${BackendEndpoint.url}/ridingcoach/rawsyncdata/$syncId").get().build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw HttpStatusException(response.code)
                listOf(Gson().fromJson(response.body?.string(), RawSyncData::class.java))
            }
        }
    }
