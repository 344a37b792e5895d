/*
 * Stand-in for the Mapbox Maps SDK map view and map (com.mapbox.maps of com.mapbox.maps:android, a
 * vendor-only artifact). The map view is a plain empty Android view: it draws nothing. The map keeps
 * its camera (center, zoom, bearing, pitch, padding), its style (sources, layers, images as
 * records) and its listeners; camera changes apply at once and notify the camera listeners, a
 * loaded style reports itself loaded right away, and screen/geo conversions use the Web Mercator
 * projection of the view's size.
 */
package com.mapbox.maps

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.FrameLayout
import com.google.gson.JsonObject
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point
import com.mapbox.maps.interactions.FeatureState
import com.mapbox.maps.interactions.FeaturesetFeature
import com.mapbox.maps.plugin.Plugin
import com.mapbox.maps.plugin.gestures.GesturesPlugin
import com.mapbox.maps.plugin.gestures.clickListenersOf
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan

class CameraOptions private constructor(
    val center: Point?,
    val zoom: Double?,
    val bearing: Double?,
    val pitch: Double?,
    val padding: EdgeInsets?,
) {
    fun toBuilder() = Builder().center(center).zoom(zoom).bearing(bearing).pitch(pitch).padding(padding)

    class Builder {
        private var center: Point? = null
        private var zoom: Double? = null
        private var bearing: Double? = null
        private var pitch: Double? = null
        private var padding: EdgeInsets? = null
        fun center(value: Point?) = apply { center = value }
        fun zoom(value: Double?) = apply { zoom = value }
        fun bearing(value: Double?) = apply { bearing = value }
        fun pitch(value: Double?) = apply { pitch = value }
        fun padding(value: EdgeInsets?) = apply { padding = value }
        fun build() = CameraOptions(center, zoom, bearing, pitch, padding)
    }
}

class CameraState(val center: Point, val padding: EdgeInsets, val zoom: Double, val bearing: Double, val pitch: Double)

fun CameraState.toCameraOptions(): CameraOptions =
    CameraOptions.Builder().center(center).padding(padding).zoom(zoom).bearing(bearing).pitch(pitch).build()

class MapInitOptions(
    val context: Context,
    val cameraOptions: CameraOptions? = null,
    val plugins: List<Plugin> = emptyList(),
    val styleUri: String? = null,
    val textureView: Boolean = false,
)

class MapLoadingError(val message: String) {
    override fun toString() = "MapLoadingError($message)"
}

class CameraChanged(val cameraState: CameraState)

class StyleLoaded(val styleURI: String)

class ImageHolder private constructor(val drawableId: Int?, val bitmap: Bitmap?) {
    companion object {
        @JvmStatic
        fun from(drawableId: Int) = ImageHolder(drawableId, null)

        @JvmStatic
        fun from(bitmap: Bitmap) = ImageHolder(null, bitmap)
    }
}

/** A style: the URI it was loaded from and the sources, layers and images added to it. */
class Style internal constructor(val styleURI: String) {
    internal val sources = linkedMapOf<String, Any>()
    internal val layers = linkedMapOf<String, Any>()
    private val images = linkedMapOf<String, Bitmap>()

    fun isStyleLoaded(): Boolean = true
    fun styleSourceExists(sourceId: String): Boolean = sourceId in sources
    fun styleLayerExists(layerId: String): Boolean = layerId in layers
    fun removeStyleLayer(layerId: String): Boolean = layers.remove(layerId) != null
    fun removeStyleSource(sourceId: String): Boolean = sources.remove(sourceId) != null
    fun removeStyleImage(imageId: String): Boolean = images.remove(imageId) != null
    fun addImage(imageId: String, bitmap: Bitmap): Boolean {
        images[imageId] = bitmap
        return true
    }
    fun getStyleImage(imageId: String): Bitmap? = images[imageId]

