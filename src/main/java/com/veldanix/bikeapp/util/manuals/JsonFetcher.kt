/*
 * Downloads a JSON document with a plain GET and maps it onto a class the caller supplies, using
 * Gson, returning null instead of throwing when anything fails.
 */
package com.veldanix.bikeapp.util.manuals

import com.google.gson.Gson
import com.veldanix.bikeapp.platform.AppLogger
import java.net.URL
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetch the JSON file from the endpoint provided using the standard GET request
 * **/

class JsonFetcher(val logger: AppLogger? = null, private val jsonDownloadDispatcher: CoroutineContext = Dispatchers.IO) {

    /**
     * For parsing the JSON response into the provided POJO using [Gson].
     *
     * @param url The URL where the JSON file lies
     * @param clazz The class of the JSON file. This class is a POJO version of the JSON
     */
    suspend fun <T> fetchJson(url: String, clazz: Class<T>): T? {
        // The whole response is read into memory and decoded as UTF-8 on the injected context,
        // Dispatchers.IO by default, because readBytes blocks.
        return try {
            val response = withContext(jsonDownloadDispatcher) {
                String( /*bytes = */URL(url).readBytes(), /*charset = */Charsets.UTF_8 )
            }
            Gson().fromJson(response, clazz)
        } catch (e: Exception) {
            // Network, decoding and parse errors all take this path; logging is skipped when no
            // logger was given.
            logger?.error("$LOG_TAG Error getting Response: ${e.message}")
            e.printStackTrace()
            null
        }
    }

    companion object {
        const val LOG_TAG = "[JSONFetcher]"
    }
}
