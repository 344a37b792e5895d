/*
 * Connects a Mapbox map view to the app's navigation services and translates the map-neutral
 * `MapProvider` API into Mapbox camera, style, annotation and route-line calls.
 * `createAndAttachView` builds the `MapView` and attaches it. That creates the viewport data
 * source, the navigation camera and the annotation managers, and starts coroutines that feed
 * location, route progress and route updates into the puck, camera and route line. User input and
 * camera changes go back out through the state flows and event flows declared here. Drawing calls
 * need an attached view and mostly no-op or throw without one. `detachView` drops the per-view
 * objects and cancels the collectors so a later attach can start fresh.
 */
package com.pelverix.navigation.mapbox.map

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.View

import androidx.compose.ui.geometry.Rect
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import com.google.gson.JsonParser
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.common.location.Location
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.ClickInteraction
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.ImageHolder
import com.mapbox.maps.InteractionContext
import com.mapbox.maps.MapInitOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationOptions
import com.mapbox.maps.extension.localization.localizeLabels
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.fillLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.getSource
import com.mapbox.maps.interactions.FeatureState
import com.mapbox.maps.interactions.FeaturesetFeature
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.Plugin
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.camera
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotation
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createCircleAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapLongClickListener
import com.mapbox.maps.plugin.gestures.addOnMoveListener
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.toCameraOptions
import com.mapbox.maps.viewannotation.annotationAnchors
import com.mapbox.maps.viewannotation.geometry
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.core.directions.session.RoutesUpdatedResult
import com.mapbox.navigation.core.lifecycle.MapboxNavigationApp
import com.mapbox.navigation.core.trip.session.LocationMatcherResult
import com.mapbox.navigation.ui.maps.camera.NavigationCamera
import com.mapbox.navigation.ui.maps.camera.data.FollowingFrameOptions
import com.mapbox.navigation.ui.maps.camera.data.MapboxNavigationViewportDataSource
import com.mapbox.navigation.ui.maps.camera.data.debugger.MapboxNavigationViewportDataSourceDebugger
import com.mapbox.navigation.ui.maps.camera.lifecycle.NavigationBasicGesturesHandler
import com.mapbox.navigation.ui.maps.camera.state.NavigationCameraState
import com.mapbox.navigation.ui.maps.camera.transition.NavigationCameraTransitionOptions
import com.mapbox.navigation.ui.maps.camera.transition.TransitionEndListener
import com.mapbox.navigation.ui.maps.location.NavigationLocationProvider
import com.mapbox.navigation.ui.maps.route.callback.RoutesRenderedCallback
import com.mapbox.navigation.utils.internal.toPoint
import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.common.geo.GeoPolygon
import com.pelverix.navigation.common.geo.GeoRect
import com.pelverix.navigation.common.geo.PoiItem
import com.pelverix.navigation.core.geo.northWest
import com.pelverix.navigation.core.geo.southEast
import com.pelverix.navigation.core.map.CameraMovement
import com.pelverix.navigation.core.map.CameraState
import com.pelverix.navigation.core.map.CameraViewState
import com.pelverix.navigation.core.map.DrawingType
import com.pelverix.navigation.core.map.FollowingState
import com.pelverix.navigation.core.map.IconAnchor
import com.pelverix.navigation.core.map.MapConfig
import com.pelverix.navigation.core.map.MapProvider
import com.pelverix.navigation.core.map.MapStyle
import com.pelverix.navigation.core.map.RectPadding
import com.pelverix.navigation.core.navi.RawLocationInfo
import com.pelverix.navigation.mapbox.PmagMapboxNavigationConfig
import com.pelverix.navigation.mapbox.dpToPx
import com.pelverix.navigation.mapbox.navi.MapboxApis
import com.pelverix.navigation.mapbox.navi.MapboxNavigationService
import com.pelverix.navigation.mapbox.utils.mapboxScreenCoordinate
import com.pelverix.navigation.mapbox.utils.toGeoPoint
import com.pelverix.navigation.mapbox.utils.toMapboxPoint
import com.pelverix.navigation.mapbox.utils.toMapboxPolygon

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.cos

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

import timber.log.Timber

/**
 * The default scope runs on the main dispatcher with its own `Job`, so map and style calls made
 * from the collectors run on the UI thread. Cancelling only its children on detach keeps the scope
 * usable for the next attach.
 */