    /** Stores any source or layer object under its id (used by the style extension stand-ins). */
    fun addStyleObject(id: String, item: Any, isLayer: Boolean) {
        if (isLayer) layers[id] = item else sources[id] = item
    }
    fun getStyleObject(id: String, isLayer: Boolean): Any? = if (isLayer) layers[id] else sources[id]
}

enum class ViewAnnotationAnchor { CENTER, TOP, BOTTOM, LEFT, RIGHT, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT }

class ViewAnnotationAnchorConfig private constructor(val anchor: ViewAnnotationAnchor, val offsetX: Double, val offsetY: Double) {
    class Builder {
        private var anchor = ViewAnnotationAnchor.CENTER
        private var offsetX = 0.0
        private var offsetY = 0.0
        fun anchor(value: ViewAnnotationAnchor) = apply { anchor = value }
        fun offsetX(value: Double) = apply { offsetX = value }
        fun offsetY(value: Double) = apply { offsetY = value }
        fun build() = ViewAnnotationAnchorConfig(anchor, offsetX, offsetY)
    }
}

class ViewAnnotationOptions private constructor(
    val geometry: Geometry?,
    val variableAnchors: List<ViewAnnotationAnchorConfig>,
    val allowOverlap: Boolean,
) {
    class Builder {
        private var geometry: Geometry? = null
        private var variableAnchors: List<ViewAnnotationAnchorConfig> = emptyList()
        private var allowOverlap = false
        fun geometry(value: Geometry?) = apply { geometry = value }
        fun variableAnchors(value: List<ViewAnnotationAnchorConfig>) = apply { variableAnchors = value }
        fun allowOverlap(value: Boolean) = apply { allowOverlap = value }
        fun build() = ViewAnnotationOptions(geometry, variableAnchors, allowOverlap)
    }
}

/**
 * Only records the views and their options; unlike the real manager, it neither adds them to the
 * map view nor places them at their geometry.
 */
class ViewAnnotationManager internal constructor() {
    private val annotations = linkedMapOf<View, ViewAnnotationOptions>()
    val annotationViews: List<View> get() = annotations.keys.toList()

    fun addViewAnnotation(view: View, options: ViewAnnotationOptions) {
        annotations[view] = options
    }
    fun removeViewAnnotation(view: View): Boolean = annotations.remove(view) != null
    fun removeAllViewAnnotations() = annotations.clear()
}

class InteractionContext(val coordinateInfo: CoordinateInfo, val screenCoordinate: ScreenCoordinate)

class CoordinateInfo(val coordinate: Point, val isOnSurface: Boolean = true)

/** A click on the features of a layer; here only the map's own clicks reach it (see MapboxMap). */
class ClickInteraction private constructor(
    val layerId: String,
    val action: (FeaturesetFeature<FeatureState>, InteractionContext) -> Boolean,
) {
    companion object {
        @JvmStatic
        fun layer(id: String, action: (FeaturesetFeature<FeatureState>, InteractionContext) -> Boolean) =
            ClickInteraction(id, action)
    }
}

fun interface Cancelable {
    fun cancel()
}

class MapboxMap internal constructor(private val view: MapView, initialCamera: CameraOptions?, styleUri: String?) {
    var cameraState: CameraState = CameraState(
        initialCamera?.center ?: Point.fromLngLat(0.0, 0.0),
        initialCamera?.padding ?: EdgeInsets(0.0, 0.0, 0.0, 0.0),
        initialCamera?.zoom ?: 0.0,
        initialCamera?.bearing ?: 0.0,
        initialCamera?.pitch ?: 0.0,
    )
        private set

    var style: Style? = styleUri?.let { Style(it) }
        private set

    private val gestures = GesturesPlugin()
    private val cameraListeners = mutableListOf<(CameraChanged) -> Unit>()
    private val styleLoadedListeners = mutableListOf<(StyleLoaded) -> Unit>()
    private val loadingErrorListeners = mutableListOf<(MapLoadingError) -> Unit>()
    private val interactions = mutableListOf<ClickInteraction>()

