/*
 * Gives one common shape to three kinds of search-list entries: live search results, recent places
 * and points of interest. Each variant reads its place data from what it wraps, and the list reads
 * coordinates, labels, icon, source and key through the shared interface. A Default reads
 * everything through data.data, a Recent reads straight from its Place, and a Poi assembles a
 * PlaceData from the POI plus a separately supplied address.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import com.pelverix.bikeapp.navigation.util.getPrimary
import com.pelverix.bikeapp.navigation.util.getSecondary
import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.common.geo.PoiItem
import com.pelverix.navigation.common.place.Address
import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.data.Place
import com.pelverix.navigation.state.search.SearchResultState

sealed interface PlaceSearchListItem {
    fun getPlaceData(): PlaceData

    fun getCoordinates(): GeoPoint?
    fun getPrimary(): String?
    fun getSecondary(): String?
    fun getSource(): String?
    fun getKey(): Any
    fun getIconId(): String?

    data class Default(
        val data: SearchResultState,
        val selectionSource: String? = null
    ) : PlaceSearchListItem {
        // The prefix keeps keys for search results distinct from keys built by Recent for the same
        // underlying place.
        override fun getKey(): String = "Default+${data.data.getKey()}"

        override fun getCoordinates(): GeoPoint? = data.data.getPlaceData().coordinates
        override fun getIconId(): String? = data.data.getPlaceData().makiIconId

        override fun getPlaceData(): PlaceData = data.data.getPlaceData()

        // Inside the class the member getPrimary() takes no argument, so this one-argument call
        // resolves to the imported util function rather than recursing.
        override fun getPrimary(): String? = getPrimary(data.data.getPlaceData())

        override fun getSecondary(): String? = getSecondary(data.data.getPlaceData())

        override fun getSource(): String? = selectionSource
    }

    data class Recent(
        val data: Place
    ) : PlaceSearchListItem {
        override fun getPlaceData(): PlaceData = data.getPlaceData()

        /**
         * Recent keys come from the Place's hash code, so two equal places produce the same key.
         */
        override fun getKey(): String = "Recent+${data.hashCode()}"

        override fun getCoordinates(): GeoPoint = data.coordinates
        override fun getIconId(): String? = data.getPlaceData().makiIconId

        override fun getPrimary(): String? = getPrimary(data)

        override fun getSecondary(): String? = getSecondary(data)

        override fun getSource(): String? = data.selectionSource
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
        override fun getPlaceData(): PlaceData =
            PlaceData(
                coordinates = data.poiCoordinates,
                primary = data.name,
                address = address,
                makiIconId = data.maki,
            )

        /**
         * A Poi shows no separate primary or secondary text; its name and address are only
         * reachable through getPlaceData().
         */
        override fun getPrimary(): Nothing? = null

        override fun getSecondary(): Nothing? = null

        /**
         * The key embeds the PoiItem's string form.
         */
        override fun getKey(): String = "Default+$data"

        override fun getCoordinates(): GeoPoint = data.poiCoordinates

        override fun getIconId(): String? = data.maki
        override fun getSource(): String? = selectionSource
    }
}
