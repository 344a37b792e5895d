/* Stand-in for the map engine's JSON configuration model (outside code): the map section. */
package com.brilabex.sdk

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MapSettings(
    @Json(name = "breadcrumbs_enabled") val breadCrumbsEnabled: Boolean? = null,
    @Json(name = "heightmap_enabled") val heightmapEnabled: Boolean? = null,
    @Json(name = "normalmap_enabled") val normalmapEnabled: Boolean? = null
) {
    @BrilabexJsonConfigDsl
    class Builder {
        private var breadCrumbsEnabled: Boolean? = null
        private var heightmapEnabled: Boolean? = null
        private var normalmapEnabled: Boolean? = null
        constructor()
        constructor(value: MapSettings) : this() {
            breadCrumbsEnabled = value.breadCrumbsEnabled
            heightmapEnabled = value.heightmapEnabled
            normalmapEnabled = value.normalmapEnabled
        }
        fun breadCrumbsEnabled(breadCrumbsEnabled: Boolean) = apply { this.breadCrumbsEnabled = breadCrumbsEnabled }
        fun heightmapEnabled(heightmapEnabled: Boolean) = apply { this.heightmapEnabled = heightmapEnabled }
        fun normalmapEnabled(normalmapEnabled: Boolean) = apply { this.normalmapEnabled = normalmapEnabled }

        fun build() = MapSettings(breadCrumbsEnabled, heightmapEnabled, normalmapEnabled)
    }

}
