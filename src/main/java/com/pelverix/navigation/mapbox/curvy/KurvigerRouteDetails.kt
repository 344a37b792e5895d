/*
 * Holds a route's toll details as untyped nested lists, kept from shrinking.
 */
package com.pelverix.navigation.mapbox.curvy

import androidx.annotation.Keep

@Keep
data class KurvigerRouteDetails(
    val toll: List<List<Any>>
)
