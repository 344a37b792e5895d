package com.pelverix.navigation.core.navi

import androidx.annotation.Keep
import com.pelverix.navigation.common.geo.GeoPoint

/**
 * The current location data
 */
@Keep
data class LocationInfo(
    /**
     * The location coordinate.
     */
    val coordinate: GeoPoint,

    /**
     * The altitude.
     */
    val altitude: Double?,

    /**
     * Whether the current location is a tunnel.
     */
    val isTunnel: Boolean = false,

    /**
     * Whether the current location is off-road.
     */
    val isOffroad: Boolean = false,

    /**
     * The name of the current road.
     */
    val roadName: String?,

    /**
     * The direction.
     */
    val bearing: Float,

    /**
     * The approximate time at which the location was determined.
     */
    val timestamp: Long,

    /**
     * The accuracy of the coordinate
     */
    val horizontalAccuracy: Double?
)
