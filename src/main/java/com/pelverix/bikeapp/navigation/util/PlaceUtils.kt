/*
 * Builds display text for places and addresses and creates Place objects from search results. The
 * primary line prefers a name and falls back to the street with its number; the secondary line
 * shows the rest of the address without repeating what the primary line already shows.
 */
package com.pelverix.bikeapp.navigation.util

import com.pelverix.navigation.common.place.Address
import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.data.Place
import com.pelverix.navigation.data.PlaceType

/**
 * Empty groups drop out, so street "A", zip and city "1 B" give "A, 1 B", and all nulls give "".
 */
fun formatAddress(street: String?, nr: String?, zip: String?, city: String?): String
    = listOfNotNull(
        listOfNotNull(street, nr).joinToString(" ").trim().ifEmpty { null },
        listOfNotNull(zip, city).joinToString(" ").trim().ifEmpty { null } )
    .joinToString(", ")

val PlaceData.primary: String? get() = this.name ?: this.address?.streetWithNumber

val PlaceData.secondary: String? get() =
    if (this.name == this.address?.streetWithNumber) this.address?.streetContext
    else this.address?.full

val Place.primary: String? get() = this.name ?: this.placeData.primary
val Place.secondary: String? get() =
    if (this.placeData.name == this.placeData.address?.streetWithNumber)
        this.placeData.secondary
    else this.placeData.address?.full

val Place.iconId: String get() = this.placeData.makiIconId ?:"marker"

val Address.streetWithNumber: String? get() =
    this.street?.let { it + (this.houseNumber?.let { " $it" } ?: "") }

val Address.streetContext: String get() =
    listOfNotNull(
        listOfNotNull(this.zip, this.city).joinToString(" ").ifEmpty { null }, this.country).joinToString(", ")

/**
 * Returns null without coordinates; the name is left null so primary falls back to the place data.
 */
fun PlaceData.newPlace(type: PlaceType, selectionSource: String? = null): Place? =
    coordinates?.let { geoPoint ->
        Place(
            type = type,
            name = null,
            coordinates = geoPoint,
            placeData = this,
            selectionSource = selectionSource
        )
    }
