/* Stand-in for the map engine's place value types (outside code). */
package com.brilabex.sdk.places

import android.os.Parcelable
import com.brilabex.sdk.position.GeoCoordinates
import kotlinx.parcelize.Parcelize

/** What identifies a place: its name, position, category and id. */
@Parcelize
data class PlaceLink(
    val name: String,
    val location: GeoCoordinates,
    val category: String,
    val id: String = "$category:${location.latitude},${location.longitude}"
) : Parcelable

/** One detail of a place under a key (for example "SYCity", "SYPhone"). */
@Parcelize
data class PlaceDetail(val key: String, val value: String) : Parcelable

/** A place with its details. */
@Parcelize
data class Place(val link: PlaceLink, val details: List<PlaceDetail> = emptyList()) : Parcelable {
    fun getPlaceDetailData(key: String): String? = details.firstOrNull { it.key == key }?.value
}

@Parcelize
data class CityLink(val name: String, val location: GeoCoordinates, val iso: String) : Parcelable

@Parcelize
data class City(val link: CityLink, val population: Int = 0) : Parcelable

@Parcelize
data class EVConnector(val type: Int, val power: Float, val count: Int) : Parcelable
