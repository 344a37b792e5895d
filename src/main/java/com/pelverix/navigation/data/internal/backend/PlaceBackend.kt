/*
 * Talks to the places backend over HTTP for four operations: upload a place, list all places,
 * download one place's raw JSON, and delete a place. Every public method follows the same order.
 * It gets a bearer token from config.authenticate(), switches to ioDispatcher, builds a fresh
 * OkHttpClient and a request carrying the token and subscription key, then runs the call
 * synchronously. Responses are mapped to Result, and non-2xx statuses and IOExceptions become
 * failures instead of thrown errors. The private data classes mirror backend JSON, and the public
 * ones are what callers get after the resource name becomes an id and the timestamp becomes a
 * Date.
 */
package com.pelverix.navigation.data.internal.backend

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.pelverix.navigation.data.Place
import com.pelverix.navigation.data.PmagNavigationData
import com.pelverix.navigation.data.internal.backend.utils.createZip
import com.pelverix.navigation.data.internal.backend.utils.dateFromBackendTimestamp
import com.pelverix.navigation.data.internal.backend.utils.toJson
import com.pelverix.navigation.data.internal.backend.utils.unzip
import java.io.IOException
import java.util.Base64
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

/**
 * The config supplies baseUrl, bffSubscriptionKey and authenticate(). The dispatcher defaults to
 * Dispatchers.IO and can be replaced through the constructor.
 */
