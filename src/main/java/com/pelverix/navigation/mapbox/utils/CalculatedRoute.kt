/*
 * Extracts a calculated route's full geometry as GeoPoints when its route object is a Mapbox
 * NavigationRoute.
 */
package com.pelverix.navigation.mapbox.utils

import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.base.utils.DecodeUtils
import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.core.navi.CalculatedRoute

fun CalculatedRoute.shape(): List<GeoPoint> {

    // A different route type, a missing directions route or undecodable geometry all give an empty
    // list, never null.
    return ((routeObject as? NavigationRoute)?.let { route ->
        route.directionsRoute?.let { directionsRoute ->
            DecodeUtils.completeGeometryToPoints(directionsRoute)
                ?.map { point -> point.toGeoPoint() }
        }
    } ?: listOf())

}