open class MapboxBaseProvider(
    protected val applicationContext: Context,
    private val config: PmagMapboxNavigationConfig,
    defaultMapConfig: MapConfig,
    private val navigationService: MapboxNavigationService,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) : MapProvider {

    /**
     * Handles map-matched locations, but only while `mapConfig.useRawLocation` is false.
     * `rawLocationObserver` is gated on the opposite value, so exactly one of the two streams
     * drives the puck, camera and route line at a time.
     */
    private val locationObserver : (LocationMatcherResult) -> Unit = { locationMatcherResult ->
        if (mapConfig.useRawLocation.not()) {
            // The keypoints from the matcher let the location provider animate the puck along
            // intermediate positions rather than jumping straight to the enhanced location.
            navigationLocationProvider.changePosition(
                location = locationMatcherResult.enhancedLocation,
                keyPoints = locationMatcherResult.keyPoints,
            )
            // The viewport must receive the new location before `evaluate()`, because evaluation
            // computes the following and overview frames from the latest inputs given to it.
            viewPort?.onLocationChanged(locationMatcherResult.enhancedLocation)
            viewPort?.evaluate()
            // Runs after the viewport update so the traveled part of the route line is trimmed to
            // the same position the camera now follows.
            updateRouteLine(locationMatcherResult.enhancedLocation)
        }
    }

    /**
     * Handles raw, unmatched positions when `useRawLocation` is set, building a bare Mapbox
     * `Location` from only the coordinate and timestamp. Bearing, speed and accuracy are therefore
     * absent from what the puck and viewport receive.
     */
    private val rawLocationObserver : (RawLocationInfo) -> Unit = { rawLocationInfo ->
        if (mapConfig.useRawLocation) {
            // The fully qualified name is the same `Location` type that is imported; only
            // longitude, latitude and timestamp are carried over from `RawLocationInfo`.
            val location = com.mapbox.common.location.Location.Builder()
                .longitude(rawLocationInfo.coordinate.longitude)
                .latitude(rawLocationInfo.coordinate.latitude)
                .timestamp(rawLocationInfo.timestamp)
                .build()

            // No keypoints are passed here, unlike the matched path, so the puck moves straight to
            // this location.
            navigationLocationProvider.changePosition(location = location)

            viewPort?.onLocationChanged(location)
            viewPort?.evaluate()
            updateRouteLine(location)
        }
    }

    /**
     * Feeds each route progress update to the viewport, which uses it for upcoming-maneuver
     * framing, and to the route line API. The API then updates the route line, for example the
     * vanishing traveled section. Rendering waits for the style callback, so nothing is drawn
     * while no style is loaded or no view is attached.
     */
    private val routeProgressObserver : (routeProgress: RouteProgress) -> Unit = { routeProgress ->
        viewPort?.onRouteProgressChanged(routeProgress)
        viewPort?.evaluate()

        /**
         * The route line API calculates the necessary changes for the current route progress
         * and returns a result, which is then passed to the route line view for rendering.
         */

        mapboxApis.routeLineApi.updateWithRouteProgress(routeProgress) { result ->
            mapView?.mapboxMap?.getStyle { style ->
                mapboxApis.routeLineView.renderRouteLineUpdate(style, result)
            }
        }
    }

    /**
     * Re-renders the route line whenever the navigation session reports a new route set. This is
     * only done when `mapConfig.updateRouteLineOnRouteChange` is true; otherwise route lines
     * change only through `drawRoutes`.
     */
    private val routesObserver : (RoutesUpdatedResult) -> Unit = { routesUpdatedResult ->
        if (mapConfig.updateRouteLineOnRouteChange) {
            // Runs inside the provider scope, so this work is cancelled with the other collectors
            // when the view is detached.
            scope.launch {
                // The draw data comes back through a callback and is rendered on the current
                // style; if `mapView` is null by then, the result is discarded.
                mapboxApis.routeLineApi.setNavigationRoutes(routesUpdatedResult.navigationRoutes) { value ->
                    mapView?.mapboxMap?.getStyle { style ->
                        mapboxApis.routeLineView.renderRouteDrawData(style, value)
                    }
                }
            }
        }
    }

    /**
     * Zoom levels added or removed per `ZOOM_IN` or `ZOOM_OUT` step in `move`. For example, zoom
     * 14.0 becomes 15.5 on zoom-in and 12.5 on zoom-out.
     */
    override var zoomDelta = 1.5
    /**
     * A short 100 ms fly animation for step zooming, so repeated button presses stay responsive.
     * `move` ignores presses while one of these animations is still running.
     */
    private val zoomAnimationOptions = MapAnimationOptions.Builder().apply {
        duration(100)
        startDelay(0)
    }.build()
    private val className = javaClass.simpleName

    /**
     * Starts from the default map config and is rebuilt in `onViewAttached` from the current
     * `mapConfig`. Config changes made before an attach therefore reach the route line API.
     */
    internal var mapboxApis: MapboxApis = MapboxApis(context = applicationContext, mapConfig = defaultMapConfig)
    protected var navigationLocationProvider: NavigationLocationProvider = NavigationLocationProvider()

    /**
     * True between the start and end of a user move gesture; it is updated from the
     * `OnMoveListener` registered in `onViewAttached`.
     */
    override val mapMoveState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val viewAttached: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val viewReady: MutableStateFlow<Boolean> = MutableStateFlow(false)
    internal var mapView: MapView? = null

    /**
     * The requested following focal point, kept separately from the viewport options.
     * `followNorth` resets the viewport to the screen center, and a later `followCamera` restores
     * this value. Coordinates are fractions of the view, with 0.5, 0.5 at the center.
     */
    private var focalPoint = FollowingFrameOptions.FocalPoint(x=0.5, y=0.5)

    override var mapConfig: MapConfig = defaultMapConfig
    /**
     * Backing values for `locationPuckEnabled` and `mapInteractionEnabled`, kept here so they
     * survive while no view exists and can be applied when a view or style becomes available.
     */
    private var _locationPuckEnabled = true
    private var _mapInteractionEnabled = true
    /**
     * Null until the first follow, overview or zoom command. It is true after a step zoom in
     * `move` changed the following zoom, and false after the camera mode is reset.
     */
    override val followingZoomOverridden: MutableStateFlow<Boolean?> = MutableStateFlow(null)

    override val followingState = MutableStateFlow<FollowingState?>(null)
    /**
     * Each event flow buffers up to ten unread events and drops the oldest when a collector falls
     * behind, so `tryEmit` never suspends or fails. With no collector subscribed, the events are
     * discarded.
     */
    override val routeSelectedEvent = MutableSharedFlow<Int>(
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val pointSelectedEvent = MutableSharedFlow<GeoPoint>(
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val pointSelectedLongPressEvent = MutableSharedFlow<GeoPoint>(
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val poiSelectedEvent = MutableSharedFlow<PoiItem>(
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Updated on every camera change of the attached map with center, zoom, bearing and pitch. It
     * stays at its last value after detach.
     */
    override val cameraState: MutableStateFlow<CameraState?> = MutableStateFlow(null)
    override val cameraViewState: MutableStateFlow<CameraViewState?> = MutableStateFlow(null)
    /**
     * Set while a step-zoom animation and the following re-entry into follow or overview are
     * running. The camera state observer ignores state changes meanwhile, and `move` ignores
     * further zoom steps.
     */
    private var cameraAnimationInProgress = false

    private var pointAnnotationManager: PointAnnotationManager? = null
    private var circleAnnotationManager: CircleAnnotationManager? = null
    /**
     * The single accuracy circle is created once and then moved and resized in place by
     * `drawAccuracyRing`.
     */
    private var accuracyAnnotation: CircleAnnotation? = null

    internal var viewPort: MapboxNavigationViewportDataSource? = null
    private var mapboxDebugger: MapboxNavigationViewportDataSourceDebugger? = null
    private var navCam: NavigationCamera? = null

    /**
     * Resolved on each access, so the value is null whenever no `MapboxNavigation` instance is
     * currently set up in `MapboxNavigationApp`.
     */
    internal val mapboxNavigation
        get() = MapboxNavigationApp.current()

    /**
     * Switches the map to the style URI configured for `mapStyle`. It skips the load when that URI
     * is already active, so a repeated call does not reset `viewReady`.
     */
    override fun setMapStyle(mapStyle: MapStyle) {
        // When the requested style has no entry, the first configured URI is used instead;
        // `first()` throws if `mapStyleUris` is empty.
        val mapStyleUri = config.mapStyleUris.get(mapStyle) ?: config.mapStyleUris.values.first()
        Timber.d("setMapStyle $mapStyle ($mapStyleUri)")

        // Null when no view is attached or no style is loaded yet; in both cases the URIs differ
        // and a load is attempted.
        val currentMapStyleUri = mapView?.mapboxMap?.style?.styleURI

        if (currentMapStyleUri != mapStyleUri) {
            // Clearing `viewReady` first is what lets the style-loaded handler in `createMapView`
            // run again for the new style, re-localizing labels and re-applying gesture and puck
            // settings.
            viewReady.tryEmit(false)
            mapView?.mapboxMap?.loadStyle(mapStyleUri)
        }
        else {
            Timber.d("skip setting new mapStyle as it is already set")
        }
    }

    /**
     * Builds all per-view machinery for a freshly attached `MapView`: viewport data source,
     * debugger, navigation camera, point annotations, gesture and click handlers, and the four
     * collectors of navigation data. Subclasses overriding it should call it, because `viewPort`,
     * `navCam` and the collectors are created only here.
     */
    open fun onViewAttached(mapView: MapView) {
        Timber.tag(className).d("onViewAttached")

        val mapboxMap = mapView.getMapboxMap()

        // A new data source per attach; it is the single source of camera frames shared by
        // `navCam` and by all follow, overview and zoom overrides below.
        viewPort = MapboxNavigationViewportDataSource(mapboxMap)
        // With pitch zero the following frame is not enlarged to fit more geometry.
        viewPort!!.options.followingFrameOptions.apply {
            maximizeViewableGeometryWhenPitchZero = false
            // A maximum bearing difference of zero disables bearing smoothing, so the camera
            // bearing tracks the location bearing directly.
            bearingSmoothing.maxBearingAngleDiff = 0.0 // disables bearing smoothing
        }
        mapboxDebugger = MapboxNavigationViewportDataSourceDebugger(applicationContext, mapView)
        viewPort!!.debugger = mapboxDebugger

        // The navigation camera animates the map camera between idle, following and overview,
        // using frames produced by `viewPort`.
        navCam = NavigationCamera(
            mapboxMap,
            mapView.camera,
            viewPort!!
        )

        navCam!!.apply {
            // Maps the navigation camera's settled states onto `CameraViewState` and emits them,
            // so camera changes driven by the navigation camera or by gestures reach observers.
            this.registerNavigationCameraStateChangeObserver { navigationCameraState -> // this callback is called once new state is set
                if (!cameraAnimationInProgress) {
                    when (navigationCameraState) {
                        NavigationCameraState.IDLE -> CameraViewState.IDLE
                        NavigationCameraState.FOLLOWING -> CameraViewState.FOLLOWING
                        NavigationCameraState.OVERVIEW -> CameraViewState.OVERVIEW
                        // The transition states map to null, which falls through to the log branch
                        // below and emits nothing; observers see only the final state.
                        NavigationCameraState.TRANSITION_TO_FOLLOWING,
                        NavigationCameraState.TRANSITION_TO_OVERVIEW -> {
                            // ignore the transition states
                            null
                        }
                    }?.let { newCameraViewState ->
                        Timber.d("new camera state observed: ${newCameraViewState.name}")
                        cameraViewState.tryEmit(newCameraViewState)
                    } ?: run {
                        Timber.d("camera is transitioning ... ignoring!")
                    }
                }
                else {
                    Timber.w("ignoring navCamStateChangeObserver, because animation is active")
                }
            }

            // The same debugger is attached to both the viewport and the camera, so `setDebug`
            // toggles the overlay for both.
            this.debugger = mapboxDebugger

            val navCamPlugin = mapView.camera
            // The gestures handler listens to camera animation lifecycle events so that user
            // gestures can interrupt the navigation camera.
            navCamPlugin.addCameraAnimationsLifecycleListener(
                NavigationBasicGesturesHandler(this)
            )
        }

        // `clearAllPointDrawings`, `clearPointDrawing`, `removePoint` and `drawAtPoint` all act on
        // this manager, so points from an earlier attach are not carried over.
        pointAnnotationManager = mapView.annotations.createPointAnnotationManager()

        // Rebuilt here with the current `mapConfig`, replacing the instance made from the default
        // config at construction.
        mapboxApis = MapboxApis(context = applicationContext, mapConfig = mapConfig)

        // Applies the stored interaction flag right away; the style-loaded handler applies part of
        // it again once the style is ready.
        applyMapInteractionEnabled(mapView, mapInteractionEnabled)

        mapboxMap.apply {
            // Converts every Mapbox camera change into the provider's `CameraState` and emits it
            // on the state flow.
            subscribeCameraChanged {
                this@MapboxBaseProvider.cameraState.tryEmit(
                    CameraState(
                        this.cameraState.center.toGeoPoint(),
                        this.cameraState.zoom,
                        this.cameraState.bearing,
                        this.cameraState.pitch))
            }
            // Taps go to `onMapClicked`, which decides asynchronously between selecting a route
            // and reporting a plain point.
            addOnMapClickListener {
                onMapClicked(it, this)
            }
            // A long press reports the point on both the general point event and the long-press
            // event.
            addOnMapLongClickListener {
                pointSelectedEvent.tryEmit(it.toGeoPoint())
                pointSelectedLongPressEvent.tryEmit(it.toGeoPoint())
            }

            // Clicks on features of the `poi-label` layer become `PoiItem` events. The feature
            // must have a `name` property, since it is read with `!!`, and its geometry must be a
            // `Point`. Category, maki and class are optional and passed as null when absent.
            addInteraction(
                ClickInteraction.layer(
                    "poi-label",
                ) { featureSetFeature: FeaturesetFeature<FeatureState>, interactionContext: InteractionContext ->

                    poiSelectedEvent.tryEmit(PoiItem(
                        featureSetFeature.properties.getString("name")!!,
                        interactionContext.coordinateInfo.coordinate.toGeoPoint(),
                        (featureSetFeature.geometry as Point).toGeoPoint(),
                        if (featureSetFeature.properties.has("category")) featureSetFeature.properties.getString("category") else null,
                        if (featureSetFeature.properties.has("maki")) featureSetFeature.properties.getString("maki") else null,
                        if (featureSetFeature.properties.has("class")) featureSetFeature.properties.getString("class") else null))

                    // Returning true marks the click as handled by this interaction.
                    true
                })
        }

        // Only the begin and end of a move gesture are tracked, to drive `mapMoveState`.
        mapboxMap.addOnMoveListener(object : OnMoveListener {
            override fun onMove(detector: MoveGestureDetector): Boolean {
                // Returning false lets the map continue to apply the pan itself.
                return false
            }

            override fun onMoveBegin(detector: MoveGestureDetector) {
                mapMoveState.tryEmit(true)
            }

            override fun onMoveEnd(detector: MoveGestureDetector) {
                mapMoveState.tryEmit(false)
            }
        })

        // The four collectors below run until `onViewDetached` cancels the scope's children.
        // `filterNotNull` skips null values, so an initial null in a service flow never reaches
        // the observers.
        scope.launch {
            navigationService.location.filterNotNull().collect {
                locationObserver(it)
            }
        }

        scope.launch {
            navigationService.currentRawLocation.filterNotNull().collect {
                rawLocationObserver(it)
            }
        }

        scope.launch {
            navigationService.mapboxRouteProgress.filterNotNull().collect {
                routeProgressObserver(it)
            }
        }

        scope.launch {
            navigationService.routes.filterNotNull().collect {
                routesObserver(it)
            }
        }
    }

    /**
     * Toggles every touch gesture the gestures plugin offers. `mapInteractionEnabled` and the
     * initial attach use this, keeping panning, zooming, rotating and tilting consistent.
     */
    private fun applyMapInteractionEnabled(mapView: MapView, enabled: Boolean) {
        mapView.mapboxMap.gesturesPlugin {
            scrollEnabled = enabled
            pinchToZoomEnabled = enabled
            rotateEnabled = enabled
            pitchEnabled = enabled
            doubleTapToZoomInEnabled = enabled
            doubleTouchToZoomOutEnabled = enabled
            quickZoomEnabled = enabled
        }
    }

    /**
     * Order matters: the view reference is stored before `onViewAttached` runs, because methods
     * called from there and the style-loaded handler read `mapView` rather than a parameter.
     */
    private fun attachView(mapView: MapView) {
        Timber.tag(className).d("attachView")
        // `viewAttached` becomes true before the per-view setup runs.
        viewAttached.tryEmit(true)
        this.mapView = mapView

        onViewAttached(mapView)
    }

    @SuppressLint("Lifecycle")
    override fun detachView() {
        Timber.tag(className).d("detachView")

        mapView?.onDestroy()

        // The lambda parameter shadows the field, so `onViewDetached` still receives the view
        // after the field has been set to null.
        mapView?.let { mapView ->
            Timber.tag(className).d("detachView destroy mapView")
            this.mapView = null
            viewAttached.tryEmit(false)
            viewReady.tryEmit(false)

            onViewDetached(mapView)
        }
    }

    /**
     * Releases the per-view objects made in `onViewAttached` and stops the location, progress and
     * route collectors. Subclasses overriding it should call it so those coroutines do not keep
     * running.
     */
    open fun onViewDetached(mapView: MapView) {
        Timber.tag(className).d("onViewDetached")
        Timber.tag(className).d("onViewDetached destroy viewPort, navCam, pointAnnotationManager")

        // Dropping `viewPort` and `navCam` turns all camera methods into no-ops until the next
        // attach, since they use safe calls.
        viewPort = null // destroy this explicitly
        navCam = null
        pointAnnotationManager = null
        circleAnnotationManager = null
        accuracyAnnotation = null

        // Cancels only the children, so the scope's own `Job` stays active and `onViewAttached`
        // can launch new collectors later.
        scope.coroutineContext.cancelChildren()
    }

    /**
     * Creates a `MapView` with a fixed set of Mapbox plugins, the chosen style and camera, and a
     * style-loaded handler. The handler finishes setup once the style is ready: label
     * localization, gestures, location provider and puck visibility.
     */
    private fun createMapView(
        context: Context,
        options: CreateMapOptions,
    ): MapView {
        // The render target is a texture view unless `shouldUseSurfaceView` is true.
        val textureView = !shouldUseSurfaceView
        Timber.d("using textureView: $textureView")

        // A plain map lookup: a style missing from `mapStyleUris` gives null here instead of the
        // fallback used by `setMapStyle`.
        val uri = config.mapStyleUris[options.mapStyle]

        /**
         * attribution and logo plugins are only added when attribution is requested
         */
        val plugins = listOfNotNull(
            Plugin.Mapbox("MAPBOX_CAMERA_PLUGIN_ID"),
            Plugin.Mapbox("MAPBOX_GESTURES_PLUGIN_ID"),
            Plugin.Mapbox("MAPBOX_LOCATION_COMPONENT_PLUGIN_ID"),
            Plugin.Mapbox("MAPBOX_ANNOTATION_PLUGIN_ID"),
            Plugin.Mapbox("MAPBOX_LIFECYCLE_PLUGIN_ID"),
            Plugin.Mapbox("MAPBOX_MAP_OVERLAY_PLUGIN_ID"),
            Plugin.Mapbox("MAPBOX_VIEWPORT_PLUGIN_ID"),
            if (options.withAttribution)
                Plugin.Mapbox("MAPBOX_ATTRIBUTION_PLUGIN_ID")
            else
                null,

            if (options.withAttribution)
                Plugin.Mapbox("MAPBOX_LOGO_PLUGIN_ID")
            else
                null,
        )

        // Plugins left out of this list are not available on the created view.
        val mapInitOptions = MapInitOptions(context = context, cameraOptions = options.cameraOptions, plugins = plugins, styleUri = uri, textureView = textureView)

        val cMapView = MapView(context, mapInitOptions)

        cMapView.mapboxMap.apply {

            // Loading errors whose message contains "Not allowed" are not logged; all other errors
            // are logged.
            subscribeMapLoadingError {
                if (!it.message.contains("Not allowed")) {
                    Timber.e("map loading error: $it")
                }
            }

            // Runs on every style load, including loads started by `setMapStyle`. This handler
            // reads the `mapView` field, not `cMapView`, so its setup steps reach the map only
            // once `attachView` has stored this view.
            subscribeStyleLoaded {
                // `viewReady` being true means setup for the current style already ran.
                // `setMapStyle` clears it before loading, so a genuinely new style is set up
                // again.
                if (viewReady.value) {
                    Timber.d("style loaded again -> ignoring")
                    return@subscribeStyleLoaded
                }

                // Labels are localized to the first locale of the given context's configuration.
                mapView?.mapboxMap?.getStyle { style ->
                    val locale = context.resources.configuration.locales[0]
                    style.localizeLabels(locale)
                }

                Timber.d("map loaded")
                viewReady.tryEmit(true)

                // Only scroll, pinch, rotate and pitch follow `mapInteractionEnabled` here; the
                // double-tap and quick-zoom settings are left as they were.
                mapView?.mapboxMap?.gesturesPlugin {
                    scrollEnabled = mapInteractionEnabled
                    pinchToZoomEnabled = mapInteractionEnabled
                    rotateEnabled = mapInteractionEnabled
                    pitchEnabled = mapInteractionEnabled
                }

                // Connects the puck to `navigationLocationProvider`, which both location observers
                // feed.
                mapView?.location?.setLocationProvider(navigationLocationProvider)

                mapView?.location?.updateSettings {
                    enabled = locationPuckEnabled
                }
            }
        }

        return cMapView
    }

    /**
     * Inputs for building a `MapView`. Attribution and logo plugins are included only when
     * `withAttribution` is true.
     */
    data class CreateMapOptions(
        val cameraOptions: CameraOptions? = null,
        val mapStyle: MapStyle,
        val withAttribution: Boolean = false,
    )

    /**
     * Builds camera options from an optional center and a zoom; with a null center the map starts
     * at its own default position.
     */
    protected open fun createMapView(
        context: Context,
        mapStyle: MapStyle,
        center: GeoPoint?,
        zoom: Double,
        withAttribution: Boolean,
    ): MapView {
        Timber.tag(className).d("createMapView mapStyle=$mapStyle")
        return createMapView(context = context, options = CreateMapOptions(
            cameraOptions = CameraOptions.Builder()
                .center(center?.toMapboxPoint())
                .zoom(zoom).build(),
            mapStyle = mapStyle,
            withAttribution = withAttribution,
        ))
    }

    /**
     * Creates the view, attaches it, and returns the same instance for the caller to place in its
     * layout.
     */
    override fun createAndAttachView(
        context: Context,
        mapStyle: MapStyle,
        center: GeoPoint?,
        zoom: Double,
        withAttribution: Boolean,
    ): View {
        val mapView = createMapView(context, mapStyle, center, zoom, withAttribution)
        attachView(mapView)
        return mapView
    }

    /**
     * Takes a bitmap snapshot of the attached map, optionally first fitting the camera to `rect`
     * without animation. It throws when no view is attached.
     */
    override suspend fun capture(rect: GeoRect?, padding: RectPadding): Bitmap? {
        val mapView = mapView ?: throw Exception("mapView not initialized")
        // The fixed 100 ms pause gives the camera change time to render before the snapshot is
        // taken.
        rect?.let {
            centerBox(rect, padding)
            delay(100)
        }
        // The `resumed` flag makes sure the continuation resumes at most once, since resuming
        // twice throws an `IllegalStateException`. The returned bitmap may be null if the snapshot
        // fails.
        return suspendCoroutine { cont ->
            var resumed = false
            mapView.snapshot { bitmap ->
                if (!resumed) {
                    resumed = true
                    cont.resume(bitmap)
                }
            }
        }
    }

    /**
     * Removes the layer and source that `drawLine` created for `lineId`. Each is removed only if
     * it exists, so clearing an unknown or already cleared line is harmless.
     */
    override suspend fun clearLine(lineId: String) {
        val layerId = "layer-$lineId"
        val sourceId = "source-$lineId"

        // Suspends until the style callback has run, so after return the line is no longer part of
        // the style.
        suspendCoroutine<Unit> { continuation ->
            mapView?.mapboxMap?.getStyle { style ->
                if (style.getLayer(layerId) != null) {
                    style.removeStyleLayer(layerId)
                }
                if (style.getSource(sourceId) != null) {
                    style.removeStyleSource(sourceId)
                }
                continuation.resume(Unit)
            } ?: continuation.resume(Unit)
        }
    }

    /**
     * Draws a polyline as a GeoJSON source plus a line layer named after `lineId`. The ids are not
     * checked first, so drawing the same `lineId` again without `clearLine` asks the style to add
     * an id that already exists.
     */
    override suspend fun drawLine(coordinates: List<GeoPoint>, lineId: String, lineColor: String,
        lineOpacity: Double, lineWidth: Double, offset: Double)
    {
        /**
         * converting from com.pelverix.navigation.common.geo.GeoPoint to com.mapbox.geojson.Point
         */
        val coordinatesAsPoints = coordinates.map { it.toMapboxPoint() }

        // At least two coordinates are needed for a visible line.
        val geometry = LineString.fromLngLats(coordinatesAsPoints)

        val layerId = "layer-$lineId"
        val sourceId = "source-$lineId"

        // Suspends until the source and layer have been added to the loaded style.
        suspendCoroutine<Unit> { continuation ->
            mapView?.mapboxMap?.getStyle { style ->
                style.addSource(geoJsonSource(id = sourceId) {
                    geometry(geometry)
                    // The source holds tiles up to zoom 16 and simplifies geometry with tolerance
                    // 0.4. Detail beyond zoom 16 is derived from those tiles.
                    maxzoom(16)
                    tolerance(0.4)
                })

                style.addLayer(lineLayer(layerId, sourceId) {
                    // The line is visible only between zoom 11 and 22, so at city-wide zoom levels
                    // below 11 it is hidden.
                    val layerMinZoom = 11.0
                    val layerMaxZoom = 22.0

                    minZoom(layerMinZoom)
                    maxZoom(layerMaxZoom)
                    lineJoin(LineJoin.MITER)
                    lineCap(LineCap.ROUND)

                    lineColor(lineColor)
                    lineOpacity(lineOpacity)
                    lineWidth(lineWidth)

                    // Only positive offsets are applied, so a zero or negative offset leaves the
                    // line centered on its coordinates.
                    if (offset > 0) {
                        lineOffset(offset)
                    }
                })

                continuation.resume(Unit)
            } ?: continuation.resume(Unit)
        }
    }

    /**
     * Pins `annotationView` to the route line geometry with overlap disabled. By default the map
     * may place the view on any side of the line. With `onlyAboveLine` true it is only anchored by
     * its bottom edge, which places it above the line.
     */
    override fun addRouteAnnotation(annotationView: View, routePoints: List<GeoPoint>, onlyAboveLine: Boolean) {
        mapView?.viewAnnotationManager?.let { viewAnnotationManager ->
            val routePointsInMapboxPoint = routePoints.map { it.toMapboxPoint() }
            val viewAnnotationOptionsBuilder = ViewAnnotationOptions.Builder()
            viewAnnotationOptionsBuilder.geometry(com.mapbox.geojson.LineString.fromLngLats(routePointsInMapboxPoint))

            // The anchors are listed in order of preference for placement along the line.
            if (onlyAboveLine.not()) {
                viewAnnotationOptionsBuilder
                    .annotationAnchors(
                        { anchor(ViewAnnotationAnchor.BOTTOM) },
                        { anchor(ViewAnnotationAnchor.TOP) },
                        { anchor(ViewAnnotationAnchor.LEFT) },
                        { anchor(ViewAnnotationAnchor.RIGHT) },
                        { anchor(ViewAnnotationAnchor.BOTTOM_LEFT) },
                        { anchor(ViewAnnotationAnchor.BOTTOM_RIGHT) },
                        { anchor(ViewAnnotationAnchor.TOP_LEFT) },
                        { anchor(ViewAnnotationAnchor.TOP_RIGHT) },
                    )
            }
            else {
                viewAnnotationOptionsBuilder.annotationAnchors({ anchor(ViewAnnotationAnchor.BOTTOM) })
            }

            // With overlap disabled, the map may hide an annotation that would collide with
            // another.
            viewAnnotationOptionsBuilder.allowOverlap(false)

            val viewAnnotationOptions = viewAnnotationOptionsBuilder.build()

            viewAnnotationManager.addViewAnnotation(
                view = annotationView,
                options = viewAnnotationOptions,
            )
        }
    }

    /**
     * Fits the camera to all four corners of `box` with bearing and pitch reset to zero and the
     * given padding. It throws when no view is attached.
     */
    override fun centerBox(box: GeoRect, padding: RectPadding, animate: Boolean) {
        val mapView = mapView ?: throw Exception("mapview not initialized")
        val mapboxMap = mapView.mapboxMap
        val cameraPadding = EdgeInsets(padding.top, padding.left, padding.bottom, padding.right)

        // The camera for the corners is computed asynchronously and applied through
        // `updateCamera`, animated or instant.
        mapboxMap.cameraForCoordinates(
            listOf(
                box.northEast.toMapboxPoint(),
                box.southWest.toMapboxPoint(),
                box.southEast.toMapboxPoint(),
                box.northWest.toMapboxPoint(),
            ),
            CameraOptions.Builder()
                .bearing(0.0)
                .pitch(0.0)
                .build(),
            cameraPadding,
            null,
            null,
        ) { cameraOptions ->
            updateCamera(cameraOptions, animate)
        }
    }

    /**
     * Centers on `location` at `zoomLevel`, or at zoom 15 when none is given. A null `rectPadding`
     * sets no padding, so the map keeps its current padding.
     */
    override fun centerTo(
        location: GeoPoint,
        zoomLevel: Double?,
        animate: Boolean,
        rectPadding: RectPadding?,
    ) {
        updateCamera(
            CameraOptions.Builder()
                .center(location.toMapboxPoint())
                .zoom(zoomLevel ?: 15.0)
                .padding(rectPadding?.let {
                    EdgeInsets(
                        rectPadding.top,
                        rectPadding.left,
                        rectPadding.bottom,
                        rectPadding.right
                    )
                })
                .build(),
            animate,
        )
    }

    /**
     * Removes every point annotation and every click listener registered through `drawAtPoint`.
     */
    override fun clearAllPointDrawings() {
        pointAnnotationManager?.deleteAll()
        pointAnnotationManager?.clickListeners?.clear()
    }

    /**
     * Deletes all point annotations whose id equals `id`; a null id or an unknown id changes
     * nothing.
     */
    override fun clearPointDrawing(id: String?) {
        id?.let {
            pointAnnotationManager?.annotations?.filter { it.id == id }?.forEach { pointAnnotation ->
                pointAnnotationManager?.delete(pointAnnotation)
            }
        }
    }

    /**
     * Converts a radius in meters into screen pixels for the given latitude and zoom; the zoom is
     * truncated to an integer before use. For example, 50 m at latitude 0 and zoom 15.7 uses 2^15
     * = 32768, giving 78271.52 / 32768 ≈ 2.389 per pixel and a radius of about 20.9 px.
     */
    fun calculateRadiusInPixels(accuracyMeters: Float, latitude: Double, zoomLevel: Double): Double {
        // The cosine term grows the result at higher latitudes: at 60° it is 0.5, which doubles
        // the pixel radius compared with the equator.
        return accuracyMeters / (cos(latitude * Math.PI / 180) * 78271.52 / (1 shl zoomLevel.toInt()))
    }

    /**
     * Shows a translucent circle around `location` whose pixel radius matches `accuracy` meters at
     * the current zoom. The radius is computed when drawn, so it changes on zoom only when this
     * method is called again.
     */
    override fun drawAccuracyRing(location: GeoPoint, accuracy: Double, accColor: String, accBorderColor: String) {
        mapView?.let { mapView ->

            if (circleAnnotationManager == null) {
                // The circle manager is created lazily on the first call and then reused.
                circleAnnotationManager = mapView.annotations.createCircleAnnotationManager()
            }

            // Accuracies of 20 m or less remove all circles, and 21 m draws one.
            // `accuracyAnnotation` is dropped after such a removal, so a later draw recreates it.
            if (accuracy > 20) {
                val circleRadius = calculateRadiusInPixels(
                    accuracyMeters = accuracy.toFloat(),
                    latitude = location.latitude,
                    zoomLevel = mapView.mapboxMap.cameraState.zoom
                )

                // The first call creates the annotation; later calls move and resize the same one,
                // which avoids flicker from deleting and recreating it.
                when (accuracyAnnotation) {
                    null -> circleAnnotationManager?.create(
                        CircleAnnotationOptions()
                            .withPoint(Point.fromLngLat(location.longitude, location.latitude))
                            .withCircleRadius(circleRadius)
                            .withCircleColor(accColor)
                            .withCircleOpacity(0.2)
                            .withCircleStrokeColor(accBorderColor)
                            .withCircleStrokeWidth(1.0)
                            .withCircleStrokeOpacity(0.95)
                    )?.also {
                        accuracyAnnotation = it
                    }
                    else -> {
                        accuracyAnnotation?.let {
                            it.point = Point.fromLngLat(location.longitude, location.latitude)
                            it.circleRadius = circleRadius

                            circleAnnotationManager?.update(it)
                        }
                    }
                }
            } else {
                // hide the accuracy circle when the accuracy radius is small
                circleAnnotationManager?.deleteAll()
                accuracyAnnotation = null
            }
        }
    }

    /**
     * Adds a bitmap icon at `location` and returns the new annotation id, or null when no view is
     * attached. The `id` argument must be a string or null; it is parsed as JSON and stored as the
     * annotation's data.
     */
    override fun drawAtPoint(id: Any?, location: GeoPoint, bitmap: Bitmap, xOffset: Double, yOffset: Double, anchor: IconAnchor, onClick: (Any?) -> Unit): String? {
        Timber.d("drawAtPoint")

        // An icon offset of `xOffset`, `yOffset` shifts the icon relative to the anchor point
        // chosen below.
        val pointAnnotation = pointAnnotationManager?.create(PointAnnotationOptions()
            .withData(JsonParser.parseString(id as String? ?: ""))
            .withPoint(location.toMapboxPoint())
            .withIconImage(bitmap)
            .withIconAnchor(when (anchor) {
                IconAnchor.BOTTOM -> com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor.BOTTOM
                IconAnchor.BOTTOM_LEFT -> com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor.BOTTOM_LEFT
                IconAnchor.BOTTOM_RIGHT -> com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor.BOTTOM_RIGHT
                IconAnchor.CENTER -> com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor.CENTER
                IconAnchor.LEFT -> com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor.LEFT
                IconAnchor.RIGHT -> com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor.RIGHT
                IconAnchor.TOP -> com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor.TOP
                IconAnchor.TOP_LEFT -> com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor.TOP_LEFT
                IconAnchor.TOP_RIGHT -> com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor.TOP_RIGHT
            })
            .withIconOffset(listOf(xOffset, yOffset)))
        // A listener is added per call to the shared manager and reacts only to this call's
        // annotation. On a click on it, its data is passed as a string to `onClick` unless it is
        // JSON null. Returning true marks the click as handled.
        pointAnnotationManager?.addClickListener(OnPointAnnotationClickListener {
            if (it.id != pointAnnotation?.id) return@OnPointAnnotationClickListener false
            it.getData()?.let { jsonElement ->
                if (jsonElement.isJsonNull.not()) {
                    onClick(jsonElement.asString)
                }
            }
            true
        })
        return pointAnnotation?.id
    }

    /**
     * Renders `routeObjects`, which must all be `NavigationRoute`, on the route line. It also
     * places one annotation view per route at points unique to that route and draws intermediate
     * waypoint icons for the first route. Empty route and view lists together clear routes and
     * annotations instead.
     */
    override fun drawRoutes(
        routeObjects: List<Any>,
        annotationViews: List<View>,
        waypointIcon: Bitmap?,
        onRoutesRendered: () -> Unit,
    ) {
        // Both lists must be empty to clear; routes with no annotation views still take the
        // drawing path.
        if (routeObjects.isEmpty() && annotationViews.isEmpty()) {

            Timber.d("clear routes")

            mapView?.viewAnnotationManager?.let { viewAnnotationManager ->
                viewAnnotationManager.removeAllViewAnnotations()
            }

            // The route line is cleared in a coroutine once the style is available, so the
            // clearing finishes asynchronously after this method returns.
            mapView?.mapboxMap?.getStyle { style ->
                scope.launch {
                    mapboxApis.routeLineApi.clearRouteLine { value ->
                        mapboxApis.routeLineView.renderClearRouteLineValue(style, value)
                    }
                }
            }
            return
        }

        Timber.d("drawRoutes")

        // `require` throws `IllegalArgumentException` if any element is not a `NavigationRoute`.
        val navigationRoutes = routeObjects.filterIsInstance<NavigationRoute>().also { list ->
            require(list.size == routeObjects.size)
        }

        // `onRoutesRendered` is invoked only after the route line view reports the routes as
        // rendered. It is never invoked when no view is attached.
        mapboxApis.routeLineApi.setNavigationRoutes(navigationRoutes) { value ->
            Timber.d("drawRoutes: navigation routes set")

            val mapboxMap = mapView?.mapboxMap
            if (mapboxMap != null) {
                mapboxMap.getStyle { style ->
                    Timber.d("drawRoutes: style loaded")

                    mapboxApis.routeLineView.renderRouteDrawData(
                        style,
                        value,
                        mapboxMap,
                        RoutesRenderedCallback { onRoutesRendered() })
                }
            }
        }

        /**
         * Display alternative route information below the route using ViewAnnotation
         */
        val decodedRoutePoints = navigationRoutes.map { route ->
            route.directionsRoute.geometry()?.let {
                // Route geometry is decoded as a polyline with precision 6; routes without
                // geometry are skipped.
                com.mapbox.geojson.LineString.fromPolyline(it, 6).coordinates()
            }
        }.filterNotNull()
        // Each route keeps only points not already used by an earlier route. Annotations for
        // alternatives thus sit on the parts where they diverge from the primary route rather than
        // on shared sections.
        val uniqueRoutePoints = decodedRoutePoints.removeDuplicates()

        // Previous route annotations are removed before new ones are added, so repeated calls do
        // not pile them up.
        mapView?.viewAnnotationManager?.removeAllViewAnnotations()

        // Annotation views are matched to routes by index; routes without a matching view get no
        // annotation. Clicking a view emits the route's current index in the route line API, which
        // is -1 if the route is no longer set there. The first and last waypoints are dropped when
        // drawing icons, so only intermediate stops are marked.
        navigationRoutes.forEachIndexed { routeIndex, route ->
            val mapboxPoints = uniqueRoutePoints[routeIndex]

            annotationViews.getOrNull(routeIndex)?.setOnClickListener {
                val clickedRouteIndex: Int = mapboxApis
                    .routeLineApi
                    .getNavigationRoutes()
                    .indexOfFirst { route == it }

                routeSelectedEvent.tryEmit(clickedRouteIndex)
            }

            annotationViews.getOrNull(routeIndex)?.let { annotatedView ->
                addRouteAnnotation(
                    annotationView = annotatedView,
                    routePoints = mapboxPoints.map { mapboxPoint ->
                        mapboxPoint.toGeoPoint()
                    }
                )
            }
        }

        /**
         * Display the intermediate waypoints of the first route
         */
        waypointIcon?.let { icon ->
            navigationRoutes.first().waypoints?.drop(1)?.dropLast(1)?.forEach { waypoint ->
                drawAtPoint(
                    location = waypoint.location().toGeoPoint(),
                    bitmap = icon,
                )
            }
        }
    }

    /**
     * Switches the camera to following the rider's direction. Earlier overrides are cleared, then
     * the given pitch, zoom and bearing overrides are applied; null values leave the viewport's
     * default for that property. Without animation the transition is capped at 100 ms.
     */
    override fun followCamera(pitch: Double?, zoom: Double?, bearing: Double?, animate: Boolean) {
        Timber.tag(className).d("followCamera (pitch=$pitch, zoom=$zoom, bearing=$bearing, animate=$animate)")
        // Clearing first means a zoom set by earlier step zooming or `followNorth` does not leak
        // into this follow mode.
        viewPort?.clearFollowingOverrides()
        followingZoomOverridden.tryEmit(false) // reset this

        val followingFrameOptions = viewPort?.options?.followingFrameOptions
        // Restores the stored focal point, which `followNorth` may have replaced with the screen
        // center.
        followingFrameOptions?.focalPoint = focalPoint

        if (animate) {
            navCam?.requestNavigationCameraToFollowing()
        }
        else {
            val navigationCameraTransitionOptions = NavigationCameraTransitionOptions.Builder()
                .maxDuration(100)
                .build()

            navCam?.requestNavigationCameraToFollowing(navigationCameraTransitionOptions, navigationCameraTransitionOptions)
        }
        // Overrides are applied after the transition request. `evaluate()` then recomputes the
        // frame so the running transition picks them up.
        viewPort?.followingPitchPropertyOverride(pitch)
        viewPort?.followingZoomPropertyOverride(zoom)
        viewPort?.followingBearingPropertyOverride(bearing)
        viewPort?.evaluate()

        // Both states are emitted directly instead of waiting for the camera observer, so
        // observers see the new mode at once.
        followingState.tryEmit(FollowingState.RIDER_DIRECTION)
        cameraViewState.tryEmit(CameraViewState.FOLLOWING)
    }

    /**
     * Keeps following the location but with bearing and pitch fixed to 0, centered focal point and
     * no following padding. This does nothing while no viewport exists. `followingState` changes
     * to north-oriented, but `cameraViewState` is not changed here.
     */
    override fun followNorth() {
        Timber.d("setting following camera to north")

        viewPort?.let { viewPort ->
            viewPort.options.followingFrameOptions.apply {
                // Only the viewport options are changed; the stored `focalPoint` is kept for the
                // next `followCamera`.
                focalPoint = FollowingFrameOptions.FocalPoint(x=0.5, y=0.5)
            }
            viewPort.clearFollowingOverrides()
            followingZoomOverridden.tryEmit(false)
            viewPort.followingBearingPropertyOverride(0.0)
            viewPort.followingPitchPropertyOverride(0.0)
            viewPort.followingPadding = EdgeInsets(0.0,0.0,0.0,0.0)
            viewPort.evaluate()

            followingState.tryEmit(FollowingState.NORTH_ORIENTED)
        }
    }

    /**
     * Sets following-mode padding; any negative argument keeps that side's current value, or 0.0
     * when no padding exists. For example, (-1, 20, -1, 100) keeps top, sets left to 20, keeps
     * right and sets bottom to 100. Note the parameter order top, left, right, bottom, while
     * `EdgeInsets` takes top, left, bottom, right.
     */
    override fun followingPadding(top: Double, left: Double, right: Double, bottom: Double) {

        // The current padding is read before the new one is assigned so the sides with negative
        // arguments can keep their old values.
        val followingPadding = viewPort?.followingPadding

        viewPort?.let { viewPort ->
            viewPort.followingPadding = EdgeInsets(
                if (top < 0.0) followingPadding?.top ?: 0.0 else top,
                if (left < 0.0) followingPadding?.left ?: 0.0 else left,
                if (bottom < 0.0) followingPadding?.bottom ?: 0.0 else bottom,
                if (right < 0.0) followingPadding?.right ?: 0.0 else right)
        }
    }

    /**
     * Asks the map to drop caches it can rebuild; no view means nothing to free.
     */
    override fun freeMemory() {
        Timber.d("freeMemory")
        mapView?.mapboxMap?.apply {
            reduceMemoryUse()
        }
    }

    /**
     * Converts a screen rectangle into geographic coordinates using its top-left and bottom-right
     * corners. The resulting `GeoRect` is built from those two points in that order, and the
     * method throws when no view is attached.
     */
    override fun geoRectForScreenCoordinates(rect: Rect): GeoRect {
        mapView?.mapboxMap?.apply {

            val positions = coordinatesForPixels(
                listOf(
                    rect.topLeft,
                    rect.bottomRight,
                ).map {
                    mapboxScreenCoordinate(it)
                }
            )

            return GeoRect(positions[0].toGeoPoint(), positions[1].toGeoPoint())
        } ?: throw Exception("mapView not initialized")
    }

    /**
     * The current camera center as a `GeoPoint`, or null without a view.
     */
    override val center: GeoPoint?
        get() = mapView?.mapboxMap?.cameraState?.center?.let {
            GeoPoint(it.longitude(), it.latitude())
        }

    /**
     * Setting this also updates the attached view; the stored value is applied again by the
     * style-loaded handler.
     */
    override var locationPuckEnabled: Boolean
        get() = _locationPuckEnabled
        set(value) {
            _locationPuckEnabled = value
            mapView?.location?.enabled = value
        }

    /**
     * Stores the flag and applies it to all gestures of the attached view; with no view it is
     * applied on the next attach.
     */
    override var mapInteractionEnabled: Boolean
        get() = _mapInteractionEnabled
        set(value) {
            _mapInteractionEnabled = value
            mapView?.let { applyMapInteractionEnabled(it, value) }
        }

    /**
     * Computes the geographic bounds visible under the current camera, including its padding,
     * bearing and pitch. It throws an `Error` rather than an `Exception` when no view is attached,
     * so `catch (e: Exception)` does not catch it.
     */
    override val visibleBounds: GeoRect
        get() {
            val mapboxMap = mapView?.mapboxMap ?: throw Error("map is not initialized")

            val cameraOptions = CameraOptions.Builder()
                .padding(mapboxMap.cameraState.padding)
                .center(mapboxMap.cameraState.center)
                .bearing(mapboxMap.cameraState.bearing)
                .zoom(mapboxMap.cameraState.zoom)
                .pitch(mapboxMap.cameraState.pitch)
                .build()

            // The returned rectangle is built from the bounds' northeast and southwest corners.
            val coordinateBounds = mapboxMap.coordinateBoundsForCamera(cameraOptions)

            return GeoRect(
                coordinateBounds.northeast.toGeoPoint(),
                coordinateBounds.southwest.toGeoPoint())
        }

    /**
     * Stops the navigation camera from tracking and marks the view as idle with no following mode.
     * The user or explicit camera calls then control the map.
     */
    override fun idleCamera() {
        Timber.tag(className).d("idleCamera")
        navCam?.requestNavigationCameraToIdle()

        followingState.tryEmit(null)
        cameraViewState.tryEmit(CameraViewState.IDLE)
    }

    /**
     * Handles button-style camera moves. Zoom steps keep the current navigation mode and overwrite
     * its zoom. Pans leave follow or overview mode and fly the center by a fraction of the visible
     * area.
     */
    override fun move(cameraMovement: CameraMovement) {
        mapView?.mapboxMap?.let { mapboxMap ->
            val camera = mapboxMap.cameraState ?: return

            when (cameraMovement) {
                CameraMovement.ZOOM_IN,
                CameraMovement.ZOOM_OUT -> {
                    // Zoom steps that arrive while the previous step is still animating are
                    // dropped, so zoom cannot queue up.
                    if (cameraAnimationInProgress) return

                    val newZoom = camera.zoom + (if(cameraMovement == CameraMovement.ZOOM_OUT) -1 else 1) * zoomDelta

                    // Both the following and overview zoom overrides take the new value, so the
                    // zoom stays at that level after returning to either mode.
                    viewPort?.followingZoomPropertyOverride(newZoom)
                    viewPort?.overviewZoomPropertyOverride(newZoom)
                    followingZoomOverridden.tryEmit(true)

                    // The flag is set before `flyTo` starts, because the camera may report state
                    // changes immediately.
                    cameraAnimationInProgress = true
                    mapView?.mapboxMap?.let { mapboxMap ->
                        mapboxMap.flyTo(
                            CameraOptions.Builder()
                                .center(camera.center)
                                .zoom(newZoom)
                                .build(),
                            zoomAnimationOptions,
                            object: Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {
                                    cameraAnimationInProgress = true
                                }

                                // After the zoom animation, the camera is returned to the mode
                                // shown before: following or overview, with a zero-duration
                                // transition. The flag is cleared only when that transition ends.
                                // In idle mode the flag is cleared at once. `onAnimationCancel`
                                // does not clear it.
                                override fun onAnimationEnd(animation: Animator) {
                                    when (cameraViewState.value) {
                                        CameraViewState.FOLLOWING -> {
                                            viewPort?.evaluate()
                                            navCam?.requestNavigationCameraToFollowing(
                                                stateTransitionOptions = NavigationCameraTransitionOptions.Builder()
                                                    .maxDuration(0)
                                                    .build(),
                                                transitionListener = TransitionEndListener {
                                                    cameraAnimationInProgress = false
                                                },
                                            )
                                        }
                                        CameraViewState.OVERVIEW -> {
                                            viewPort?.evaluate()
                                            navCam?.requestNavigationCameraToOverview(
                                                stateTransitionOptions = NavigationCameraTransitionOptions.Builder()
                                                    .maxDuration(0)
                                                    .build(),
                                                transitionListener = TransitionEndListener {
                                                    cameraAnimationInProgress = false
                                                },
                                            )
                                        }
                                        else -> {
                                            cameraAnimationInProgress = false
                                        }
                                    }
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                }

                                override fun onAnimationRepeat(animation: Animator) {
                                }
                            }
                        )
                    }

                }
                else -> {
                    // Pans use the visible bounds of the current camera to scale the step: up and
                    // down move 15% of the latitude span, and left and right move 10% of the
                    // longitude span. For example, with a visible latitude span of 0.02°, `UP`
                    // moves the center north by 0.003°.
                    mapboxMap.coordinateBoundsForCamera(
                        camera.toCameraOptions()
                    )?.let { bounds ->
                        val center = camera.center

                        // rough height (latitude) and width (longitude) of the visible area; perspective is left to coordinateBoundsForCamera()
                        val latitudeSpan = bounds.latitudeSpan()
                        val longitudeSpan = bounds.longitudeSpan()

                        val newCameraViewCenter = when (cameraMovement) {
                            CameraMovement.UP -> Point.fromLngLat(
                                center.longitude(),
                                center.latitude() + latitudeSpan * 0.15)
                            CameraMovement.DOWN -> Point.fromLngLat(
                                center.longitude(),
                                center.latitude() + latitudeSpan * -0.15)
                            CameraMovement.LEFT -> Point.fromLngLat(
                                center.longitude() + longitudeSpan * -0.1,
                                center.latitude())
                            CameraMovement.RIGHT -> Point.fromLngLat(
                                center.longitude() + longitudeSpan * 0.1,
                                center.latitude())
                            else -> center
                        }

                        // The new center is applied with `flyTo` using the library's default
                        // animation, and the current zoom is kept.
                        idleCamera() // a manual move leaves the following/overview state
                        mapView?.mapboxMap?.let { mapboxMap ->
                            mapboxMap.flyTo(
                                CameraOptions.Builder()
                                    .center(newCameraViewCenter)
                                    .zoom(camera.zoom)
                                    .build()
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears following overrides and following mode, then asks the navigation camera for overview.
     * `evaluate()` then computes the overview frame from the route data the viewport has.
     */
    override fun overviewCamera() {
        Timber.tag(className).d("overviewCamera")
        viewPort?.clearFollowingOverrides()
        followingZoomOverridden.tryEmit(false)

        followingState.tryEmit(null)

        navCam?.requestNavigationCameraToOverview()
        viewPort?.evaluate()
        cameraViewState.tryEmit(CameraViewState.OVERVIEW)
    }

    /**
     * Sets overview-mode padding with the same rules as `followingPadding`: negative arguments
     * keep the current side, and the parameter order is top, left, right, bottom.
     */
    override fun overviewPadding(top: Double, left: Double, right: Double, bottom: Double) {
        val overviewPadding = viewPort?.overviewPadding

        viewPort?.let { viewPort ->
            viewPort.overviewPadding = EdgeInsets(
                if (top < 0.0) overviewPadding?.top ?: 0.0 else top,
                if (left < 0.0) overviewPadding?.left ?: 0.0 else left,
                if (bottom < 0.0) overviewPadding?.bottom ?: 0.0 else bottom,
                if (right < 0.0) overviewPadding?.right ?: 0.0 else right)
        }
    }

    /**
     * Deletes the point annotation with this id; `first` throws `NoSuchElementException` if no
     * annotation has it.
     */
    override fun removePoint(id: String) {
        pointAnnotationManager?.apply {
            pointAnnotationManager?.delete(this.annotations.first { it.id == id })
        }
    }

    /**
     * Removes a single view annotation, for example one added by `addRouteAnnotation`.
     */
    override fun removeViewAnnotation(annotationView: View) {
        mapView?.viewAnnotationManager?.removeViewAnnotation(annotationView)
    }

    /**
     * Restores the default zoom behavior. In free drive, with navigation set up but no routes, the
     * following zoom is pinned to 16. Otherwise, including when no navigation instance exists, the
     * zoom override is removed so the viewport picks the zoom itself.
     */
    override fun resetZoom() {
        Timber.d("resetZoom")
        followingZoomOverridden.tryEmit(false) // reset this

        // A null `mapboxNavigation` skips this block and falls through to clearing the override.
        mapboxNavigation?.navigationRoutes?.let { navigationRoutes ->
            if (navigationRoutes.isEmpty()) {
                Timber.d("resetZoom during free drive -> (re)set zoom level to 16")

                // free drive -> resetting zoom level to 16
                viewPort?.followingZoomPropertyOverride(16.0)
                viewPort?.evaluate()
                return
            }
        }

        Timber.d("resetZoom during active navigation -> reset zoom level")

        viewPort?.followingZoomPropertyOverride(null)
        viewPort?.evaluate()
    }

    /**
     * Unlike `mapInteractionEnabled`, this does not update the stored flag. The next style load
     * applies the stored value again to scroll, pinch, rotate and pitch.
     */
    override fun setAllGesturesEnabled(enabled: Boolean) {
        mapView?.mapboxMap?.gesturesPlugin {
            scrollEnabled = enabled
            pinchToZoomEnabled = enabled
            rotateEnabled = enabled
            pitchEnabled = enabled
            doubleTapToZoomInEnabled = enabled
            doubleTouchToZoomOutEnabled = enabled
            quickZoomEnabled = enabled
        }
    }

    /**
     * Animates only the bearing; center, zoom and pitch stay as they are.
     */
    override fun setBearing(bearing: Double) {
        mapView?.camera?.flyTo(
            CameraOptions.Builder()
                .bearing(bearing)
                .build()
        )
    }

    /**
     * Toggles the viewport debugger overlay, then re-evaluates so the change shows without waiting
     * for the next location.
     */
    override fun setDebug(debug: Boolean) {
        mapboxDebugger?.enabled = debug
        viewPort?.evaluate()
    }

    /**
     * Stores the focal point and applies it to the current viewport. It takes effect on the next
     * `evaluate()`, which the location observers trigger on each update.
     */
    override fun setFocalPoint(x: Double, y: Double) {
        focalPoint = FollowingFrameOptions.FocalPoint(x=x, y=y)
        val followingFrameOptions = viewPort?.options?.followingFrameOptions
        followingFrameOptions?.focalPoint = focalPoint
    }

    /**
     * Draws polygons as a styled overlay under an id-based source, image and up to three layers.
     * Each call first removes what a previous call with the same id added, so the overlay is
     * replaced, not stacked. Null or empty polygons, or a null `drawingType`, only remove it. It
     * throws when no view is attached.
     */
    override fun setMapOverlay(polygons: List<GeoPolygon>?, drawingType: DrawingType?, minZoomLevel: Double?, id: String?) {
        val mapView = this.mapView ?: throw Exception("mapView not initialized")
        // Without an id all overlays share the name "overlay", so such calls replace each other.
        val id_ = id ?: "overlay"
        val sourceId = "source-$id_"
        val layerId = "layer-$id_"
        val imageId = "image-$id_"
        val firstLayerId = "$layerId-first"
        val secondLayerId = "$layerId-second"
        val thirdLayerId = "$layerId-third"

        // Pattern images are named by index; only index 0 is used and removed by `clear`.
        fun imageId(i: Int) = "$imageId-$i"

        // Removes all three possible layers, the source and image 0 whether or not they exist, so
        // switching drawing types between calls leaves no stale layers.
        fun clear(style: Style) {
            style.removeStyleLayer(firstLayerId)
            style.removeStyleLayer(secondLayerId)
            style.removeStyleLayer(thirdLayerId)
            style.removeStyleSource(sourceId)
            style.removeStyleImage(imageId(0))
        }

        if (polygons != null && polygons.isNotEmpty() && drawingType != null) {

            val multiPolygon = MultiPolygon.fromPolygons(
                polygons.map { geoPolygon ->
                    geoPolygon.toMapboxPolygon()
                }
            )

            val source = geoJsonSource(sourceId) {
                geometry(multiPolygon)
            }

            // The hatch drawing types need the diagonal hatch drawable as a 40 by 40 bitmap for
            // `fillPattern`. If the drawable cannot be loaded, the list is empty and no image is
            // registered.
            val images = when (drawingType) {
                DrawingType.DiagonalHatch,
                DrawingType.OrangeFilledLight -> // hatch pattern image used by the fill layer
                    listOfNotNull(
                        ContextCompat.getDrawable(applicationContext, com.pelverix.navigation.core.R.drawable.diagonal_hatch)
                            ?.toBitmap(width = 40, height = 40)
                    )
                else -> listOf()
            }

            // Each drawing type maps to layer definitions; layers are added in list order, so
            // later entries are drawn above earlier ones.
            val layers = when (drawingType) {
                DrawingType.BlackOutline -> listOf(
                    lineLayer(firstLayerId, sourceId) {
                        lineColor("black")
                        lineWidth(2.0)
                    }
                )
                DrawingType.WhiteOutline -> listOf(
                    lineLayer(firstLayerId, sourceId) {
                        lineColor("white")
                        lineWidth(2.0)
                    }
                )
                DrawingType.OrangeFilled -> listOf(
                    lineLayer(firstLayerId, sourceId) {
                        lineColor("#F37C2A")
                        lineWidth(2.0)
                    },
                    fillLayer(secondLayerId, sourceId) {
                        fillOpacity(0.2)
                        fillColor("#F37C2A")
                    },
                )
                DrawingType.OrangeFilledLight -> listOf(
                    fillLayer(thirdLayerId, sourceId) {
                        fillOpacity(1.0)
                        fillOpacity(0.25)
                        fillPattern(imageId(0))
                    },
                    lineLayer(firstLayerId, sourceId) {
                        lineColor("#F37C2A")
                        lineWidth(1.0)
                        lineOpacity(0.3)
                    },
                    fillLayer(secondLayerId, sourceId) {
                        fillColor("#F37C2A")
                        fillOpacity(0.2)
                    },
                )
                DrawingType.DiagonalHatch -> listOf(
                        fillLayer(firstLayerId, sourceId) {
                            fillOpacity(1.0)
                            fillColor("#F37C2A")
                            fillPattern(imageId(0))
                        },
                        lineLayer(secondLayerId, sourceId) {
                            lineWidth(1.0)
                            lineColor("#F37C2A")
                            lineOpacity(0.3)
                        },
                        fillLayer(thirdLayerId, sourceId) {
                            fillColor("#F37C2A")
                            fillOpacity(0.2)
                        },
                )

            }

            // A minimum zoom hides every layer of the overlay below that zoom level.
            if (minZoomLevel != null) {
                layers.forEach {
                    it.minZoom(minZoomLevel)
                }
            }

            // Inside the style callback the old overlay is removed before the image, source and
            // layers are added. That order makes the ids free again and registers the pattern
            // image before any layer that uses it.
            mapView.mapboxMap.getStyle { style ->
                clear(style)

                images.forEachIndexed { i, image ->
                    style.addImage(imageId(i), image)
                }

                style.addSource(source)
                layers.forEach {
                    style.addLayer(it)
                }
            }
        }
        else {
            mapView.mapboxMap.getStyle { style ->
                clear(style)
            }
        }
    }

    /**
     * Animates only the zoom; center, bearing and pitch stay as they are.
     */
    override fun setZoom(zoom: Double) {
        mapView?.camera?.flyTo(
            CameraOptions.Builder()
                .zoom(zoom)
                .build()
        )
    }

    /**
     * Replaces the location puck with a 2D puck built from the given images; any null image is
     * left out of the new puck. A null `bearingEnabled` keeps the current bearing setting.
     */
    override fun updatePuck(
        puckImage: Bitmap?,
        bearingImage: Int?,
        shadowImage: Int?,
        bearingEnabled: Boolean?
    ) {
        mapView?.location?.updateSettings {
            locationPuck = LocationPuck2D(
                topImage = puckImage?.let { ImageHolder.from(it) },
                bearingImage = bearingImage?.let { ImageHolder.from(it) },
                shadowImage = shadowImage?.let { ImageHolder.from(it) },
            )
            bearingEnabled?.let { puckBearingEnabled = it }
        }
    }

    /**
     * Applies camera options with a 200 ms fly animation or instantly. Without an attached view,
     * nothing happens.
     */
    private fun updateCamera(cameraOptions: CameraOptions, animate: Boolean) {
        if (animate) {
            mapView?.mapboxMap?.let { mapboxMap ->
                mapboxMap.flyTo(
                    cameraOptions,
                    MapAnimationOptions.Builder().apply {
                        duration(200)
                        startDelay(0)
                    }.build()
                )
            }
        }
        else {
            mapView?.mapboxMap?.setCamera(cameraOptions)
        }
    }

    /**
     * Trims the traveled part of the route line to `location`. Rendering uses the style only if it
     * is already loaded, so updates during a style load are dropped.
     */
    private fun updateRouteLine(location: Location) {
        /**
         * The traveled part of the route line is updated with the current user location
         * and rendered on the current style.
         */
        val value = mapboxApis.routeLineApi.updateTraveledRouteLine(location.toPoint())
        mapView?.mapboxMap?.style?.let { style ->
            mapboxApis.routeLineView.renderRouteLineUpdate(style, value)
        }
    }

    /**
     * Checks whether a tap hit a drawn route within `routeSelectionPaddingDp` converted to pixels.
     * A route hit emits that route's index; a miss emits the tapped point. The result arrives
     * asynchronously.
     */
    private fun onMapClicked(point: Point, mapboxMap: MapboxMap): Boolean {
        mapboxApis.routeLineApi.findClosestRoute(
            point,
            mapboxMap,
            applicationContext.dpToPx(mapConfig.routeSelectionPaddingDp).toFloat(),
        ) {
            it.value?.navigationRoute?.let { route ->
                val index: Int = mapboxApis
                    .routeLineApi
                    .getNavigationRoutes()
                    .indexOfFirst { route == it }

                // A route found near the tap but not among the API's current routes emits nothing
                // and only logs.
                if (index == -1) {
                    Timber.e("clicked route is not part of navigation routes")
                } else {
                    routeSelectedEvent.tryEmit(index)
                }
            } ?: run {
                pointSelectedEvent.tryEmit(point.toGeoPoint())
            }
            return@findClosestRoute
        }

        // Returning false leaves the tap unconsumed, so other click listeners on the map still
        // receive it.
        return false
    }

    /**
     * Removes every point that already occurred earlier in any of the lists,
     * so each point is kept only once across all lists.
     */
    private fun <T> List<List<T>>.removeDuplicates(): List<List<T>> {
        // `seen` is shared across all sublists, so a point kept in an earlier list is removed from
        // every later one. For example, [[A, B, C], [A, D, C]] becomes [[A, B, C], [D]].
        val seen = mutableSetOf<T>()
        val result = mutableListOf<List<T>>()
        for (sublist in this) {
            // `seen.add` returns true only for a first occurrence, so the filter keeps each point
            // where it first appears and drops repeats, including repeats within one sublist.
            val filteredSublist = sublist.filter { seen.add(it) }
            result.add(filteredSublist)
        }
        return result
    }
}
