/*
 * Resolves the Mapbox POI icon ids (maki names) the search results carry to the Nitro drawables
 * that show them; unknown ids have no icon.
 */
package com.pelverix.navigation.mapbox.icons

import com.pelverix.navigation.core.icons.PoiIcons
import com.pelverix.nitro.common.R

class MapboxPoiIcons : PoiIcons {
    override fun getDrawableResId(iconId: String): Int? =
        when (iconId) {
            "restaurant", "bar", "cafe", "fast-food" -> R.drawable.public_amenities_restaurant
            "hotel", "lodging" -> R.drawable.public_amenities_hotel
            "fuel", "gas", "charging-station" -> R.drawable.public_amenities_gas_station
            "parking", "parking-garage" -> R.drawable.public_amenities_parking
            "marker" -> R.drawable.interface_location
            else -> null
        }
}
