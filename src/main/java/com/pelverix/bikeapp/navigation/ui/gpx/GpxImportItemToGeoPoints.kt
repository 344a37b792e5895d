/*
 * Converts an import item's raw GPX track points to GeoPoints; loadGpxPreview passes it to
 * createMapAnnotation as its points provider.
 */
package com.pelverix.bikeapp.navigation.ui.gpx

import com.pelverix.bikeapp.navigation.gpx.toGeoPoints
import com.pelverix.bikeapp.navigation.state.GpxImportItemState
import com.pelverix.navigation.common.geo.GeoPoint

internal val GpxImportItemToGeoPoints: (GpxImportItemState) -> List<GeoPoint> = { state ->
    state.gpxItem.points.toGeoPoints()
}
