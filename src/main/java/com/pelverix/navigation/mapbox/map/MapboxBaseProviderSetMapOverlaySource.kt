/*
 * Source-builder block that wraps the MultiPolygon fixed at construction in a single Feature and
 * passes it to the GeoJSON source builder as its data.
 */
package com.pelverix.navigation.mapbox.map

import com.mapbox.geojson.Feature
import com.mapbox.geojson.MultiPolygon
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

/**
 * Fills a GeoJSON source with a single feature made from the given geometry
 */
internal class MapboxBaseProviderSetMapOverlaySource(
    private val geometry: MultiPolygon
) : (GeoJsonSource.Builder) -> Unit {
    override fun invoke(geoJsonSource: GeoJsonSource.Builder) {
        val feature = Feature.fromGeometry(geometry)
        geoJsonSource.feature(feature)
    }
}
