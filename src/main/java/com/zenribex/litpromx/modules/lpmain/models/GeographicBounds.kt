/*
 * Mutable latitude/longitude box defined by its top-right and bottom-left corners, all four fields
 * reassignable.
 */
package com.zenribex.litpromx.modules.lpmain.models

data class GeographicBounds(
    var topRightLat: Double,
    var topRightLon: Double,
    var bottomLeftLat: Double,
    var bottomLeftLon: Double
) {
    /**
     * Prints each corner coordinate labelled by its field name.
     */
    override fun toString(): String {
        return "(topRightLat: $topRightLat, topRightLon: $topRightLon, bottomLeftLat: $bottomLeftLat, bottomLeftLon: $bottomLeftLon)"
    }
}
