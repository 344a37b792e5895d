/*
 * Contract for storing places, exposing the current list as observable state.
 */
package com.pelverix.navigation.data

import java.util.UUID

import kotlinx.coroutines.flow.StateFlow

interface PlaceRepo {
    val places: StateFlow<List<Place>?>
    fun put(place: Place)
    fun remove(placeId: UUID)
    fun replaceAll(places: List<Place>)
}
