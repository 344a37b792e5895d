/*
 * Replaces a GeoJSON source builder's data with a single feature wrapping the given line string,
 * creating a new feature on each call.
 */
package com.pelverix.navigation.mapbox.map

import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

/**
 * A geoJson source update lambda.
 */
internal class LineStringSourceUpdate(private val lineString: LineString) :
    (GeoJsonSource.Builder) -> Unit {
    override fun invoke(geoJsonSource: GeoJsonSource.Builder) {
        val feature: Feature = Feature.fromGeometry(lineString)
        geoJsonSource.feature(feature)
    }
}
