/*
 * Holds one position fix as an immutable value: coordinate, timestamp and bearing.
 */
package com.pelverix.navigation.core.navi

import androidx.annotation.Keep
import com.pelverix.navigation.common.geo.GeoPoint

/**
 * Keep prevents code shrinking from removing or renaming this class.
 */
@Keep
data class RawLocationInfo(
    val coordinate: GeoPoint,
    val timestamp: Long,
    val bearing: Float
)
