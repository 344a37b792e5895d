/*
 * Declares the contract for a map backend used by the navigation code. A caller first gets an
 * Android View from createAndAttachView, then drives it with style, camera, overlay, point, line,
 * route and puck calls. Results come back through read-only properties: StateFlow values for
 * ongoing state and plain Flow values for selection events. drawLine, clearLine and capture
 * suspend, so they need a coroutine, while the other commands return at once.
 */
package com.pelverix.navigation.core.map

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.compose.ui.geometry.Rect
import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.common.geo.GeoPolygon
import com.pelverix.navigation.common.geo.GeoRect
import com.pelverix.navigation.common.geo.PoiItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface MapProvider {
    fun setDebug(debug: Boolean)
    /**
     * Returns the created View; center is optional and zoom defaults to 15.0, the same value
     * MapState starts from.
     */
    fun createAndAttachView(context: Context, mapStyle: MapStyle, center: GeoPoint? = null, zoom: Double = 15.0, withAttribution: Boolean = false): View
    fun detachView()
    fun freeMemory()
    fun setAllGesturesEnabled(enabled: Boolean)
    fun setMapStyle(mapStyle: MapStyle)
    fun setMapOverlay(polygons: List<GeoPolygon>?, drawingType: DrawingType? = null, minZoomLevel: Double? = null, id: String? = null)
    fun setFocalPoint(x: Double = 0.5, y: Double = 0.5)
    fun setZoom(zoom: Double = 0.0)
    fun resetZoom()
    fun setBearing(bearing: Double = 0.0)
    /**
     * zoomLevel and rectPadding may be null, and animation is off unless asked for, unlike
     * followCamera, where animate defaults to true.
     */
    fun centerTo(location: GeoPoint, zoomLevel: Double? = null, animate: Boolean = false, rectPadding: RectPadding? = null)
    /**
     * The default padding uses the single-value RectPadding constructor, giving zero on all four
     * sides.
     */
    fun centerBox(box: GeoRect, padding: RectPadding = RectPadding(0.0), animate: Boolean = false)
    fun move(cameraMovement: CameraMovement)

    fun addRouteAnnotation(annotationView: View, routePoints: List<GeoPoint>, onlyAboveLine: Boolean = false)
    fun removeViewAnnotation(annotationView: View)
    /**
     * The returned id is nullable, so callers must check it before passing it to removePoint;
     * onClick gets an Any? argument and does nothing by default.
     */
    fun drawAtPoint(id: Any? = null, location: GeoPoint, bitmap: Bitmap, xOffset: Double = 0.0, yOffset: Double = 0.0, anchor: IconAnchor = IconAnchor.TOP_LEFT, onClick: (Any?) -> Unit = {}): String?
    fun removePoint(id: String)
    fun clearPointDrawing(id: String?)
    fun clearAllPointDrawings()
    /**
     * Completion is reported through the onRoutesRendered callback rather than a suspend return,
     * and it defaults to a no-op.
     */
    fun drawRoutes(routeObjects: List<Any>, annotationViews: List<View>, waypointIcon: Bitmap? = null, onRoutesRendered: () -> Unit = {})
    /**
     * Suspends, so it must run in a coroutine; lineId is the same kind of key that clearLine takes
     * to remove the line later.
     */
    suspend fun drawLine(coordinates: List<GeoPoint>, lineId: String, lineColor: String = "#FF0000", lineOpacity: Double = 1.0, lineWidth: Double = 5.0, offset: Double = 0.0)
    suspend fun clearLine(lineId: String)

    fun drawAccuracyRing(location: GeoPoint, accuracy: Double, accColor: String, accBorderColor: String)
    fun updatePuck(puckImage: Bitmap? = null, bearingImage: Int? = null, shadowImage: Int? = null, bearingEnabled: Boolean? = null)
    /**
     * Every side has a default, so a caller can set a single side by named argument.
     */
    fun followingPadding(top: Double = -1.0, left: Double = -1.0, right: Double = -1.0, bottom: Double = -1.0)
    fun overviewPadding(top: Double = -1.0, left: Double = -1.0, right: Double = -1.0, bottom: Double = -1.0)
    /**
     * Converts a Compose Rect given in screen coordinates into the geographic rectangle that it
     * covers on the map.
     */
    fun geoRectForScreenCoordinates(rect: Rect): GeoRect
    fun followNorth()
    fun overviewCamera()
    fun idleCamera()
    /**
     * Suspends and may return null, so callers must handle a missing Bitmap; rect and padding are
     * both optional.
     */
    suspend fun capture(rect: GeoRect? = null, padding: RectPadding = RectPadding(0.0)): Bitmap?
    fun followCamera(pitch: Double? = null, zoom: Double? = null, bearing: Double? = null, animate: Boolean = true)

    /**
     * Writable settings, unlike the read-only flows below, which only report state back to
     * callers.
     */
    var locationPuckEnabled: Boolean
    var zoomDelta: Double
    var mapInteractionEnabled: Boolean

    /**
     * ViewState indicating if map view was created and attached
     */
    val viewAttached: StateFlow<Boolean>

    /**
     * Currently visible region of the map
     */
    val visibleBounds: GeoRect

    /**
     * Last/current map center
     */
    val center: GeoPoint?

    /**
     * Event describing selected point
     */
    val pointSelectedEvent: Flow<GeoPoint>

    /**
     * Event describing selected point (longpress)
     */
    val pointSelectedLongPressEvent: Flow<GeoPoint>

    /**
     * Event describing selected poi item
     */
    val poiSelectedEvent: Flow<PoiItem>

    /**
     * Event describing selected route
     */
    val routeSelectedEvent: Flow<Int>

    /**
     * ViewState that indicates the following mode
     */
    val followingState: StateFlow<FollowingState?>

    /**
     * ViewState that indicates if last zoom was overriden
     */
    val followingZoomOverridden: StateFlow<Boolean?>

    /**
     * ViewState that indicates if map is moving
     */
    val mapMoveState: StateFlow<Boolean>

    /**
     * ViewState that indicates if map is ready to be used
     */
    val viewReady: StateFlow<Boolean>

    /**
     * Model of current data belonging to camera
     */
    val cameraState: StateFlow<CameraState?>

    /**
     * Current state of the camera view
     */
    val cameraViewState: StateFlow<CameraViewState?>

    /**
     * Configuration of map view
     */
    var mapConfig: MapConfig
}
