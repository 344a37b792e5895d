/*
 * Contract for turning coordinates into addresses; the result may be null.
 */
package com.veldanix.bikeapp.util

import android.location.Address

interface AddressLookup {
    fun getAddressesForLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address>?
}
