/*
 * Gets the geometry of an item's first calculated route as GeoPoints. Any missing link ends in an
 * empty list rather than null: no routes, a route object that isn't a Mapbox NavigationRoute, or
 * no directions route.
 */
package com.pelverix.bikeapp.navigation.ui.gpx

import com.mapbox.geojson.Point
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.base.utils.DecodeUtils
import com.pelverix.bikeapp.navigation.state.GpxImportItemState
import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.mapbox.utils.toGeoPoint

internal val GpxImportItemRoutePoints: (GpxImportItemState) -> List<GeoPoint> = { state ->
    state.routes?.firstOrNull()
        ?.routeObject
        ?.let { it as? NavigationRoute }
        ?.directionsRoute
        ?.let(DecodeUtils::completeGeometryToPoints)
        ?.map(Point::toGeoPoint)
        .orEmpty()
}
