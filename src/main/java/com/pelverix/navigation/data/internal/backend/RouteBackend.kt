/*
 * Wraps the backend's trip endpoints so routes can be listed, uploaded, downloaded as raw JSON and
 * deleted, with each call returning a Kotlin Result instead of throwing. Every public suspend
 * method first gets a bearer token from config.authenticate and returns its failure at once. It
 * then moves to the IO dispatcher and builds a fresh OkHttp client and a request carrying the
 * token and the subscription-key header. A non-2xx status or an IOException becomes a failure.
 * Uploads send the route JSON as a one-entry zip in a multipart form, downloads decode a base64
 * zip back to text, and server resource names are reduced to route ids by dropping everything up
 * to the first hyphen.
 */
package com.pelverix.navigation.data.internal.backend

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.pelverix.navigation.data.PmagNavigationData
import com.pelverix.navigation.data.Route
import com.pelverix.navigation.data.internal.backend.utils.createZip
import com.pelverix.navigation.data.internal.backend.utils.dateFromBackendTimestamp
import com.pelverix.navigation.data.internal.backend.utils.toJson
import com.pelverix.navigation.data.internal.backend.utils.unzip
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber
import java.io.IOException
import java.util.Base64
import java.util.Date

/**
 * Network and parsing work runs on ioDispatcher, which is Dispatchers.IO unless another is passed
 * in, while authentication runs in the caller's context before that switch.
 */