    /**
     * Replaces the style and notifies at once; the real map fetches and parses the style
     * asynchronously and can report a loading error instead.
     */
    fun loadStyle(styleUri: String) {
        style = Style(styleUri)
        styleLoadedListeners.toList().forEach { it(StyleLoaded(styleUri)) }
    }

    fun getStyle(onStyleLoaded: (Style) -> Unit) {
        style?.let(onStyleLoaded)
    }

    fun subscribeCameraChanged(listener: (CameraChanged) -> Unit): Cancelable {
        cameraListeners.add(listener)
        return Cancelable { cameraListeners.remove(listener) }
    }

    fun subscribeStyleLoaded(listener: (StyleLoaded) -> Unit): Cancelable {
        styleLoadedListeners.add(listener)
        style?.let { listener(StyleLoaded(it.styleURI)) }
        return Cancelable { styleLoadedListeners.remove(listener) }
    }

    /**
     * Listeners are only stored: nothing here reports a loading error, while the real map reports
     * failures to load a style, source or tile.
     */
    fun subscribeMapLoadingError(listener: (MapLoadingError) -> Unit): Cancelable {
        loadingErrorListeners.add(listener)
        return Cancelable { loadingErrorListeners.remove(listener) }
    }

    fun addInteraction(interaction: ClickInteraction): Cancelable {
        interactions.add(interaction)
        return Cancelable { interactions.remove(interaction) }
    }

    fun setCamera(options: CameraOptions) {
        cameraState = CameraState(
            options.center ?: cameraState.center,
            options.padding ?: cameraState.padding,
            options.zoom ?: cameraState.zoom,
            options.bearing ?: cameraState.bearing,
            options.pitch ?: cameraState.pitch,
        )
        val event = CameraChanged(cameraState)
        cameraListeners.toList().forEach { it(event) }
    }

    fun gesturesPlugin(function: GesturesPlugin.() -> Any?): Any? = gestures.function()

    fun reduceMemoryUse() = Unit

    private val width: Double get() = view.width.takeIf { it > 0 }?.toDouble() ?: DEFAULT_SIZE
    private val height: Double get() = view.height.takeIf { it > 0 }?.toDouble() ?: DEFAULT_SIZE

    private fun worldSize(zoom: Double) = TILE_SIZE * 2.0.pow(zoom)

    private fun project(point: Point, zoom: Double): Pair<Double, Double> {
        val size = worldSize(zoom)
        val x = (point.longitude() + 180) / 360 * size
        val latRad = Math.toRadians(point.latitude().coerceIn(-85.0511, 85.0511))
        val y = (1 - ln(tan(latRad) + 1 / Math.cos(latRad)) / PI) / 2 * size
        return x to y
    }

    private fun unproject(x: Double, y: Double, zoom: Double): Point {
        val size = worldSize(zoom)
        val lon = x / size * 360 - 180
        val n = PI - 2 * PI * y / size
        val lat = Math.toDegrees(atan(0.5 * (exp(n) - exp(-n))))
        return Point.fromLngLat(lon, lat)
    }

    /**
     * Ignores bearing, pitch and padding, which the real map's projection takes into account.
     * Example: zoom 0 gives a 512-pixel world; center (0, 0) projects to (256, 256) and longitude
     * 90 on the equator to (384, 256), so in an unmeasured view, counted as 1080 by 1080, it lands
     * at (668, 540).
     */
    fun pixelForCoordinate(coordinate: Point): ScreenCoordinate {
        val (cx, cy) = project(cameraState.center, cameraState.zoom)
        val (x, y) = project(coordinate, cameraState.zoom)
        return ScreenCoordinate(x - cx + width / 2, y - cy + height / 2)
    }

