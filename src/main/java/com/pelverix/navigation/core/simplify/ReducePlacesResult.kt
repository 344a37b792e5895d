/*
 * Pairs a reduced place list with an epsilon value; both fields are mutable.
 */
package com.pelverix.navigation.core.simplify

import com.pelverix.navigation.common.place.PlaceData

data class ReducePlacesResult(
    var reducedPlaces: List<PlaceData>,
    var epsilon: Double,
)
