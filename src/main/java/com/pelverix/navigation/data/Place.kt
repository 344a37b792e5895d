/*
 * Holds a saved place with its kind, coordinates and place data.
 */
package com.pelverix.navigation.data

import androidx.annotation.Keep

import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.common.place.PlaceData

import java.util.Date
import java.util.UUID

/**
 * Defaults give a random id and the current time, and updatedTime starts as the same Date as
 * creationTime; a missing source falls back to PmagNavigationData.defaultSource and throws
 * IllegalStateException when that is null.
 */
@Keep
data class Place(
    val id: UUID = UUID.randomUUID(),
    val type: PlaceType,

    val name: String?,

    val coordinates: GeoPoint,
    val placeData: PlaceData,

    val selectionSource: String? = null,

    val creationTime: Date = Date(),
    val updatedTime: Date = creationTime,

    /**
     * defaults to [PmagNavigationData.defaultSource]
     */
    val source: String = PmagNavigationData.defaultSource ?: throw IllegalStateException("either set Place.source or PmagPlacesAndRoutes.defaultSource")
)
