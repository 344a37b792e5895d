/*
 * Pairs a reduced point list with an epsilon value; both fields are mutable.
 */
package com.pelverix.navigation.core.simplify

import com.pelverix.navigation.common.geo.GeoPoint

data class ReducePointsResult(
    var reducedPoints: List<GeoPoint>,
    var epsilon: Double,
)
