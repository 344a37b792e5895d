/*
 * Talks to the routes backend over HTTP to delete, list, download and upload routes, and each call
 * returns a Result instead of throwing. Every public call first gets a bearer token from
 * config.authenticate(). It then switches to the IO dispatcher to run a blocking OkHttp request
 * that carries the token and the subscription key. Uploads turn a route into JSON, pack it into a
 * zip with one entry and post it as multipart form data. Downloads reverse this: they
 * base64-decode the asset field, unzip it and keep the first entry's bytes as text. List and
 * download replies are parsed with Gson into private wire types, then mapped into the public entry
 * classes.
 */
package com.pelverix.placesandroutes.internal.backend

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.pelverix.navigation.data.PmagNavigationData
import com.pelverix.navigation.data.Route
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
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

/**
 * ioDispatcher defaults to Dispatchers.IO; callers can pass another dispatcher to choose where the
 * blocking requests run.
 */
internal class RouteBackend(
  internal val config: PmagNavigationData.BackendConfig,
  private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

  /**
   * Summary of one listed route. id is the resource name with its prefix stripped, and uploadedAt
   * is the parsed backend timestamp.
   */
  data class RouteEntry(
    val id: String,
    val uploadedAt: Date
  )

  /**
   * Result of a download. assetJson is the unzipped text of the first archive entry, not the
   * base64 payload the server sends.
   */
  data class RawRouteEntryWithAsset(
    val id: String,
    val uploadedAt: Date,
    val assetJson: String
  )

  /**
   * Wire shape of one list item. Gson fills fields by name, so these property names must match the
   * JSON keys.
   */
  private data class RemoteRouteResource(
    val resourceName: String,
    val uploadedAt: String
  )

  /**
   * Wire shape of a download reply, where asset holds the base64-encoded zip.
   */
  private data class RemoteRouteResourceWithAsset(
    val resourceName: String,
    val uploadedAt: String,
    val asset: String
  )

  /**
   * Keeps the text after the first hyphen, so "trip-ab-12" becomes "ab-12". A name with no hyphen
   * is returned whole.
   */
  private fun assetIdFromResourceName(resourceName: String) =
    resourceName.substringAfter("-")

  private fun rawRouteEntryWithAssetFromResponse(responseBody: String): Result<RawRouteEntryWithAsset> {
    return try {
      val remoteRouteResourceWithAsset =
        Gson().fromJson(responseBody, RemoteRouteResourceWithAsset::class.java)
      val zippedRouteJsonBytes = Base64.getDecoder().decode(remoteRouteResourceWithAsset.asset)
      // Only the first archive entry is used. An empty archive makes first() throw
      // NoSuchElementException, which is not caught here and reaches the caller's outer catch, as
      // do base64 decoding errors.
      val unzippedRouteJsonBytes = unzip(zippedRouteJsonBytes).values.first()
      // The pattern given for uploadedAt treats +00:00 as literal text, so it describes only UTC
      // timestamps without fractional seconds.
      return Result.success(
        RawRouteEntryWithAsset(
          assetIdFromResourceName(remoteRouteResourceWithAsset.resourceName),
          dateFromBackendTimestamp(
            remoteRouteResourceWithAsset.uploadedAt,
            "yyyy-MM-dd'T'HH:mm:ss+00:00"
          ),
          String(unzippedRouteJsonBytes)
        )
      )
    } catch (e: JsonParseException) {
      // Only Gson parse errors become a failure here, after the raw body is logged.
      Timber.e("Failed to parse response body: $responseBody")
      Result.failure(e)
    }
  }

  private fun routeEntriesFromResponse(responseBody: String): Result<List<RouteEntry>> {
    return try {
      // A null parse result, which Gson gives for an empty body, becomes an empty list rather than
      // an error.
      return Result.success(
        (Gson().fromJson(
          responseBody,
          Array<RemoteRouteResource>::class.java
        ) ?: emptyArray()).map {
          RouteEntry(
            assetIdFromResourceName(it.resourceName),
            dateFromBackendTimestamp(
              it.uploadedAt,
              "yyyy-MM-dd'T'HH:mm:ss+00:00"
            )
          )
        }
      )
    } catch (e: JsonParseException) {
      Timber.e("Failed to parse response body: $responseBody")
      Result.failure(e)
    }
  }

  /**
   * Deletes the route on the server by id. A failed authentication returns before any request is
   * made, and a non-2xx reply becomes a failure that carries the HTTP message.
   */
  suspend fun delete(routeId: String): Result<Unit> {
    Timber.i("delete routeId=$routeId")
    try {
      val token = config.authenticate().getOrElse {
        Timber.i("auth failed")
        return Result.failure(it)
      }

      // OkHttp's execute() blocks, so the request runs on ioDispatcher. The use block closes the
      // response on every path.
      return withContext(ioDispatcher) {
        val client = OkHttpClient.Builder().build()
        val request = Request.Builder()
          .url("${config.baseUrl}/api/v1/trips/$routeId/delete")
          .addHeader("Authorization", "Bearer $token")
          .addHeader("Ocp-Apim-Subscription-Key", config.bffSubscriptionKey)
          .delete()
          .build()
        // A network IOException becomes a failure inside the IO context, while any other exception
        // escapes to the outer catch.
        try {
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
    } catch (e: Exception) {
      Timber.i("failed due to an exception: $e")
      return Result.failure(e)
    }
  }

  /**
   * Lists the user's routes without their assets. Parse failures from routeEntriesFromResponse are
   * returned unchanged.
   */
  suspend fun getAll(): Result<List<RouteEntry>> {
    Timber.i("getAll")
    try {
      val token = config.authenticate().getOrElse {
        Timber.i("auth failed")
        return Result.failure(it)
      }

      return withContext(ioDispatcher) {
        val client = OkHttpClient.Builder().build()
        val request = Request.Builder()
          .url("${config.baseUrl}/api/v1/trips/getAllTrips")
          .addHeader("Authorization", "Bearer $token")
          .addHeader("Ocp-Apim-Subscription-Key", config.bffSubscriptionKey)
          .get()
          .build()
        try {
          client.newCall(request).execute().use { response ->
            if (response.isSuccessful) {
              Timber.i("success")
              // body.string() reads the whole body into memory before parsing, and a missing body
              // becomes a "body null" failure.
              response.body?.let { body -> routeEntriesFromResponse(body.string()) }
                ?: Result.failure(Exception("body null"))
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
    } catch (e: Exception) {
      Timber.i("failed due to an exception: $e")
      return Result.failure(e)
    }
  }

  /**
   * Downloads one route and turns its asset into JSON text through
   * rawRouteEntryWithAssetFromResponse.
   */
  suspend fun getRaw(routeId: String): Result<RawRouteEntryWithAsset> {
    Timber.i("getRaw routeId=$routeId")
    try {
      val token = config.authenticate().getOrElse {
        Timber.i("auth failed")
        return Result.failure(it)
      }

      return withContext(ioDispatcher) {
        val client = OkHttpClient.Builder().build()
        val request = Request.Builder()
          .url("${config.baseUrl}/api/v1/trips/$routeId/download")
          .addHeader("Authorization", "Bearer $token")
          .addHeader("Ocp-Apim-Subscription-Key", config.bffSubscriptionKey)
          .get()
          .build()
        try {
          client.newCall(request).execute().use { response ->
            if (response.isSuccessful) {
              Timber.i("success")
              response.body?.let { body -> rawRouteEntryWithAssetFromResponse(body.string()) }
                ?: Result.failure(Exception("body null"))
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
    } catch (e: Exception) {
      Timber.i("failed due to an exception: $e")
      return Result.failure(e)
    }
  }

  /**
   * Uploads a route with its own id as the AssetId. The server gets a zip with one route.json
   * entry, the same shape getRaw unpacks by taking the first entry.
   */
  suspend fun upload(route: Route): Result<Unit> {
    Timber.i("upload route=$route")
    try {
      val token = config.authenticate().getOrElse {
        Timber.i("auth failed")
        return Result.failure(it)
      }

      return withContext(ioDispatcher) {
        val routeJsonBytes = route.toJson().toByteArray()
        // A zip failure skips the request. return@withContext leaves only the IO block, and that
        // block's value becomes upload's result.
        val zippedRouteJsonBytes = createZip(mapOf("route.json" to routeJsonBytes)).getOrElse {
          return@withContext Result.failure(it)
        }
        val client = OkHttpClient.Builder().build()
        // The form part is named File, with filename route.zip and content type application/zip.
        val multipartBody = MultipartBody.Builder()
          .setType(MultipartBody.FORM)
          .addFormDataPart(
            "File",
            "route.zip",
            zippedRouteJsonBytes.toRequestBody("application/zip".toMediaTypeOrNull())
          )
          .build()
        val request = Request.Builder()
          .url("${config.baseUrl}/api/v1/trips/upload?AssetId=${route.id}")
          .addHeader("Authorization", "Bearer $token")
          .addHeader("Ocp-Apim-Subscription-Key", config.bffSubscriptionKey)
          .post(multipartBody)
          .build()
        try {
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
    } catch (e: Exception) {
      Timber.i("failed due to an exception: $e")
      return Result.failure(e)
    }
  }
}