internal class RouteBackend(
    private val config: PmagNavigationData.BackendConfig,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * id is the part of the server's resource name after the first hyphen, and uploadedAt is
     * parsed from the server's timestamp string.
     */
    data class RouteEntry(
        val id: String,
        val uploadedAt: Date,
    )

    /**
     * assetJson is the UTF-8 text of the first entry in the downloaded zip, returned without
     * parsing it into a Route.
     */
    data class RawRouteEntryWithAsset(
        val id: String,
        val uploadedAt: Date,
        val assetJson: String,
    )

    /**
     * Retrieves all uploaded routes for the current user.
     */
    suspend fun getAll(): Result<List<RouteEntry>> {
        Timber.i("getAll")

        /**
         * The non-local return in onFailure leaves getAll with the authentication error, so
         * getOrThrow runs only on a successful Result and cannot throw here.
         */
        val token = config.authenticate().onFailure { error ->
            Timber.i("auth failed")
            return Result.failure(error)
        }.getOrThrow()

        return withContext(ioDispatcher) {
            val client = OkHttpClient.Builder().build()

            val request = Request.Builder()
                .url("${config.baseUrl}/api/v1/trips/getAllTrips")
                .addHeader("Authorization", "Bearer $token")
                .addHeader("Ocp-Apim-Subscription-Key", config.bffSubscriptionKey)
                .get()
                .build()

            try {
                // use closes the response once the branch finishes, so the body must be read into
                // a string inside this block.
                client.newCall(request).execute().use {
                    if (it.isSuccessful) {
                        Timber.i("success")
                        // A missing body becomes a failure; return@withContext leaves the use
                        // block, which still closes the response.
                        val responseBody = it.body ?: return@withContext Result.failure(Exception("body null"))
                        routeEntriesFromResponse(responseBody.string())
                    } else {
                        Timber.i("server responded with error: ${it.message}")
                        Result.failure(Exception(("server responded with error: ${it.message}")))
                    }
                }
            } catch (exc: IOException) {
                Timber.i("failed due to an exception: $exc")
                Result.failure(exc)
            }
        }
    }

    suspend fun upload(route: Route): Result<Unit> {
        Timber.i("upload route.id=${route.id}")

        val token = config.authenticate().onFailure { error ->
            Timber.i("auth failed")
            return Result.failure(error)
        }.getOrThrow()

        return withContext(ioDispatcher) {
            // Kotlin's toByteArray encodes the JSON as UTF-8, and createZip stores it as the
            // single entry route.json; if zipping fails, the method returns that failure before
            // any request is sent.
            val jsonData = route.toJson().toByteArray()
            val jsonZip = createZip(mapOf("route.json" to jsonData)).getOrElse {
                return@withContext Result.failure(it)
            }

            val client = OkHttpClient.Builder().build()

            // The zip goes in one form-data part named File with the file name route.zip and the
            // application/zip media type.
            val requestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("File", "route.zip", jsonZip.toRequestBody("application/zip".toMediaTypeOrNull()))
                .build()

            val request = Request.Builder()
                .url("${config.baseUrl}/api/v1/trips/upload?AssetId=${route.id}")
                .addHeader("Authorization", "Bearer $token")
                .addHeader("Ocp-Apim-Subscription-Key", config.bffSubscriptionKey)
                .post(requestBody)
                .build()

            try {
                client.newCall(request).execute().use {
                    if (it.isSuccessful) {
                        Timber.i("success")
                        // Any 2xx status counts as success, and the response body is ignored.
                        Result.success(Unit)
                    } else {
                        Timber.i("server responded with error: ${it.message}")
                        Result.failure(Exception(("server responded with error: ${it.message}")))
                    }
                }
            } catch (exc: IOException) {
                Timber.i("failed due to an exception: $exc")
                Result.failure(exc)
            }
        }
    }

    suspend fun getRaw(routeId: String): Result<RawRouteEntryWithAsset> {
        Timber.i("getRaw routeId=$routeId")

        val token = config.authenticate().onFailure { error ->
            Timber.i("auth failed")
            return Result.failure(error)
        }.getOrThrow()

        return withContext(ioDispatcher) {
            val client = OkHttpClient.Builder().build()

            val request = Request.Builder()
                .url("${config.baseUrl}/api/v1/trips/$routeId/download")
                .addHeader("Authorization", "Bearer $token")
                .addHeader("Ocp-Apim-Subscription-Key", config.bffSubscriptionKey)
                .get()
                .build()

            try {
                client.newCall(request).execute().use {
                    if (it.isSuccessful) {
                        Timber.i("success")
                        val responseBody = it.body ?: return@withContext Result.failure(Exception("body null"))
                        rawRouteEntryWithAssetFromResponse(responseBody.string())
                    } else {
                        Timber.i("server responded with error: ${it.message}")
                        Result.failure(Exception(("server responded with error: ${it.message}")))
                    }
                }
            } catch (exc: IOException) {
                Timber.i("failed due to an exception: $exc")
                Result.failure(exc)
            }
        }
    }

    suspend fun delete(routeId: String): Result<Unit> {
        Timber.i("delete routeId=$routeId")

        val token = config.authenticate().onFailure { error ->
            Timber.i("auth failed")
            return Result.failure(error)
        }.getOrThrow()

        return withContext(ioDispatcher) {
            val client = OkHttpClient.Builder().build()

            // The request uses the HTTP DELETE method. As with upload, any 2xx status is success
            // and the body is not read.
            val request = Request.Builder()
                .url("${config.baseUrl}/api/v1/trips/$routeId/delete")
                .addHeader("Authorization", "Bearer $token")
                .addHeader("Ocp-Apim-Subscription-Key", config.bffSubscriptionKey)
                .delete()
                .build()

            try {
                client.newCall(request).execute().use {
                    if (it.isSuccessful) {
                        Timber.i("success")
                        Result.success(Unit)
                    } else {
                        Timber.i("server responded with error: ${it.message}")
                        Result.failure(Exception(("server responded with error: ${it.message}")))
                    }
                }
            } catch (exc: IOException) {
                Timber.i("failed due to an exception: $exc")
                Result.failure(exc)
            }
        }
    }

    private data class RemoteRouteResource(
        // <prefix>-<routeId>
        val resourceName: String,
        val uploadedAt: String,
    )

    /**
     * asset holds the base64 text of a zip archive that rawRouteEntryWithAssetFromResponse
     * decodes.
     */
    private data class RemoteRouteResourceWithAsset(
        val resourceName: String,
        val uploadedAt: String,
        val asset: String,
    )

    /**
     * Splits only at the first hyphen, so "trip-abc-1" gives "abc-1"; a name with no hyphen is
     * returned whole.
     */
    private fun assetIdFromResourceName(resourceName: String): String =
        resourceName.substringAfter("-")

    private fun routeEntriesFromResponse(responseBody: String): Result<List<RouteEntry>> {
        return try {
            // Gson returns null for an empty body, and the elvis fallback turns that into an empty
            // list rather than a failure.
            val response = Gson().fromJson(responseBody, Array<RemoteRouteResource>::class.java)

            val entries = (response ?: emptyArray()).map {
                RouteEntry(
                    id = assetIdFromResourceName(it.resourceName),
                    uploadedAt = dateFromBackendTimestamp(it.uploadedAt, "yyyy-MM-dd'T'HH:mm:ss+00:00"),
                )
            }

            Result.success(entries)
        } catch (exc: JsonParseException) {
            Timber.e("Failed to parse response body: $exc")
            Result.failure(exc)
        }
    }

    @Throws(IOException::class)
    private fun rawRouteEntryWithAssetFromResponse(responseBody: String): Result<RawRouteEntryWithAsset> {
        return try {
            val response = Gson().fromJson(responseBody, RemoteRouteResourceWithAsset::class.java)

            // Uses the basic base64 alphabet, so the asset must contain no line breaks or URL-safe
            // characters.
            val rawZip = Base64.getDecoder().decode(response.asset)

            val rawJson =
                // the asset is a base64-encoded zip whose first entry holds the route JSON
                unzip(rawZip)
                    .values
                    .first()
                    .toString(Charsets.UTF_8)

            // id and uploadedAt are derived the same way as in routeEntriesFromResponse, so
            // downloaded and listed entries for the same route share the same id.
            Result.success(
                RawRouteEntryWithAsset(
                    id = assetIdFromResourceName(response.resourceName),
                    uploadedAt = dateFromBackendTimestamp(response.uploadedAt, "yyyy-MM-dd'T'HH:mm:ss+00:00"),
                    assetJson = rawJson,
                )
            )
        } catch (exc: JsonParseException) {
            Timber.e("Failed to parse response body: $exc")
            Result.failure(exc)
        } catch (exc: NullPointerException) {
            Timber.e("Failed to parse response body: $exc")
            Result.failure(exc)
        } catch (exc: IllegalArgumentException) {
            Timber.e("Failed to parse response body: $exc")
            Result.failure(exc)
        } catch (exc: NoSuchElementException) {
            Timber.e("Failed to parse response body: $exc")
            Result.failure(exc)
        }
    }
}
