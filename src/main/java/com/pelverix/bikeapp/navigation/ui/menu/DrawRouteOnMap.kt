/*
 * Draws a saved route into a map preview. It freezes the map, draws the route line under a name
 * derived from the route id, places the given marker icons, and fits the camera to the line. The
 * line uses the stored precision-6 shape when there is one, or else straight segments between the
 * waypoints that have coordinates.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import android.graphics.Bitmap
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.graphics.Color
import com.mapbox.geojson.utils.PolylineUtils
import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.core.geo.boundingBoxForAllPoints
import com.pelverix.navigation.core.map.IconAnchor
import com.pelverix.navigation.core.map.MapProvider
import com.pelverix.navigation.core.map.RectPadding
import com.pelverix.navigation.data.Route
import com.pelverix.navigation.mapbox.utils.toGeoPoint
import timber.log.Timber

class DrawRouteOnMap(
    private val item: Route,
    private val scope: LazyItemScope,
    private val lineColor: Color,
    private val markers: List<Pair<PlaceData, Bitmap>>
): suspend (MapProvider) -> Unit {
    override suspend fun invoke(provider: MapProvider) {
        // Turning off the location puck and all gestures keeps the preview static and focused on
        // the route.
        provider.locationPuckEnabled = false
        provider.setAllGesturesEnabled(false)

        val lineName = "imported-${item.id}"
        // The old line under this name is cleared first, so drawing again replaces it instead of
        // stacking a second copy.
        provider.clearLine(lineName)

        // Prefer the stored route shape; fall back to the waypoint coordinates
        val routeShapePolyline6 = item.routeShapePolyline6
        val geoPoints: List<GeoPoint> = if (routeShapePolyline6 != null) {
            // Precision 6 matches the polyline6 encoding, in which coordinates are scaled by one
            // million.
            val stringPoints = PolylineUtils.decode(routeShapePolyline6, 6)
            stringPoints.map { it.toGeoPoint() }
        } else {
            // Waypoints without coordinates are skipped, so the line joins only the known points.
            item.waypoints.mapNotNull { it.coordinates }
        }
        // The colour is passed as hex without alpha, so any transparency in lineColor is lost.
        provider.drawLine(geoPoints, lineName, lineColor.toHexNoAlpha(), lineWidth = 4.0)

        if (markers.isNotEmpty()) {
            Timber.d("draw points of calculated route")
            // Markers whose place has no coordinates are skipped. The BOTTOM anchor puts the
            // icon's lower edge on the point.
            markers.forEach { (place, icon) ->
                place.coordinates?.let { coordinates ->
                    provider.drawAtPoint(
                        location = coordinates,
                        bitmap = icon,
                        anchor = IconAnchor.BOTTOM
                    )
                }
            }

        }
        // The camera fits only the line's points, with 30 of padding, so a marker placed away from
        // the line may fall outside the view.
        provider.centerBox(boundingBoxForAllPoints(geoPoints), RectPadding(30.0))
    }
}
