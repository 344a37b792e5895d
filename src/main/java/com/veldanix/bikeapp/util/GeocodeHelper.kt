/*
 * Reverse-geocodes a coordinate to the country code of the first address, asking for a single
 * result. A missing lookup, a null list or an empty list all give null.
 */
package com.veldanix.bikeapp.util

import com.veldanix.bikeapp.platform.AppLogger

fun getCountryCode2(latitude: Double, longitude: Double, logger: AppLogger?, geocoderWrapper: AddressLookup?): String? {
    return geocoderWrapper?.getAddressesForLocation(latitude, longitude, 1)?.let { addresses ->
        if (addresses.isNotEmpty()) {
            addresses[0].countryCode
        } else null
    }
}
