/*
 * One region search hit: id and name, with optional localized names, boundary polygons and a size
 * whose origin estimationSource records.
 */
package com.pelverix.navigation.core.boundaries

import androidx.annotation.Keep
import com.pelverix.navigation.common.geo.GeoPolygon

@Keep
data class RegionSearchResult(
    val name: String,
    val localizedNames: Map<String, String>? = null,
    val regionId: String,
    val estimatedSizeInBytes: Long? = null,
    val estimationSource: SizeSource? = null,
    val boundaries: List<GeoPolygon>? = null
)
