/*
 * Formats a saved place's address as one line ("street nr, zip city"); null when the place has no
 * address.
 */
package com.veldanix.bikeapp.util.tbt

import com.pelverix.bikeapp.navigation.util.formatAddress
import com.pelverix.navigation.data.Place

class PlaceFormatter {
    fun formatAddress(place: Place): String? =
        place.placeData.address?.let { formatAddress(it.street, it.houseNumber, it.zip, it.city) }

    companion object {
        val formatter = PlaceFormatter()
    }
}