    fun coordinateForPixel(pixel: ScreenCoordinate): Point {
        val (cx, cy) = project(cameraState.center, cameraState.zoom)
        return unproject(cx + pixel.x - width / 2, cy + pixel.y - height / 2, cameraState.zoom)
    }

    fun coordinatesForPixels(pixels: List<ScreenCoordinate>): List<Point> = pixels.map { coordinateForPixel(it) }

    fun coordinateBoundsForCamera(camera: CameraOptions): CoordinateBounds {
        val zoom = camera.zoom ?: cameraState.zoom
        val (cx, cy) = project(camera.center ?: cameraState.center, zoom)
        return CoordinateBounds(
            unproject(cx - width / 2, cy + height / 2, zoom),
            unproject(cx + width / 2, cy - height / 2, zoom),
        )
    }

    /** The camera that fits the coordinates into the view less the padding. */
    fun cameraForCoordinates(
        coordinates: List<Point>,
        camera: CameraOptions,
        coordinatesPadding: EdgeInsets?,
        maxZoom: Double?,
        offset: ScreenCoordinate?,
        result: (CameraOptions) -> Unit,
    ) {
        if (coordinates.isEmpty()) {
            result(camera)
            return
        }
        val west = coordinates.minOf { it.longitude() }
        val east = coordinates.maxOf { it.longitude() }
        val south = coordinates.minOf { it.latitude() }
        val north = coordinates.maxOf { it.latitude() }
        val padding = coordinatesPadding ?: EdgeInsets(0.0, 0.0, 0.0, 0.0)
        val availableWidth = (width - padding.left - padding.right).coerceAtLeast(1.0)
        val availableHeight = (height - padding.top - padding.bottom).coerceAtLeast(1.0)
        val (x1, y1) = project(Point.fromLngLat(west, north), 0.0)
        val (x2, y2) = project(Point.fromLngLat(east, south), 0.0)
        val spanX = (x2 - x1).coerceAtLeast(1e-9)
        val spanY = (y2 - y1).coerceAtLeast(1e-9)
        // The offset and the camera's bearing and pitch are ignored. Example: longitudes 0 to 90
        // on the equator span 128 pixels at zoom 0; the latitude span is clamped to 1e-9, so the
        // height gives a huge zoom, and the width gives log2(1080 / 128) ≈ 3.08, which wins unless
        // maxZoom (22 when null) is lower.
        val zoom = minOf(
            ln(availableWidth / spanX) / ln(2.0),
            ln(availableHeight / spanY) / ln(2.0),
            maxZoom ?: 22.0,
        )
        result(
            camera.toBuilder()
                .center(Point.fromLngLat((west + east) / 2, (south + north) / 2))
                .zoom(zoom)
                .build()
        )
    }

    /** A click at a position of the view: the click listeners, then the layer interactions. */
    fun performClick(point: Point) {
        clickListenersOf(this).toList().any { it.onMapClick(point) }
    }

    companion object {
        private const val TILE_SIZE = 512.0
        private const val DEFAULT_SIZE = 1080.0
    }
}

class MapView(context: Context, val mapInitOptions: MapInitOptions = MapInitOptions(context)) : FrameLayout(context) {
    val mapboxMap: MapboxMap = MapboxMap(this, mapInitOptions.cameraOptions, mapInitOptions.styleUri)
    val viewAnnotationManager: ViewAnnotationManager = ViewAnnotationManager()

    @JvmName("getMapboxMapDeprecated")
    fun getMapboxMap(): MapboxMap = mapboxMap

    /** A picture of the view as drawn (the map itself draws nothing). */
    fun snapshot(listener: (Bitmap?) -> Unit) {
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        draw(android.graphics.Canvas(bitmap))
        listener(bitmap)
    }

    /**
     * These lifecycle calls do nothing here; the real map view starts and stops its renderer on
     * start and stop and frees its resources on destroy.
     */
    fun onStart() = Unit
    fun onStop() = Unit
    fun onLowMemory() = Unit
    fun onDestroy() = Unit
}
