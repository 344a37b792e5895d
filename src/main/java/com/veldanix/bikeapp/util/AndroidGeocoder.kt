/*
 * Implements AddressLookup with the platform Geocoder. Each lookup builds a new Geocoder for the
 * stored context and locale.
 */
package com.veldanix.bikeapp.util

import android.content.Context
import android.location.Address
import android.location.Geocoder
import java.io.IOException
import java.util.Locale

class AndroidGeocoder(private val context: Context, private val locale: Locale) : AddressLookup {
    override fun getAddressesForLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address>? {
        @Suppress("DEPRECATION")
        return try {
            Geocoder(context, locale).getFromLocation(latitude, longitude, maxResults)
        } catch (e: IOException) {
            // An I/O failure from the geocoding service is returned as null instead of being
            // thrown.
            null
        }
    }
}
