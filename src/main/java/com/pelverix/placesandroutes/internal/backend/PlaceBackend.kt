/*
 * Lists, downloads, uploads and deletes places on a remote backend over HTTP, turning every
 * outcome into a Result rather than letting exceptions escape. Each public suspend method first
 * gets a bearer token from the config and returns its failure unchanged. It then moves to the IO
 * dispatcher, builds a request with the token and subscription key headers, and runs it
 * synchronously. Response bodies go through the private Gson helpers, which map JSON onto the
 * private remote shapes and convert them into the public entry types. Uploads go the other way, as
 * a zipped JSON document in a multipart form.
 */
package com.pelverix.placesandroutes.internal.backend

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.pelverix.navigation.data.Place
import com.pelverix.navigation.data.PmagNavigationData
import com.pelverix.navigation.data.internal.backend.utils.createZip
import com.pelverix.placesandroutes.internal.backend.utils.dateFromBackendTimestamp
import com.pelverix.placesandroutes.internal.backend.utils.toJson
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
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

/**
 * Holds no mutable state: every call builds its own client and request from config, so calls do
 * not depend on each other's order. The dispatcher is a constructor parameter, so a caller can run
 * the blocking execute() calls on a dispatcher of its choice.
 */
@Suppress("BlockingMethodInNonBlockingContext", "RedundantSuspendModifier")
internal class PlaceBackend(
    private val config: PmagNavigationData.BackendConfig,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Summary of one stored place as returned by getAll; id is the part of the backend resource
     * name after its first dash.
     */
    data class PlaceEntry(
        val id: String,
        val uploadedAt: Date
    )

    /** RawPlaceEntry that contains the place asset as a json string. */
    data class RawPlaceEntryWithAsset(
        val id: String,
        val uploadedAt: Date,
        val assetJson: String
    )

    /**
     * Gson fills this by field name, so the property names must match the JSON keys of the list
     * response; uploadedAt stays a string until converted.
     */
    private data class RemotePlaceResource(
        val resourceName: String,
        val uploadedAt: String
    )

    /**
     * Same shape as RemotePlaceResource plus asset, which holds a Base64 string of a zip archive.
     */
    private data class RemotePlaceResourceWithAsset(
        val resourceName: String,
        val uploadedAt: String,
        val asset: String
    )

    /**
     * Kotlin returns the text after the first dash, so "a-b-c" gives "b-c". A name with no dash
     * comes back whole.
     */
    private fun assetIdFromResourceName(resourceName: String): String {
        return resourceName.substringAfter("-")
    }

    /**
     * Parses the getAll body. Only JsonParseException becomes a failure here; anything thrown by
     * the date conversion propagates to the caller's outer catch.
     */
    private fun placeEntriesFromResponse(responseBody: String): Result<List<PlaceEntry>> {
        return try {
            // When Gson yields null, as it does for an empty body, the elvis gives an empty array,
            // so the result is a successful empty list.
            val remotePlaceResources = Gson().fromJson(
                responseBody,
                Array<RemotePlaceResource>::class.java
            ) ?: emptyArray()

            val placeEntries = remotePlaceResources.map { remotePlaceResource ->
                PlaceEntry(
                    id = assetIdFromResourceName(remotePlaceResource.resourceName),
                    uploadedAt = dateFromBackendTimestamp(remotePlaceResource.uploadedAt, "yyyy-MM-dd'T'HH:mm:ss+00:00")
                )
            }

            Result.success(placeEntries)
        } catch (ex: JsonParseException) {
            Timber.e("Failed to parse response body: $responseBody")
            Result.failure(ex)
        }
    }

    /**
     * Decodes in three layers: JSON, then Base64, then zip. Base64 and zip errors are not caught
     * here; they reach getRaw's outer catch and become failures there.
     */
    private fun rawPlaceEntryWithAssetFromResponse(responseBody: String): Result<RawPlaceEntryWithAsset> {
        return try {
            val remotePlaceResource =
                Gson().fromJson(responseBody, RemotePlaceResourceWithAsset::class.java)

            // Base64 decoding throws IllegalArgumentException on malformed input, which is not a
            // JsonParseException.
            val zip = Base64.getDecoder().decode(remotePlaceResource.asset)
            // Only the first entry's bytes are used, read as UTF-8. An archive with no entries
            // makes first() throw NoSuchElementException.
            val json = unzip(zip).values.first().toString(Charsets.UTF_8)

            val rawPlaceEntryWithAsset =
                RawPlaceEntryWithAsset(
                    id = assetIdFromResourceName(remotePlaceResource.resourceName),
                    uploadedAt = dateFromBackendTimestamp(remotePlaceResource.uploadedAt, "yyyy-MM-dd'T'HH:mm:ss+00:00"),
                    assetJson = json
                )

            Result.success(rawPlaceEntryWithAsset)
        } catch (ex: JsonParseException) {
            Timber.e("Failed to parse response body: $responseBody")
            Result.failure(ex)
        }
    }

    suspend fun delete(placeId: String): Result<Unit> {
        Timber.i("delete placeId=$placeId")

        return try {

            // Authentication runs before switching dispatchers, on the caller's context.
            val authenticationResult = config.authenticate()

            authenticationResult.exceptionOrNull()?.let { exception ->
                Timber.i("auth failed")
                // The let is inline, so this return leaves delete itself. Because of this, the
                // getOrThrow below can no longer throw.
                return Result.failure(exception)
            }

            val token = authenticationResult.getOrThrow()

            // The blocking execute() runs inside withContext, so the caller's thread is not
            // blocked.
            return withContext(ioDispatcher) {
                val client = OkHttpClient.Builder().build()

                val request = Request.Builder()
                    .url("${config.baseUrl}/api/v1/places/$placeId/delete")
                    .addHeader("Authorization", "Bearer $token")
                    .addHeader("Ocp-Apim-Subscription-Key", config.bffSubscriptionKey)
                    .delete()
                    .build()

                try {
                    // Only IOException from the network call is caught here. Other exceptions fall
                    // through to the outer catch, which yields the same kind of failure.
                    val response = client.newCall(request).execute()

                    // use closes the response on every branch. Any reading of the body must happen
                    // inside this block.
                    response.use {
                        if (response.isSuccessful) {
                            Timber.i("success")
                            Result.success(Unit)
                        } else {
                            Timber.i("server responded with error: ${response.message}")
                            // A non-2xx status is reported with the HTTP reason phrase only; the
                            // status code and body are not included.
                            Result.failure(Exception("server responded with error: ${response.message}"))
                        }
                    }
                } catch (ex: IOException) {
                    Timber.i("failed due to an exception: $ex")
                    Result.failure(ex)
                }
            }

        } catch (ex: Exception) {
            Timber.i("failed due to an exception: $ex")
            Result.failure(ex)
        }
    }

    suspend fun getAll(): Result<List<PlaceEntry>> {
        Timber.i("getAll")

        return try {
            val authenticationResult = config.authenticate()

            authenticationResult.exceptionOrNull()?.let { exception ->
                Timber.i("auth failed")
                return Result.failure(exception)
            }

            val token = authenticationResult.getOrThrow()

            // Same sequence as delete, but a successful response also needs a body to parse.
            return withContext(ioDispatcher) {
                val client = OkHttpClient.Builder().build()

                val request = Request.Builder()
                    .url("${config.baseUrl}/api/v1/places/getAllPlaces")
                    .addHeader("Authorization", "Bearer $token")
                    .addHeader("Ocp-Apim-Subscription-Key", config.bffSubscriptionKey)
                    .get()
                    .build()

                try {
                    val response = client.newCall(request).execute()

                    response.use {
                        if (response.isSuccessful) {
                            Timber.i("success")
                            val body = response.body

                            // A successful response whose body is null still counts as a failure.
                            if (body == null) {
                                Result.failure(Exception("body null"))
                            } else {
                                // body.string() reads the whole body into memory. This must stay
                                // inside use, before the response is closed.
                                placeEntriesFromResponse(body.string())
                            }
                        } else {
                            Timber.i("server responded with error: ${response.message}")
                            Result.failure(Exception("server responded with error: ${response.message}"))
                        }
                    }
                } catch (ex: IOException) {
                    Timber.i("failed due to an exception: $ex")
                    Result.failure(ex)
                }
            }

        } catch (ex: Exception) {
            Timber.i("failed due to an exception: $ex")
            Result.failure(ex)
        }
    }

    /** Gets the asset json of the place. */
    suspend fun getRaw(placeId: String): Result<RawPlaceEntryWithAsset> {
        Timber.i("getRaw placeId=$placeId")

        return try {
            val authenticationResult = config.authenticate()

            authenticationResult.exceptionOrNull()?.let { exception ->
                Timber.i("auth failed")
                return Result.failure(exception)
            }

            val token = authenticationResult.getOrThrow()

            return withContext(ioDispatcher) {
                val client = OkHttpClient.Builder().build()

                // placeId is put into the path as it is, with no escaping.
                val request = Request.Builder()
                    .url("${config.baseUrl}/api/v1/places/$placeId/download")
                    .addHeader("Authorization", "Bearer $token")
                    .addHeader("Ocp-Apim-Subscription-Key", config.bffSubscriptionKey)
                    .get()
                    .build()

                try {
                    val response = client.newCall(request).execute()

                    response.use {
                        if (response.isSuccessful) {
                            Timber.i("success")
                            val body = response.body

                            if (body == null) {
                                Result.failure(Exception("body null"))
                            } else {
                                // The parsed result, including any JsonParseException failure, is
                                // returned as the method's result.
                                rawPlaceEntryWithAssetFromResponse(body.string())
                            }
                        } else {
                            Timber.i("server responded with error: ${response.message}")
                            Result.failure(Exception("server responded with error: ${response.message}"))
                        }
                    }
                } catch (ex: IOException) {
                    Timber.i("failed due to an exception: $ex")
                    Result.failure(ex)
                }
            }

        } catch (ex: Exception) {
            Timber.i("failed due to an exception: $ex")
            Result.failure(ex)
        }
    }

    suspend fun upload(place: Place): Result<Unit> {
        Timber.i("upload place=$place")

        return try {
            val authenticationResult = config.authenticate()

            authenticationResult.exceptionOrNull()?.let { exception ->
                Timber.i("auth failed")
                return Result.failure(exception)
            }

            val token = authenticationResult.getOrThrow()

            return withContext(ioDispatcher) {
                // The place is serialized to JSON and stored as the single entry place.json inside
                // the zip archive.
                val json = place.toJson().toByteArray(Charsets.UTF_8)

                val zipFileBytesResult =
                    createZip(mapOf("place.json" to json))

                // return@withContext leaves only the lambda, and its failure becomes the value of
                // withContext and so of upload.
                zipFileBytesResult.exceptionOrNull()?.let { exception ->
                    return@withContext Result.failure(exception)
                }

                val zipFileBytes = zipFileBytesResult.getOrThrow()

                val client = OkHttpClient.Builder().build()

                // The backend receives the archive as form field File with file name place.zip.
                // Its media type comes from toMediaTypeOrNull, which yields null if the string
                // cannot be parsed.
                val requestBody: RequestBody = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart(
                        "File",
                        "place.zip",
                        zipFileBytes.toRequestBody("application/zip".toMediaTypeOrNull())
                    )
                    .build()

                // The asset id is sent as the AssetId query parameter, separately from the zipped
                // JSON.
                val request = Request.Builder()
                    .url("${config.baseUrl}/api/v1/places/upload?AssetId=${place.id}")
                    .addHeader("Authorization", "Bearer $token")
                    .addHeader("Ocp-Apim-Subscription-Key", config.bffSubscriptionKey)
                    .post(requestBody)
                    .build()

                try {
                    val response = client.newCall(request).execute()

                    response.use {
                        if (response.isSuccessful) {
                            Timber.i("success")
                            Result.success(Unit)
                        } else {
                            Timber.i("server responded with error: ${response.message}")
                            Result.failure(Exception("server responded with error: ${response.message}"))
                        }
                    }
                } catch (ex: IOException) {
                    Timber.i("failed due to an exception: $ex")
                    Result.failure(ex)
                }
            }

        } catch (ex: Exception) {
            // Also catches anything thrown by authenticate, JSON serialization or request
            // building, so upload never throws to its caller.
            Timber.i("failed due to an exception: $ex")
            Result.failure(ex)
        }
    }
}