internal class PlaceBackend(
    internal val config: PmagNavigationData.BackendConfig,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Parsed list item. The id comes from assetIdFromResourceName and the date from
     * dateFromBackendTimestamp.
     */
    data class PlaceEntry(
        val id: String,
        val uploadedAt: Date,
    )

    /**
     * Gson fills this by field name, so the JSON keys must be exactly resourceName and uploadedAt.
     */
    private data class RemotePlaceResource(
        val resourceName: String,
        val uploadedAt: String
    )

    /**
     * The assetJson field holds the decoded place JSON text, not the zip or base64 form.
     */
    data class RawPlaceEntryWithAsset(
        val id: String,
        val uploadedAt: Date,
        val assetJson: String
    )

    /**
     * Gson maps the download response onto this. Here asset is still the base64 string.
     */
    private data class RemotePlaceResourceWithAsset(
        val resourceName: String,
        val uploadedAt: String,
        val asset: String
    )

    /**
     * This keeps everything after the first hyphen, so "abc-12-3" gives "12-3". With no hyphen,
     * substringAfter returns the whole name unchanged.
     */
    private fun assetIdFromResourceName(resourceName: String): String {
        return resourceName.substringAfter("-")
    }

    /**
     * Gson returns null for an empty body or a JSON null, and that case becomes an empty list
     * instead of a failure.
     */
    private fun placeEntriesFromResponse(responseBody: String): Result<List<PlaceEntry>> {
        return try {
            Result.success(
                Gson().fromJson(responseBody, Array<RemotePlaceResource>::class.java)
                    ?.map {
                        // The timestamp pattern expects the literal suffix +00:00, so other
                        // offsets will not match it.
                        PlaceEntry(
                            assetIdFromResourceName(it.resourceName),
                            dateFromBackendTimestamp(
                                it.uploadedAt,
                                "yyyy-MM-dd'T'HH:mm:ss+00:00"
                            )
                        )
                    } ?: emptyList<PlaceEntry>()
            )
        } catch (e: JsonParseException) {
            // Only JSON syntax or shape errors are caught here. Any other exception escapes to the
            // caller.
            Timber.e("Failed to parse response body: $e")
            Result.failure(e)
        }
    }

    /**
     * The annotation exposes IOException to Java callers. Parse, decode, unzip and missing-field
     * errors become failures here. Other exceptions leave this method, and getRaw's catch turns
     * an IOException into a failure.
     */
    @Throws(IOException::class)
    private fun rawPlaceEntryWithAssetFromResponse(responseBody: String)
            : Result<RawPlaceEntryWithAsset> {
        return try {
            val place = Gson().fromJson(responseBody, RemotePlaceResourceWithAsset::class.java)
            // The asset is a base64-encoded zip; its first entry holds the place JSON
            val assetJson = unzip(Base64.getDecoder().decode(place.asset))
                .values
                .first()
                .let { String(it, Charsets.UTF_8) }
            Result.success(
                RawPlaceEntryWithAsset(
                    assetIdFromResourceName(place.resourceName),
                    dateFromBackendTimestamp(
                        place.uploadedAt,
                        "yyyy-MM-dd'T'HH:mm:ss+00:00"
                    ),
                    assetJson
                )
            )
        } catch (e: JsonParseException) {
            Timber.e("Failed to parse response body: $e")
            Result.failure(e)
        } catch (e: IllegalArgumentException) {
            Timber.e("Failed to parse response body: $e")
            Result.failure(e)
        } catch (e: NoSuchElementException) {
            Timber.e("Failed to parse response body: $e")
            Result.failure(e)
        } catch (e: NullPointerException) {
            Timber.e("Failed to parse response body: $e")
            Result.failure(e)
        }
    }

    /**
     * The place is serialised to JSON, zipped as a single entry named place.json, and posted as a
     * multipart form.
     */
    suspend fun upload(place: Place): Result<Unit> {
        Timber.i("upload place.id=${place.id}")

        // The token is fetched before the dispatcher switch. getOrElse is inline, so this return
        // leaves upload itself with the auth failure.
        val token = config.authenticate().getOrElse { e ->
            Timber.i("auth failed")
            return Result.failure(e)
        }

        return withContext(ioDispatcher) {
            val json = place.toJson().toByteArray()
            // A zip failure ends the withContext block early, and no request is sent.
            val zip = createZip(mapOf("place.json" to json)).getOrElse { e ->
                return@withContext Result.failure(e)
            }

            // A new client is built for each call, so nothing is shared between requests.
            val client = OkHttpClient.Builder()
                .build()

            // The server reads the form part named File. The filename place.zip and the
            // application/zip type describe the zipped bytes.
            val body = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(
                    "File",
                    "place.zip",
                    zip.toRequestBody("application/zip".toMediaTypeOrNull())
                )
                .build()

            // The place id goes in the AssetId query parameter, not the path.
            val request = Request.Builder()
                .url("${config.baseUrl}/api/v1/places/upload?AssetId=${place.id}")
                .addHeader("Authorization", "Bearer $token")
                .addHeader("Ocp-Apim-Subscription-Key", config.bffSubscriptionKey)
                .post(body)
                .build()

            try {
                // This blocks the IO thread until the response arrives. The use block closes the
                // response on every branch.
                client.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        Timber.i("success")
                        Result.success(Unit)
                    } else {
                        Timber.i("server responded with error: ${response.message}")
                        // Only the status message is kept. The response body is not read on
                        // failure.
                        Result.failure(Exception("server responded with error: ${response.message}"))
                    }
                }
            } catch (e: IOException) {
                Timber.i("failed due to an exception: $e")
                Result.failure(e)
            }
        }
    }

    /**
     * Fetches the list of stored places and parses it into PlaceEntry values.
     */
    suspend fun getAll(): Result<List<PlaceEntry>> {
        Timber.i("getAll")

        // Auth failure returns early, as in upload.
        val token = config.authenticate().getOrElse { e ->
            Timber.i("auth failed")
            return Result.failure(e)
        }

        return withContext(ioDispatcher) {
            val client = OkHttpClient.Builder()
                .build()

            // The request carries no paging parameters, so the whole list comes back in one
            // response.
            val request = Request.Builder()
                .url("${config.baseUrl}/api/v1/places/getAllPlaces")
                .addHeader("Authorization", "Bearer $token")
                .addHeader("Ocp-Apim-Subscription-Key", config.bffSubscriptionKey)
                .get()
                .build()

            try {
                client.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        Timber.i("success")
                        // use is inline, so this return@withContext still closes the response
                        // before the failure result is returned.
                        val body = response.body ?: return@withContext Result.failure(
                            Exception("body null")
                        )
                        // string() reads the whole body into memory before parsing.
                        placeEntriesFromResponse(body.string())
                    } else {
                        Timber.i("server responded with error: ${response.message}")
                        Result.failure(Exception("server responded with error: ${response.message}"))
                    }
                }
            } catch (e: IOException) {
                Timber.i("failed due to an exception: $e")
                Result.failure(e)
            }
        }
    }

    /**
     * Downloads one place, then decodes and unzips its asset into JSON text.
     */
    suspend fun getRaw(placeId: String): Result<RawPlaceEntryWithAsset> {
        Timber.i("getRaw placeId=$placeId")

        // Auth failure returns early, as in upload.
        val token = config.authenticate().getOrElse { e ->
            Timber.i("auth failed")
            return Result.failure(e)
        }

        return withContext(ioDispatcher) {
            val client = OkHttpClient.Builder()
                .build()

            // The placeId is inserted into the path as given, without encoding.
            val request = Request.Builder()
                .url("${config.baseUrl}/api/v1/places/${placeId}/download")
                .addHeader("Authorization", "Bearer $token")
                .addHeader("Ocp-Apim-Subscription-Key", config.bffSubscriptionKey)
                .get()
                .build()

            try {
                client.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        Timber.i("success")
                        // A successful status with no body is still reported as a failure.
                        val body = response.body ?: return@withContext Result.failure(
                            Exception("body null")
                        )
                        // An IOException raised while parsing or unzipping is caught just below,
                        // like a network error.
                        rawPlaceEntryWithAssetFromResponse(body.string())
                    } else {
                        Timber.i("server responded with error: ${response.message}")
                        Result.failure(Exception("server responded with error: ${response.message}"))
                    }
                }
            } catch (e: IOException) {
                Timber.i("failed due to an exception: $e")
                Result.failure(e)
            }
        }
    }

    /**
     * Sends an HTTP DELETE for the place. Success means only a 2xx status, since the body is
     * ignored.
     */
    suspend fun delete(placeId: String): Result<Unit> {
        Timber.i("delete placeId=$placeId")

        // Auth failure returns early, as in upload.
        val token = config.authenticate().getOrElse { e ->
            Timber.i("auth failed")
            return Result.failure(e)
        }

        return withContext(ioDispatcher) {
            val client = OkHttpClient.Builder()
                .build()

            // The path ends in /delete while the method is also DELETE. Both are part of the
            // request the server receives.
            val request = Request.Builder()
                .url("${config.baseUrl}/api/v1/places/${placeId}/delete")
                .addHeader("Authorization", "Bearer $token")
                .addHeader("Ocp-Apim-Subscription-Key", config.bffSubscriptionKey)
                .delete()
                .build()

            try {
                // As in upload, only the status decides the result.
                client.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        Timber.i("success")
                        Result.success(Unit)
                    } else {
                        Timber.i("server responded with error: ${response.message}")
                        Result.failure(Exception("server responded with error: ${response.message}"))
                    }
                }
            } catch (e: IOException) {
                Timber.i("failed due to an exception: $e")
                Result.failure(e)
            }
        }
    }
}
