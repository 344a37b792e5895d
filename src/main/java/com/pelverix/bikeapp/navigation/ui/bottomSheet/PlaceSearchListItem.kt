/*
 * Gives one common shape to three kinds of search-list entries: live search results, recent places
 * and points of interest. Each variant reads its place data from what it wraps, and the list reads
 * coordinates, labels, icon, source and key through the shared interface. A Default reads
 * everything through data.data, a Recent reads straight from its Place, and a Poi assembles a
 * PlaceData from the POI plus a separately supplied address.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import com.pelverix.bikeapp.navigation.util.primary
import com.pelverix.bikeapp.navigation.util.secondary
import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.common.geo.PoiItem
import com.pelverix.navigation.common.place.Address
import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.data.Place
import com.pelverix.navigation.state.search.SearchResultState

sealed interface PlaceSearchListItem {
    val placeData: PlaceData

    val coordinates: GeoPoint?
    val primary: String?
    val secondary: String?
    val source: String?
    val key: Any
    val iconId: String?

    data class Default(
        val data: SearchResultState,
        val selectionSource: String? = null
    ) : PlaceSearchListItem {
        // The prefix keeps keys for search results distinct from keys built by Recent for the same
        // underlying place.
        override val key: String get() = "Default+${data.data.key}"

        override val coordinates: GeoPoint? get() = data.data.placeData.coordinates
        override val iconId: String? get() = data.data.placeData.makiIconId

        override val placeData: PlaceData get() = data.data.placeData

        override val primary: String? get() = data.data.placeData.primary

        override val secondary: String? get() = data.data.placeData.secondary

        override val source: String? get() = selectionSource
    }

    data class Recent(
        val data: Place
    ) : PlaceSearchListItem {
        override val placeData: PlaceData get() = data.placeData

        /**
         * Recent keys come from the Place's hash code, so two equal places produce the same key.
         */
        override val key: String get() = "Recent+${data.hashCode()}"

        override val coordinates: GeoPoint get() = data.coordinates
        override val iconId: String? get() = data.placeData.makiIconId

        override val primary: String? get() = data.primary

        override val secondary: String? get() = data.secondary

        override val source: String? get() = data.selectionSource
    }

    data class Poi(
        val data: PoiItem,
        val address: Address?,
        val selectionSource: String? = null
    ) : PlaceSearchListItem {
        /**
         * A new PlaceData is built on each call: the name becomes primary and the address comes
         * from the constructor, because PoiItem supplies no address here.
         */
        override val placeData: PlaceData get() =
            PlaceData(
                coordinates = data.poiCoordinates,
                name = data.name,
                address = address,
                makiIconId = data.maki,
            )

        /**
         * A Poi shows no separate primary or secondary text; its name and address are only
         * reachable through placeData.
         */
        override val primary: Nothing? get() = null

        override val secondary: Nothing? get() = null

        /**
         * The key embeds the PoiItem's string form.
         */
        override val key: String get() = "Default+$data"

        override val coordinates: GeoPoint get() = data.poiCoordinates

        override val iconId: String? get() = data.maki
        override val source: String? get() = selectionSource
    }
}
