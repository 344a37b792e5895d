/*
 * One route path: points as a string, its details, distance and time.
 */
package com.pelverix.navigation.mapbox.curvy

import androidx.annotation.Keep

@Keep
data class KurvigerRoutePath(
    val points: String,
    val details: KurvigerRouteDetails,
    val distance: Double,
    val time: Int
)
