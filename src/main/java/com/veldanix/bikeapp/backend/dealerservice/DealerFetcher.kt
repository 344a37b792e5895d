/*
 * One suspend function picks a dealer query and runs it on the IO dispatcher. It geocodes the
 * optional location to a two-letter country code. Only when that code equals the requested country
 * does it build a proximity query from latitude, longitude and a fixed radius. Otherwise it asks
 * for the whole country's list for the brand. The blocking HTTP response is parsed from JSON into
 * a dealer list and wrapped in a Result, so I/O errors and non-success statuses come back as
 * failures instead of being thrown.
 */
package com.veldanix.bikeapp.backend.dealerservice

import android.content.Context
import android.location.Location
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.veldanix.bikeapp.model.dealerservice.Dealer
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.util.AndroidGeocoder
import com.veldanix.bikeapp.util.getCountryCode2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.lang.reflect.Type
import java.util.Locale

/**
 * The dealer service; the bikeapp.dealers.url setting names another (the dealer stand-in on this machine).
 */
private val DEALER_BASE_URL: String
    get() = System.getProperty("bikeapp.dealers.url") ?: "https://dealers.example/api/dealers"
/**
 * Sent as the distance parameter of every proximity query.
 */
private const val DEALER_PROXIMITY_KM = 1000

/**
 * Resolves the dealer list for [countryCode] / [brand]. When [location] lies
 * in [countryCode], dealers near [location] are requested instead; [context]
 * is only used to build the geocoder.
 *
 * Returns a tagged [Result] so the caller can react to network failure without
 * try/catch boilerplate.
 */
suspend fun fetchDealers(
    context: Context?,
    countryCode: String,
    brand: String,
    location: Location?,
    logger: AppLogger?
): Result<List<Dealer>> = withContext(Dispatchers.IO) {
    val client = OkHttpClient()
    // With no context there is no geocoder, and null is passed on to GeocodeHelper.
    val geocoder = context?.let { AndroidGeocoder(it, Locale.getDefault()) }

    // Decide whether the rider is in the requested country; only then is a
    // proximity search used, otherwise the whole country is listed.
    val geocoder2Letter = location?.let {
        getCountryCode2(it.latitude, it.longitude, logger, geocoder)
    }

    val apiString: String
    // Example: a location geocoded to "AT" with countryCode "DE" takes the country path,
    // /DE/<brand>. The location == null test also lets location be used as non-null in the else
    // branch.
    if (geocoder2Letter == null || geocoder2Letter != countryCode || location == null) {
        apiString = DEALER_BASE_URL + "/" + countryCode + "/" + brand
    } else {
        apiString = DEALER_BASE_URL + "?lat=" + location.latitude +
            "&long=" + location.longitude +
            "&distance=" + DEALER_PROXIMITY_KM +
            "&country=" + geocoder2Letter +
            "&brand=" + brand
    }

    val request = Request.Builder().url(apiString).build()
    return@withContext try {
        // use closes the response whether parsing succeeds or not.
        client.newCall(request).execute().use { response ->
            if (response.isSuccessful) {
                val body = response.body?.string()
                val gson = Gson()
                // TypeToken keeps the generic List<Dealer> type that erasure would drop, so Gson
                // builds Dealer objects rather than maps.
                val listType: Type = object : TypeToken<List<Dealer>>() {}.type
                Result.success(gson.fromJson(body, listType))
            } else {
                Result.failure(Exception("Unexpected code $response"))
            }
        }
    } catch (e: IOException) {
        Result.failure(e)
    } catch (e: JsonParseException) {
        Result.failure(e)
    }
}
