/*
 * Runs the route planning screen. It turns a planner request (a selection of points, a saved
 * route's JSON, or a GPX track) into a RouteRequest, computes a primary route and its alternatives
 * through the Rx router, draws them on the map and feeds them to the bottom sheet. Waypoint edits
 * arrive through RoutePlannerModel.observe and go to recomputeRoute, which builds a new request
 * for updateRouteRequest; that method alone resets map, markers and sheet state and starts a
 * compute, and the compute callbacks fill them back in. UI state is exposed as LiveData and
 * one-shot events as signaling LiveData. While the owner is resumed, the camera is fitted by
 * combining the view index, the view sizes and a growing bounding box. computeDisposable holds
 * only the running compute and is cleared before each new one, while compositeDisposable holds the
 * long-lived subscriptions, most of them added in initReady.
 */
package com.brilabex.navi.routescreen.viewmodel

import com.brilabex.navi.utils.fragments.FragmentResult
import android.Manifest
import android.annotation.SuppressLint
import android.view.View

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.collection.SparseArrayCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.gson.Gson
import com.brilabex.navi.R
import com.brilabex.navi.favorites.dialog.viewmodel.getDefaultFavoriteTitleSubtitle
import com.brilabex.navi.feature.FeaturesManager
import com.brilabex.navi.gesture.MapGesture
import com.brilabex.navi.gesture.clicks
import com.brilabex.navi.gesture.moves
import com.brilabex.navi.gesture.scales
import com.brilabex.navi.gps.OpenGpsConnectionHelper
import com.brilabex.navi.interaction.AutoCloseCountDownTimer
import com.brilabex.navi.managers.ActionResultManager
import com.brilabex.navi.managers.backpressed.BackPressedListener
import com.brilabex.navi.managers.camera.CameraManager
import com.brilabex.navi.managers.datetime.DateTimeFormatter
import com.brilabex.navi.managers.distance.DistanceFormatter
import com.brilabex.navi.managers.location.LocationManager
import com.brilabex.navi.managers.network.ConnectivityManager
import com.brilabex.navi.managers.permissions.PermissionsManager
import com.brilabex.navi.managers.persistence.FavoritesManager
import com.brilabex.navi.managers.persistence.RecentsManager
import com.brilabex.navi.managers.resources.ResourcesManager
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger
import com.brilabex.navi.map.MapDataModel
import com.brilabex.navi.map.poidetailbutton.CustomPoiDetailButtonConfig
import com.brilabex.navi.maprequestor.MapRequestor
import com.brilabex.navi.persistence.model.Recent
import com.brilabex.navi.poidatainfo.PoiDataInfo
import com.brilabex.navi.poidetail.PoiData
import com.brilabex.navi.poidetail.PoiResultManager
import com.brilabex.navi.poidetail.model.ViewObjectModel
import com.brilabex.navi.position.CurrentPositionModel
import com.brilabex.navi.routescreen.RoutePlannerLabelHelper
import com.brilabex.navi.routescreen.RoutePlannerRequest
import com.brilabex.navi.routescreen.adapter.RoutePlannerAdapter
import com.brilabex.navi.routescreen.adapter.RoutePlannerBackgroundAdapter
import com.brilabex.navi.routescreen.adapter.RoutePlannerBottomSheetAdapter
import com.brilabex.navi.routescreen.data.RoutePlannerItem
import com.brilabex.navi.routescreen.model.RoutePlannerBottomSheetModel
import com.brilabex.navi.routescreen.model.RoutePlannerModel
import com.brilabex.navi.routescreen.result.RouteResult
import com.brilabex.navi.share.RouteSharingManager
import com.brilabex.navi.utils.Components
import com.brilabex.navi.utils.CountryNameFormatter
import com.brilabex.navi.utils.Optional
import com.brilabex.navi.utils.RouteErrorType
import com.brilabex.navi.utils.extensions.toAlternativeTypes
import com.brilabex.navi.utils.extensions.getRoadInfo
import com.brilabex.navi.utils.extensions.getRouteErrors
import com.brilabex.navi.utils.extensions.getRouteMarkers
import com.brilabex.navi.utils.extensions.getBoundingBox
import com.brilabex.navi.utils.extensions.toGpx
import com.brilabex.navi.utils.extensions.toRouteRequest
import com.brilabex.navi.utils.extensions.toWaypoints
import com.brilabex.navi.utils.extensions.toWaypointPayload
import com.brilabex.navi.utils.extensions.computePrimaryRoute
import com.brilabex.navi.utils.gpx.GPXMatcher
import com.brilabex.navi.utils.gpx.Gpx
import com.brilabex.navi.utils.gpx.limited
import com.brilabex.navi.utils.gpx.simplify
import com.brilabex.navi.utils.livedata.IntSignalingLiveData
import com.brilabex.navi.utils.livedata.SignalingLiveData
import com.brilabex.navi.utils.livedata.ValuelessSignalingLiveData
import com.brilabex.navi.utils.livedata.toObservable
import com.brilabex.navi.utils.rx.RxUtils
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel
import com.brilabex.sdk.map.`object`.MapMarker
import com.brilabex.sdk.map.`object`.MapRoute
import com.brilabex.sdk.map.`object`.MapSmartLabel
import com.brilabex.sdk.map.`object`.ViewObject
import com.brilabex.sdk.navigation.routeeventnotifications.IncidentInfo
import com.brilabex.sdk.navigation.traffic.TrafficNotification
import com.brilabex.sdk.position.GeoBoundingBox
import com.brilabex.sdk.position.GeoCoordinates
import com.brilabex.sdk.route.GuidedRouteProfile
import com.brilabex.sdk.route.Route
import com.brilabex.sdk.route.RouteRequest
import com.brilabex.sdk.route.Router
import com.brilabex.sdk.route.RoutingOptions
import com.brilabex.sdk.route.Waypoint
import com.brilabex.sdk.rx.navigation.RxRouteExplorer
import com.brilabex.sdk.rx.position.RxPositionManager
import com.brilabex.sdk.rx.route.RxRouteComputeResult
import com.brilabex.sdk.rx.route.RxRouter
import com.brilabex.sdk.rx.search.RxReverseGeocoder

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.launch

/**
 * Tag passed to every logger call in this class.
 */
private const val TAG = "RoutePlannerFragmentVW"
/**
 * Upper bound handed to limited() before a GPX track becomes a guided route profile, both on first
 * load and when repairing; the trimming itself is done by limited.
 */
private const val ROUTE_REQUEST_POINT_LIMIT = 8000

/**
 * The primary constructor receives the three adapters ready made, and the injected secondary
 * constructor creates them from the models and formatters. As a DefaultLifecycleObserver it must
 * be added to a lifecycle, because onStart, onResume, onPause and onStop wire up gestures,
 * settings and camera fitting.
 */
open class RoutePlannerFragmentViewModel(
        request: RoutePlannerRequest,
        private val bottomSheetViewModel: BrilabexBottomSheetViewModel,
        private val mapGesture: MapGesture,
        private val mapRequestor: MapRequestor,
        private val mapDataModel: MapDataModel,
        private val viewObjectModel: ViewObjectModel,
        private val routePlannerModel: RoutePlannerModel,
        private val currentPositionModel: CurrentPositionModel,
        protected val bottomSheetModel: RoutePlannerBottomSheetModel,
        private val resourcesManager: ResourcesManager,
        protected val cameraManager: CameraManager,
        private val settingsManager: SettingsManager,
        private val poiResultManager: PoiResultManager,
        private val permissionsManager: PermissionsManager,
        private val locationManager: LocationManager,
        private val recentsManager: RecentsManager,
        val favoritesManager: FavoritesManager,
        private val gpsConnectionHelper: OpenGpsConnectionHelper,
        private val routePlannerLabelHelper: RoutePlannerLabelHelper,
        private val autoCloseCountDownTimer: AutoCloseCountDownTimer,
        private val rxPositionManager: RxPositionManager,
        private val rxRouteExplorer: RxRouteExplorer,
        protected val rxRouter: RxRouter,
        protected val gson: Gson,
        private val actionResultManager: ActionResultManager,
        private val countryNameFormatter: CountryNameFormatter,
        internal val rxReverseGeocoder: RxReverseGeocoder,
        val adapter: RoutePlannerAdapter,
        val adapterBackground: RoutePlannerBackgroundAdapter,
        val adapterBottomSheet: RoutePlannerBottomSheetAdapter,
        private val featuresManager: FeaturesManager,
        private val logger: BrilabexLogger,
        private val gpxMatcher: GPXMatcher
) : ViewModel(), DefaultLifecycleObserver, RoutePlannerAdapter.ItemClickListener,
        SettingsManager.OnSettingsChangedListener, BackPressedListener {

    // Assisted-injection entry point: only the request and the bottom sheet view model come from
    // the caller through Factory, and everything else is injected. The connectivity manager,
    // distance and duration formatters and the sharing manager are used only to build the bottom
    // sheet adapter and are not kept as fields.
    @AssistedInject
    constructor(
            @Assisted request: RoutePlannerRequest,
            @Assisted bottomSheetViewModel: BrilabexBottomSheetViewModel,
            mapGesture: MapGesture,
            mapRequestor: MapRequestor,
            mapDataModel: MapDataModel,
            viewObjectModel: ViewObjectModel,
            routePlannerModel: RoutePlannerModel,
            currentPositionModel: CurrentPositionModel,
            bottomSheetModel: RoutePlannerBottomSheetModel,
            resourcesManager: ResourcesManager,
            cameraManager: CameraManager,
            settingsManager: SettingsManager,
            poiResultManager: PoiResultManager,
            permissionsManager: PermissionsManager,
            locationManager: LocationManager,
            recentsManager: RecentsManager,
            favoritesManager: FavoritesManager,
            connectivityManager: ConnectivityManager,
            distanceFormatter: DistanceFormatter,
            durationFormatter: DateTimeFormatter,
            gpsConnectionHelper: OpenGpsConnectionHelper,
            routePlannerLabelHelper: RoutePlannerLabelHelper,
            autoCloseCountDownTimer: AutoCloseCountDownTimer,
            actionResultManager: ActionResultManager,
            rxPositionManager: RxPositionManager,
            rxRouteExplorer: RxRouteExplorer,
            rxRouter: RxRouter,
            routeSharingManager: RouteSharingManager,
            rxReverseGeocoder: RxReverseGeocoder,
            countryNameFormatter: CountryNameFormatter,
            gson: Gson,
            featuresManager: FeaturesManager,
            logger: BrilabexLogger,
            gpxMatcher: GPXMatcher
    ) : this(
            request,
            bottomSheetViewModel,
            mapGesture,
            mapRequestor,
            mapDataModel,
            viewObjectModel,
            routePlannerModel,
            currentPositionModel,
            bottomSheetModel,
            resourcesManager,
            cameraManager,
            settingsManager,
            poiResultManager,
            permissionsManager,
            locationManager,
            recentsManager,
            favoritesManager,
            gpsConnectionHelper,
            routePlannerLabelHelper,
            autoCloseCountDownTimer,
            rxPositionManager,
            rxRouteExplorer,
            rxRouter,
            gson,
            actionResultManager,
            countryNameFormatter,
            rxReverseGeocoder,
            RoutePlannerAdapter(routePlannerModel, countryNameFormatter),
            RoutePlannerBackgroundAdapter(routePlannerModel),
            RoutePlannerBottomSheetAdapter(bottomSheetViewModel, bottomSheetModel, connectivityManager,
                    distanceFormatter, durationFormatter, poiResultManager, routeSharingManager, gson,
                    featuresManager, countryNameFormatter),
            featuresManager,
            logger,
            gpxMatcher
    )

    // Implemented by Dagger. Callers pass the two assisted arguments and get a view model whose
    // init block has already started loading the request.
    @AssistedFactory
    interface Factory {
        // Parameters must match the @Assisted parameters of the secondary constructor by type.
        fun create(
                request: RoutePlannerRequest,
                bottomSheetViewModel: BrilabexBottomSheetViewModel
        ): RoutePlannerFragmentViewModel
    }

    // Errors raised inside the start-position chain of initWithRouteSelection. They extend
    // Exception so they can travel through Rx onError, and the subscriber there maps each one to
    // an unrecoverable error view.
    sealed class InitRoutePlanError : Exception() {
        /**
         * Raised when the location permission request is refused.
         */
        object LocationPermissionDenied : InitRoutePlanError()
        /**
         * Raised when GPS is off and the enable request reports anything other than ENABLED.
         */
        object EnableGpsDenied : InitRoutePlanError()
        /**
         * Raised when the POI data loaded for the start has invalid coordinates.
         */
        object InvalidStartPosition : InitRoutePlanError()
    }

    // Current request, set by updateRouteRequest or initWithSavedRoute. addOrUpdateWaypoint and
    // onRoutingOptionsChanged read it, so they need it to be initialized first.
    private lateinit var routeRequest: RouteRequest
    // Non-null only when the screen was opened from a GPX file. isGpx() switches
    // updateRouteRequest to primary-only computing, and onGpxAction acts only when this is set.
    private var gpx: Gpx? = null

    // Dispatches on the request kind. It is called from the init block, so it runs during
    // construction before any lifecycle callback; it is open so subclasses can change how loading
    // starts.
    protected open fun init(request: RoutePlannerRequest) {
        when (request) {
            is RoutePlannerRequest.RouteSelection -> {
                initWithRouteSelection(request)
            }
            is RoutePlannerRequest.SavedRoute -> {
                initWithSavedRoute(request)
            }
            is RoutePlannerRequest.GpxRoute -> {
                initWithGpx(request.gpx, request.selectedTrack)
            }
        }
    }

    // Builds the request from the selection's POIs, each stored with its payload as JSON. When no
    // start was chosen, a start is first resolved from the device position, asking for permission
    // and GPS when needed, and only then is the request applied.
    protected fun initWithRouteSelection(routeSelectionRequest: RoutePlannerRequest.RouteSelection) {
        // fromCallable defers building until subscription. In the no-start branch this Single is
        // subscribed inside flatMap, so the request is built only after a start has been resolved.
        val routeRequest = Single.fromCallable {
            RouteRequest().apply {
                val routingOptions = RoutingOptions().apply {
                    setTransportMode(routeSelectionRequest.transportMode)
                    if (routeSelectionRequest.transportMode != 1) {
                        setNAPStrategy(1)
                    }
                }
                // Settings are applied after the transport mode and NAP strategy, so any option
                // they also set wins.
                settingsManager.routePlanningSettings.applySettingsTo(routingOptions)
                this.routingOptions = routingOptions
                // A selection without a destination POI leaves the destination empty.
                // isRouteRequestValid then rejects the request, so no compute starts.
                routeSelectionRequest.destinationPoi?.let {
                    val waypointPayload = it.toWaypointPayload()
                    setDestination(it.coordinates, waypointPayload.getJsonString(gson))
                }
                // Via points are added in list order, which becomes their order between start and
                // destination.
                routeSelectionRequest.waypoints.forEach {
                    val waypointPayload = it.toWaypointPayload()
                    addViaPoint(it.coordinates, waypointPayload.getJsonString(gson))
                }
                routeSelectionRequest.startPoi?.let {
                    val waypointPayload = it.toWaypointPayload()
                    setStart(it.coordinates, waypointPayload.getJsonString(gson))
                }
            }
        }

        // No start was chosen. A valid last known position is used directly; otherwise permission
        // and GPS are checked, and the position is read again once GPS reports ENABLED.
        if (!routeSelectionRequest.hasStart()) {
            val startRequest = rxPositionManager.getLastKnownPosition()
                    .flatMap { position ->
                        if (position.isValid) {
                            // Valid position: the POI data at those coordinates becomes the start.
                            poiResultManager.loadPoiData(position.coordinates)
                        } else {
                            // Bridges the callback-based permission and GPS checks into the
                            // Single. Each path ends in exactly one onSuccess or onError, which
                            // the Single needs in order to complete.
                            Single.create { emitter: SingleEmitter<PoiData> ->
                                checkLocation(
                                        object : LocationManager.EnableGpsCallback {
                                            override fun onResult(enableResult: LocationManager.EnableGpsResult) {
                                                if (enableResult == LocationManager.EnableGpsResult.ENABLED) {
                                                    // The inner read is tracked in compositeDisposable,
                                                    // so clear() and onCleared cancel it. Its result or
                                                    // error is forwarded straight to the outer emitter.
                                                    compositeDisposable += rxPositionManager.getLastKnownPosition()
                                                            .flatMap { lastPosition ->
                                                                poiResultManager.loadPoiData(lastPosition.coordinates)
                                                            }
                                                            .subscribe(emitter::onSuccess, emitter::onError)
                                                } else {
                                                    emitter.onError(InitRoutePlanError.EnableGpsDenied)
                                                }
                                            }
                                        },
                                        object : LocationPermissionDeniedCallback {
                                            override fun onPermissionDenied() {
                                                emitter.onError(InitRoutePlanError.LocationPermissionDenied)
                                            }
                                        })
                            }
                        }
                    }
                    .flatMap { poiData ->
                        if (poiData.coordinates.isValid) {
                            // Sets the resolved coordinates as the start of the request once it
                            // has been built.
                            routeRequest.doOnSuccess { it.setStart(poiData.coordinates) }
                        } else {
                            Single.error<RouteRequest>(InitRoutePlanError.InvalidStartPosition)
                        }
                    }
            // Each InitRoutePlanError maps to its own error view. Other throwables show a generic
            // error view.
            compositeDisposable += startRequest.subscribe(this::initWithRouteRequest) { e ->
                when (e) {
                    is InitRoutePlanError.LocationPermissionDenied -> permissionDenied()
                    is InitRoutePlanError.EnableGpsDenied -> locationDenied()
                    is InitRoutePlanError.InvalidStartPosition -> invalidStartPosition()
                    else -> showUnrecoverableError(R.string.cannot_create_route, R.string.sorry_something_went_wrong)
                }
            }
        } else {
            // The start is known, so the request is built and applied at once. With no destination
            // either, view index 3 is set after initWithRouteRequest and replaces the 0 that
            // updateRouteRequest set, because no compute started.
            compositeDisposable += routeRequest.subscribe { request ->
                initWithRouteRequest(request)
                if (!routeSelectionRequest.hasDestination()) {
                    displayedViewIndexSignal.value = 3
                }
            }
        }
    }

    // Loads a route from its JSON through the router and rebuilds the waypoint list from the
    // computed route instead of building waypoints first. onRouteSelected reuses it when a route
    // string arrives as an action result.
    protected fun initWithSavedRoute(savedRouteRequest: RoutePlannerRequest.SavedRoute) {
        // Held in computeDisposable, so a later updateRouteRequest or a back press cancels it.
        computeDisposable += rxRouter.computeRouteFromJSONString(savedRouteRequest.routeJson)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    when (result) {
                        is RxRouteComputeResult.RouteComputePrimaryFinished -> {
                            // A primary result seeds the planner: the request and the items come
                            // from the route. lastComputedWaypoints is set to those items, so if
                            // the model's stream replays them, recomputeRoute sees an unchanged
                            // list and only refreshes the adapters.
                            routeRequest = result.route.toRouteRequest()
                            routePlannerModel.setItems(routeRequest.toWaypoints().map { waypoint ->
                                RoutePlannerItem(waypoint, isMyPosition(waypoint), gson)
                            })
                            lastComputedWaypoints = routePlannerModel.items
                            // initReady runs before the route is added, so its subscriptions to
                            // bottomSheetModel exist when addRoute and exploreRoute push data into
                            // it.
                            initReady()
                            onPrimaryComputeFinished(result.route)
                        }
                        is RxRouteComputeResult.RouteComputePrimaryFinishedWithWarnings -> {
                            // Same handling as the plain primary result; the warnings themselves
                            // are not read here.
                            routeRequest = result.route.toRouteRequest()
                            routePlannerModel.setItems(routeRequest.toWaypoints().map { waypoint ->
                                RoutePlannerItem(waypoint, isMyPosition(waypoint), gson)
                            })
                            lastComputedWaypoints = routePlannerModel.items
                            initReady()
                            onPrimaryComputeFinished(result.route)
                        }
                        is RxRouteComputeResult.RouteComputeAlternativeFinished -> onAlternativeComputeFinished(result.route)
                        is RxRouteComputeResult.RouteComputeFinished -> onComputeFinished()
                        else -> {}
                    }
                }) { onComputeError((it as RxRouter.RxComputeRouteException).error) }
    }

    // Shared tail of the selection and GPX paths. Items are set before updateRouteRequest because
    // that method copies routePlannerModel.getItems() into lastComputedWaypoints. initReady then
    // subscribes to edits and sheet events.
    internal fun initWithRouteRequest(routeRequest: RouteRequest) {
        routePlannerModel.setItems(routeRequest.toWaypoints().map { waypoint ->
            RoutePlannerItem(waypoint, isMyPosition(waypoint), gson)
        })
        updateRouteRequest(routeRequest)
        initReady()
    }

    // Builds a guided route from the chosen track. The track must exist and have at least two
    // points, otherwise an error dialog closes the screen. Longer tracks go through limited first,
    // and the first and last kept points become start and destination.
    protected fun initWithGpx(gpx: Gpx, selectedTrack: Int) {
        this.gpx = gpx
        mapDataModel.clearRoutes()
        // getOrNull sends an out-of-range selectedTrack to the error dialog instead of throwing.
        val routeRequest = gpx.tracks.getOrNull(selectedTrack)?.trackPoints?.takeIf { it.size >= 2 }
                ?.limited(ROUTE_REQUEST_POINT_LIMIT)?.let { points ->
                    RouteRequest(GuidedRouteProfile(points)).apply {
                        setStart(points.first())
                        setDestination(points.last())
                    }
                }

        if (routeRequest != null) {
            val polyline = mutableListOf<GeoCoordinates>().apply {
                routeRequest.guidedRouteProfile?.polyline?.let { addAll(it) }

                routeRequest.start?.let { add(it.navigablePosition) }
                routeRequest.destination?.let { add(it.navigablePosition) }
                routeRequest.viaPoints.forEach { add(it.navigablePosition) }
            }
            // viewModelScope is cancelled with this view model and dispatches on the main thread,
            // where the LiveData updates inside initWithRouteRequest happen.
            viewModelScope.launch {
                initWithRouteRequest(routeRequest)
            }
        } else {
            // The dialog's button fires closeRouteScreen, so a GPX without a usable track never
            // reaches the planner.
            showDialogSignal.value = Components.DialogComponent(
                    R.string.gpx_route_error_title,
                    R.string.gpx_route_error_message,
                    R.string.close,
                    { _, _ ->
                        closeRouteScreenSignal.call()
                    }
            )
        }
    }

    // onComputeError hides the subtitle for missing-map errors and shows it for the others;
    // showUnrecoverableError always shows it.
    private val errorSubtitleVisibilitySignal = MutableLiveData(View.VISIBLE)
    val errorSubtitleVisibility: LiveData<Int>
        get() = errorSubtitleVisibilitySignal

    // recomputeRoute shows this only while the planner has exactly two items;
    // showUnrecoverableError hides it.
    private val switchButtonVisibilitySignal = MutableLiveData(View.VISIBLE)
    val switchButtonVisibility: LiveData<Int>
        get() = switchButtonVisibilitySignal

    // Becomes VISIBLE when an alternative arrives, and is reset to INVISIBLE on every new request
    // and in clear().
    private val circleIndicatorVisibilitySignal = MutableLiveData(View.INVISIBLE)
    val circleIndicatorVisibility: LiveData<Int>
        get() = circleIndicatorVisibilitySignal

    // Hidden only by showUnrecoverableError.
    private val toolbarButtonsVisibilitySignal = MutableLiveData(View.VISIBLE)
    val toolbarButtonsVisibility: LiveData<Int>
        get() = toolbarButtonsVisibilitySignal

    // False while a compute runs. setBottomSheetEnabled keeps the auto-start listener in step with
    // it, and onResume re-registers that listener only when this is true.
    private val buttonsEnabledSignal = MutableLiveData(false)
    val buttonsEnabled: LiveData<Boolean>
        get() = buttonsEnabledSignal

    // A null position means a new stop, and the search is centred on the final waypoint of
    // routeRequest.
    val addStopOnClickListener = View.OnClickListener {
        addOrUpdateWaypoint(null)
    }

    // Does nothing until a primary route is on the map.
    val optionsOnClickListener = View.OnClickListener {
        getSelectedRoute()?.let {
            editOptionsSignal.value = it
        }
    }

    val switchButtonOnClickListener = View.OnClickListener {
        adapter.swap()
    }

    // The up arrow acts like the back button: it cancels the compute and closes the screen.
    val upIconOnClickListener = View.OnClickListener {
        onBackPressed()
    }

    // Initial title; onComputeError and showUnrecoverableError overwrite it before switching to
    // view index 2.
    private val errorTitleTextSignal = MutableLiveData(R.string.driving_restriction_area)
    val errorTitleText: LiveData<Int>
        get() = errorTitleTextSignal

    private val errorSubtitleTextSignal = MutableLiveData(R.string.sorry_something_went_wrong)
    val errorSubtitleText: LiveData<Int>
        get() = errorSubtitleTextSignal

    // Index of the view shown. This class sets 0 when a compute starts, 1 after a primary route, 2
    // for errors and 3 for a selection with a start but no destination; onResume also feeds it
    // into camera fitting.
    private val displayedViewIndexSignal = MutableLiveData(0)
    val displayedViewIndex: LiveData<Int>
        get() = displayedViewIndexSignal

    // GONE until initReady, so the toolbar appears only once a request is in place.
    private val toolbarVisibilitySignal = MutableLiveData(View.GONE)
    val toolbarVisibility: LiveData<Int>
        get() = toolbarVisibilitySignal

    // Swiping the pager selects that route in bottomSheetModel. Its selectedRoute stream,
    // subscribed in initReady, then selects the route on the map.
    val routePlannerBottomSheetOnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            bottomSheetModel.setSelectedRouteIndex(position)
        }
    }

    // onAutoClose stores tick + 1, so tick 0 is shown as 1.
    private val autoCloseTickSignal = MutableLiveData(0)
    val autoCloseTick: LiveData<Int>
        get() = autoCloseTickSignal

    // Carries no value; onPrimaryComputeFinished sets null only to notify observers.
    private val contentLoadedSignal = MutableLiveData<Void>()
    val contentLoaded: LiveData<Void>
        get() = contentLoadedSignal

    // Bottom sheet page to show when a map tap selects a different route.
    private val selectPageSignal = IntSignalingLiveData()
    val selectPage: LiveData<Int>
        get() = selectPageSignal

    internal val closeRouteScreenSignal = ValuelessSignalingLiveData()
    val closeRouteScreen: LiveData<Void>
        get() = closeRouteScreenSignal

    // Route errors reported by validateRouteInfo after each primary compute.
    private val computingMessageSignal = SignalingLiveData<Collection<RouteErrorType>>()
    val computingMessage: LiveData<Collection<RouteErrorType>>
        get() = computingMessageSignal

    // Sent by drive with the preview flag false and by the preview action with true, each time
    // with the cached traffic notification for the route, if there is one.
    private val driveActionSignal = SignalingLiveData<RouteResult>()
    val driveAction: LiveData<RouteResult>
        get() = driveActionSignal

    // Sent only when the selected route is not yet a favorite; otherwise the save action removes
    // the favorite.
    private val saveFavoriteRouteSignal = SignalingLiveData<Route>()
    val saveFavoriteRoute: LiveData<Route>
        get() = saveFavoriteRouteSignal

    private val editOptionsSignal = SignalingLiveData<Route>()
    val editOptions: LiveData<Route>
        get() = editOptionsSignal

    // Opens waypoint search. The result returns through actionResultManager with code 8020 and
    // reaches onWaypointSelected.
    private val addWaypointSignal = SignalingLiveData<SearchWaypoint>()
    val addWaypoint: LiveData<SearchWaypoint>
        get() = addWaypointSignal

    // Forwards AddOrUpdate actions from routePlannerModel after recomputeRoute has handled the new
    // list.
    private val routePlannerModelUpdateActionSignal =
            SignalingLiveData<RoutePlannerModel.Action.AddOrUpdate>()
    val routePlannerModelUpdateAction: LiveData<RoutePlannerModel.Action.AddOrUpdate>
        get() = routePlannerModelUpdateActionSignal

    // Mirrors scrolling of the foreground list to the background list. scrollingNow stays set
    // while the signal is delivered, so if the observer scrolls the other list synchronously, that
    // list's listener finds the flag set and does not echo the scroll back.
    val routePlannerOnScrollChangeListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (scrollingNow.compareAndSet(false, true)) {
                routePlannerBackgroundRecyclerScrollSignal.value = Scroll(dx, dy)
                scrollingNow.set(false)
            }
        }
    }

    // The reverse direction of the same mirror. It shares scrollingNow with the listener above, so
    // a scroll is mirrored only one way at a time.
    val routePlannerBackgroundOnScrollChangeListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (scrollingNow.compareAndSet(false, true)) {
                routePlannerRecyclerScrollSignal.value = Scroll(dx, dy)
                scrollingNow.set(false)
            }
        }
    }

    // Consumed by the foreground list and filled by the background list's listener.
    private val routePlannerRecyclerScrollSignal = SignalingLiveData<Scroll>()
    val routePlannerRecyclerScroll: LiveData<Scroll>
        get() = routePlannerRecyclerScrollSignal

    // Consumed by the background list and filled by the foreground list's listener.
    private val routePlannerBackgroundRecyclerScrollSignal = SignalingLiveData<Scroll>()
    val routePlannerBackgroundRecyclerScroll: LiveData<Scroll>
        get() = routePlannerBackgroundRecyclerScrollSignal

    // Dialogs for the view to show, such as the unusable-GPX error.
    internal val showDialogSignal = SignalingLiveData<Components.DialogComponent>()
    val showDialog: LiveData<Components.DialogComponent>
        get() = showDialogSignal

    // GPX built from the selected route and the first part of its default favorite title, for the
    // view to share.
    private val shareRouteSignal = SignalingLiveData<Gpx>()
    val shareRoute: LiveData<Gpx>
        get() = shareRouteSignal

    // The value tells whether the GPX has waypoints; the user's choice comes back through
    // onGpxAction.
    private val showGpxRepairDialogSignal = SignalingLiveData<Boolean>()
    val showGpxRepairDialog: LiveData<Boolean>
        get() = showGpxRepairDialogSignal

    // Gesture subscriptions kept apart, so onStop can clear them without touching other
    // subscriptions. Clearing rather than disposing lets onStart add new ones.
    private val mapGestureDisposable = CompositeDisposable()
    // Long-lived subscriptions. clear() empties them, and onCleared disposes the container, after
    // which anything added is disposed at once.
    private val compositeDisposable = CompositeDisposable()
    // Traffic notification per route id. It is filled when the sheet reports traffic changes,
    // passed on with drive and preview results, and emptied for every new request.
    private val trafficNotifications = SparseArrayCompat<TrafficNotification>()
    // Markers for the request's points, shown while computing. They are removed when the primary
    // route arrives, on every new request, and by clear and onCleared.
    private val routePlanComputeMarkers = mutableListOf<MapMarker>()
    // The registered countdown listener, kept so it can be unregistered before another is added.
    private var listenerAdapter: AutoCloseCountDownTimer.ListenerAdapter? = null

    // Guard shared by both scroll listeners.
    private val scrollingNow = AtomicBoolean(false)
    // Planner items of the last request sent to compute. recomputeRoute compares against it to
    // skip unchanged lists, and addOrUpdateWaypoint reads names and positions from it.
    private var lastComputedWaypoints = listOf<RoutePlannerItem>()
    // Same list as lastComputedWaypoints.
    private val lastComputedNormalWaypoints: List<RoutePlannerItem>
        get() = lastComputedWaypoints
    // Holds only the running compute or GPX match. It is cleared at the start of every
    // updateRouteRequest, so results of an older request never arrive.
    private val computeDisposable = CompositeDisposable()
    // Favorite-status subscription of the latest primary route, replaced on each primary compute.
    private var favoriteRouteDisposable: Disposable? = null
    // Set once initReady has subscribed, and reset by clear().
    private var readyInitialized = false
    // Camera-fitting subscription, created in onResume and disposed in onPause.
    private var boundingBoxDisposable: Disposable? = null
    // Any map move or scale turns this off, so fitting stops after the user moves the map. It
    // turns on again only when a request is applied that does not have exactly one marker.
    private var boundingBoxEnabled = true
    // Box the camera frames: seeded by the request's bounds and grown by addRoute. As a
    // BehaviorSubject it gives its latest box to each new onResume subscription.
    private val boundingBoxSubject = BehaviorSubject.create<GeoBoundingBox>()
    // Latest sheet and toolbar sizes from setViewData. Camera fitting emits nothing until at least
    // one value is here.
    private val viewDataSubject = BehaviorSubject.create<RoutePlannerViewData>()
    // Half of a 42 dp pin in pixels, used as margin around the box in onCameraDataUpdated; lazy so
    // resources are read only on first use.
    private val pinMarkerWidthHalf by lazy { resourcesManager.dpToPx(42) / 2 }
    private val pinMarkerHeight by lazy { resourcesManager.dpToPx(42) }

    // Sits after every property, because Kotlin runs initializers in order; the signals and
    // disposables used by init(request) must already exist.
    init {
        // Turns on a map layer category and route labels for the planner; onCleared turns both off
        // again.
        mapDataModel.setMapLayerCategoryVisibility(12, true)
        mapDataModel.routeLabelsEnabled = true
        // The listener is attached before loading starts, so taps on items reach onItemClick.
        adapter.listener = this
        init(request)
    }

    // Open so subclasses can supply the index stream. onResume combines it with the view data and
    // the bounding box.
    open fun getDisplayedViewIndexObservable(owner: LifecycleOwner): Observable<Int> {
        return displayedViewIndex.toObservable(owner)
    }

    // Opens waypoint search. For an existing item, its title becomes the search name unless the
    // item is near the current position, and its position centres the search. For null or an index
    // past lastComputedWaypoints, both fall back to null name and the last waypoint of
    // routeRequest. updatingPosition is stored on routePlannerModel first, with null for a new
    // stop.
    private fun addOrUpdateWaypoint(position: Int?) {
        routePlannerModel.updatingPosition = position

        val name = position?.let {
            lastComputedWaypoints.getOrNull(it).takeUnless { item ->
                item != null && currentPositionModel.isNearCurrentPosition(item.position)
            }?.let { item ->
                item.payload.getMultidayPlannerTitle(countryNameFormatter, item.position)
            }
        }
        val navigablePosition = position?.let {
            lastComputedWaypoints.getOrNull(it)?.position
        } ?: routeRequest.toWaypoints().last().navigablePosition

        val textResId = R.string.add_stop
        val poiDetailButtonConfig = CustomPoiDetailButtonConfig(textResId)
        addWaypointSignal.value = SearchWaypoint(name, cameraManager.getPosition(), navigablePosition, poiDetailButtonConfig)
    }

    // Draws the route, adds it to the sheet and grows the camera box. For example, after the
    // request box is pushed, each route's box is unioned into a copy of the latest box, so the
    // camera ends up framing every route. The copy leaves the box held by the subject unchanged.
    private fun addRoute(route: Route, @MapRoute.RouteType type: Int) {
        val mapRoute = convertToMapRoute(route, type)
        mapDataModel.addRoute(mapRoute, routePlannerLabelHelper.createLabelText(mapRoute))
        bottomSheetModel.addRoute(route, type)
        val boundingBox = boundingBoxSubject.value?.let { recentValue ->
            GeoBoundingBox(recentValue).apply {
                union(route.boundingBox)
            }
        } ?: route.boundingBox
        boundingBoxSubject.onNext(boundingBox)
    }

    // Calls locationCallback once permission is held and GPS has been checked. With permission
    // already granted it goes straight to requestLocation; otherwise it asks, opens the GPS
    // connection on grant, then checks GPS. On refusal only deniedCallback runs.
    private fun checkLocation(locationCallback: LocationManager.EnableGpsCallback, deniedCallback: LocationPermissionDeniedCallback) {
        if (permissionsManager.hasPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestLocation(locationManager, locationCallback)
        } else {
            permissionsManager.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                    object : PermissionsManager.PermissionCallback {
                        override fun onPermissionGranted(permission: String) {
                            gpsConnectionHelper.openGpsConnection()
                            requestLocation(locationManager, locationCallback)
                        }

                        override fun onPermissionDenied(permission: String) {
                            deniedCallback.onPermissionDenied()
                        }
                    })
        }
    }

    // Markers are removed from the map before the list is emptied; emptying first would leave them
    // drawn.
    private fun clearRoutePlanMarkers() {
        routePlanComputeMarkers.forEach { mapDataModel.removeMapObject(it) }
        routePlanComputeMarkers.clear()
    }

    // Each call creates a new listener; registerAutoStartListener unregisters the previous one
    // first. When the countdown ends it acts like the main button, so the permission and GPS
    // checks still run before drive.
    private fun createAutoStartListener() =
            object : AutoCloseCountDownTimer.ListenerAdapter() {
                override fun onAutoClose(tick: Int) {
                    autoCloseTickSignal.value = tick + 1
                }

                override fun onAutoCloseFinished() {
                    onMainButtonClick()
                }
            }

    // Does nothing without a primary route on the map. The selected view object is cleared before
    // the drive result is sent.
    private fun drive() {
        getSelectedRoute()?.let {
            viewObjectModel.clearViewObject()
            driveActionSignal.value =
                    RouteResult(it, trafficNotifications[it.routeId], false, -1)
        }
    }

    // Incidents are looked up on an IO thread. When speed cameras are not allowed the list is
    // replaced by an empty one, so the sheet still gets a value for the route; errors are only
    // logged.
    private fun exploreIncidents(route: Route) {
        val speedcamsAllowed = featuresManager.isSpeedcamsAllowed()
        compositeDisposable += rxRouteExplorer.exploreIncidentsOnRoute(route)
                .map { it.first }
                .map { incidents: List<IncidentInfo> ->
                    if (speedcamsAllowed) incidents else emptyList()
                }
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { incidents ->
                            bottomSheetModel.setIncidents(route, incidents)
                        },
                        { throwable ->
                            logger.e(TAG, throwable.toString())
                        }
                )
    }

    // Starts four independent lookups for one route: traffic, favorite status (first match or
    // null), incidents and road info, each feeding bottomSheetModel. They sit in
    // compositeDisposable, so a new request does not cancel them.
    private fun exploreRoute(route: Route) {
        compositeDisposable += rxRouteExplorer.exploreTrafficOnRoute(route)
                .subscribe(
                        { (exploredRoute, trafficNotification) ->
                            bottomSheetModel.setTrafficNotification(RouteWithTraffic(exploredRoute, trafficNotification))
                        },
                        { e ->
                            logger.e(TAG, e.toString())
                        }
                )
        compositeDisposable += favoritesManager.favoriteRouteByBriefJson(route.serializeToBriefJSON())
                .subscribe(
                        { list ->
                            bottomSheetModel.setFavoriteRoute(RouteWithFavorite(route, list.getOrNull(0)))
                        },
                        { e ->
                            logger.e(TAG, e.toString())
                        }
                )
        exploreIncidents(route)

        compositeDisposable += route.getRoadInfo(rxPositionManager)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { currentUnits ->
                    bottomSheetModel.setRoadInfo(route, currentUnits)
                }
    }

    // Replaces the route with the simplified first track, with its first and last points as start
    // and destination, and recomputes. It expects the GPX to have at least one track.
    private fun generateWaypointsFromGpx(gpx: Gpx) {
        gpx.tracks.first().trackPoints.simplify(1000, false, 20).let { waypoints ->
            RouteRequest(GuidedRouteProfile(waypoints)).apply {
                setStart(waypoints.first())
                setDestination(waypoints.last())
            }
        }.also {
            updateRouteRequest(it)
        }
    }

    // Selected route as the map's primary route; null before any route is drawn.
    private fun getSelectedRoute(): Route? {
        return mapDataModel.routeModel?.primaryRoute?.mapRoute?.data?.route
    }

    // Called once a request is in place. It shows the toolbar and subscribes to planner edits,
    // sheet actions and action results; the subscriptions stay until clear() or onCleared.
    private fun initReady() {
        if (readyInitialized) return
        readyInitialized = true
        toolbarVisibilitySignal.value = View.VISIBLE

        // Every planner change goes through recomputeRoute; AddOrUpdate actions are then forwarded
        // to the view.
        compositeDisposable += routePlannerModel.observe()
                .subscribe { (waypoints, action) ->
                    recomputeRoute(waypoints)
                    if (action is RoutePlannerModel.Action.AddOrUpdate) {
                        routePlannerModelUpdateActionSignal.value = action
                    }
                }

        compositeDisposable += bottomSheetModel.routes
                .subscribe { routes ->
                    adapterBottomSheet.routes = routes
                }

        // Selecting a route in the sheet selects the alternative with the same route id on the
        // map. If none matches, only the labels are refreshed.
        compositeDisposable += bottomSheetModel.selectedRoute.subscribe { route ->
            mapDataModel.routeModel?.alternativeRoutes?.firstOrNull {
                it.mapRoute.data.route.routeId == route.routeId
            }?.let {
                mapDataModel.routeModel?.selectAlternativeRoute(it.mapRoute)
            }
            updateRouteInfo()
        }

        // Traffic updates are cached per route id and the labels refreshed.
        compositeDisposable += bottomSheetModel.trafficChanged
                .subscribe { route ->
                    onTrafficDataReceived(route.routeId)
                }

        // Preview works like drive but with the preview flag true and without permission or GPS
        // checks.
        compositeDisposable += bottomSheetModel.previewRoute.subscribe {
            val route = getSelectedRoute() ?: return@subscribe

            viewObjectModel.clearViewObject()
            driveActionSignal.value = RouteResult(route, trafficNotifications[route.routeId], true, -1)
        }

        // Save toggles the favorite. An existing favorite for the route is removed and the sheet
        // updated on the main thread; otherwise the view is asked to save it.
        compositeDisposable += bottomSheetModel.saveRoute.subscribe {
            val selectedRoute = getSelectedRoute() ?: return@subscribe
            val existingRoute = bottomSheetModel.getFavoriteRoute(selectedRoute.routeId)

            if (existingRoute != null) {
                compositeDisposable += favoritesManager.removeFavoriteRoute(existingRoute)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            bottomSheetModel.setFavoriteRoute(RouteWithFavorite(selectedRoute, null))
                        }
            } else {
                saveFavoriteRouteSignal.value = selectedRoute
            }
        }

        // Share builds a GPX named with the first element of the default title pair.
        compositeDisposable += bottomSheetModel.shareRoute.subscribe {
            getSelectedRoute()?.let { route ->
                shareRouteSignal.value =
                        route.toGpx(route.getDefaultFavoriteTitleSubtitle(countryNameFormatter, gson).first)
            }
        }

        // Results for code 8020 come in two shapes: PoiDataInfo is a chosen waypoint (the search hands it in its
        // FragmentResult) and a String is a route's JSON. Two filtered subscriptions split them.
        compositeDisposable += actionResultManager.getResultObservableFor<Any>(8020)
                .map { (it as? FragmentResult<*>)?.data ?: it }
                .filter { it is PoiDataInfo }
                .map { it as PoiDataInfo }
                .subscribe(this::onWaypointSelected)

        compositeDisposable += actionResultManager.getResultObservableFor<Any>(8020)
                .filter { it is String }
                .map { it as String }
                .subscribe(this::onRouteSelected)

        // Routing options returned with code 8003 replace the current options and trigger a
        // recompute.
        compositeDisposable += actionResultManager.getResultObservableFor<RoutingOptions>(8003)
                .subscribe { options ->
                    onRoutingOptionsChanged(options)
                }
    }

    // Open so subclasses can build the map route differently. addRoute uses the result both on the
    // map and for its label text.
    open fun convertToMapRoute(route: Route, @MapRoute.RouteType type: Int): MapRoute =
            MapRoute.from(route)
                    .setType(type)
                    .build()

    private fun invalidStartPosition() {
        showUnrecoverableError(R.string.start_unavailable_title, R.string.start_unavailable_subtitle)
    }

    private fun isGpx() = gpx != null

    // Uses the waypoint's original position, not its navigable one, for the near-current-position
    // test.
    private fun isMyPosition(waypoint: Waypoint): Boolean {
        return currentPositionModel.isNearCurrentPosition(waypoint.originalPosition)
    }

    // Start and destination are required; via points are optional.
    private fun isRouteRequestValid(routeRequest: RouteRequest) =
            routeRequest.start != null && routeRequest.destination != null

    private fun locationDenied() {
        showUnrecoverableError(R.string.cannot_create_route, R.string.enable_gps_dialog_text)
    }

    // Alternatives are drawn with type 1, where the primary uses 0, and explored like the primary.
    // Their arrival makes the page indicator visible.
    private fun onAlternativeComputeFinished(route: Route) {
        logger.i(TAG, "Alternative route compute finished.")

        circleIndicatorVisibilitySignal.value = View.VISIBLE
        addRoute(route, 1)
        exploreRoute(route)
    }

    // Fits the camera to the box with padding in pixels. In landscape the sheet sits beside the
    // map, so its width is added on the left, or on the right for RTL. In portrait the toolbar
    // sits on top and the occupied sheet area at the bottom. For example, if 42 dp is 84 px, the
    // toolbar is 150 and 300 is occupied, then left and right are 42, top 234 and bottom 342.
    private fun onCameraDataUpdated(viewData: RoutePlannerViewData, boundingBox: GeoBoundingBox, viewState: Int) {
        val left: Int
        val right: Int
        val top: Int
        val bottom: Int

        if (resourcesManager.isLandscape) {
            if (resourcesManager.isRtl) {
                left = pinMarkerWidthHalf
                right = viewData.bottomSheetWidth + pinMarkerWidthHalf
            } else {
                left = pinMarkerWidthHalf + viewData.bottomSheetWidth
                right = pinMarkerWidthHalf
            }

            top = pinMarkerHeight
            bottom = pinMarkerWidthHalf

        } else {
            val baseline = pinMarkerHeight + viewData.routePlannerToolbarHeight
            left = pinMarkerWidthHalf
            right = pinMarkerWidthHalf
            top = baseline
            // The occupied bottom size depends on which view is shown, so the view index is passed
            // along.
            bottom = pinMarkerWidthHalf + viewData.getBottomOccupiedSize(viewState)

        }

        cameraManager.setMapRectangle(boundingBox, left, top, right, bottom, true)
    }

    // If a route is already on the map, for instance when the failure comes after the primary
    // route was added, the error is handled as a normal finish. Otherwise the sheet is enabled and
    // the error texts are chosen: a missing map shows only a title, unreachable points ask for a
    // new stop, and anything else asks to edit and retry. View index 2 is then shown.
    private fun onComputeError(status: Router.RouteComputeStatus) {
        logger.i(TAG, "Route compute error: $status")

        if (getSelectedRoute() != null) {
            onComputeFinished()
        } else {
            setBottomSheetEnabled(true)

            when (status) {
                Router.RouteComputeStatus.MapNotAvailable,
                Router.RouteComputeStatus.SelectionOutsideOfMap -> {
                    errorSubtitleVisibilitySignal.value = View.GONE
                    errorTitleTextSignal.value = R.string.download_new_map
                }
                Router.RouteComputeStatus.InvalidSelection,
                Router.RouteComputeStatus.UnreachableTarget,
                Router.RouteComputeStatus.PathNotFound -> {
                    errorTitleTextSignal.value = R.string.stop_far_away
                    errorSubtitleTextSignal.value = R.string.choose_new_stop
                    errorSubtitleVisibilitySignal.value = View.VISIBLE
                }
                else -> {
                    errorTitleTextSignal.value = R.string.cannot_create_route
                    errorSubtitleTextSignal.value = R.string.edit_and_try_again
                    errorSubtitleVisibilitySignal.value = View.VISIBLE
                }
            }

            displayedViewIndexSignal.value = 2
        }
    }

    private fun onComputeFinished() {
        logger.i(TAG, "Route compute finished.")

        setBottomSheetEnabled(true)
    }

    private fun onComputeStarted() {
        logger.i(TAG, "Route compute started.")
    }

    // Without a guided polyline the error takes the normal path. Otherwise the repair dialog is
    // requested, its value saying whether the GPX has waypoints.
    private fun onGpxComputeError(status: Router.RouteComputeStatus, routeRequest: RouteRequest) {
        logger.i(TAG, "Route gpx compute error: $status")

        if (routeRequest.guidedRouteProfile?.polyline == null) {
            onComputeError(status)
        } else {
            showGpxRepairDialogSignal.value = gpx!!.waypoints.isNotEmpty()
        }
    }

    // Enables the sheet, which registers the auto-start listener, queues the route error check,
    // adds the route and grows the box, removes the compute markers, starts the lookups, then
    // shows view index 1. The favorite subscription checks the selected route's favorite status
    // right away and again whenever a favorite route is saved or removed.
    private fun onPrimaryComputeFinished(route: Route) {
        logger.i(TAG, "Primary route compute finished.")

        setBottomSheetEnabled(true)
        validateRouteInfo(route)
        addRoute(route, 0)
        clearRoutePlanMarkers()
        exploreRoute(route)

        displayedViewIndexSignal.value = 1
        contentLoadedSignal.value = null

        // startWith triggers the first lookup at once. flatMap yields nothing when no route is
        // selected, so the sheet is updated only while a route is selected.
        favoriteRouteDisposable?.let { compositeDisposable.remove(it) }
        favoriteRouteDisposable = Observable.merge(favoritesManager.onSaveFavoriteRoute(), favoritesManager.onRemoveFavoriteRoute(), ObservableSource { })
                .startWith(RxUtils.Notification)
                .flatMap {
                    getSelectedRoute()?.let { selectedRoute ->
                        favoritesManager.favoriteRouteByBriefJson(selectedRoute.serializeToBriefJSON()).toObservable()
                    } ?: Observable.empty()
                }
                .map { favoriteRoutes -> Optional(favoriteRoutes.firstOrNull()) }
                .subscribe(
                        // success
                        { optional -> bottomSheetModel.setFavoriteRoute(RouteWithFavorite(getSelectedRoute()!!, optional.value)) },
                        // error
                        Throwable::printStackTrace
                ).also { compositeDisposable += it }
    }

    // Handles objects under a map tap. Tapping a route line or its label tries to select that
    // route on the map; when it succeeds, the pager moves to that route's page so sheet and map
    // agree.
    private fun onRequestResult(dataList: List<ViewObject<*>>) {
        dataList.forEach {
            val updated = when (it) {
                is MapRoute -> {
                    mapDataModel.routeModel?.selectAlternativeRoute(it) == true
                }
                is MapSmartLabel -> {
                    mapDataModel.routeModel?.selectAlternativeRoute(it) == true
                }
                else -> false
            }

            if (updated) {
                getSelectedRoute()?.let { route ->
                    selectPageSignal.value = bottomSheetModel.getRoutePosition(route.routeId)
                }
            }
        }
    }

    // A route string from the action results restarts loading as a saved route.
    private fun onRouteSelected(briefJson: String) {
        initWithSavedRoute(RoutePlannerRequest.SavedRoute(briefJson))
    }

    // Keeps the waypoints, refreshes both adapters from the last computed list and recomputes with
    // the new options; routeRequest must already be set.
    private fun onRoutingOptionsChanged(options: RoutingOptions) {
        routeRequest.routingOptions = options
        adapter.items = lastComputedNormalWaypoints
        adapterBackground.items = lastComputedNormalWaypoints
        updateRouteRequest(routeRequest)
    }

    // Stores the notification only when the sheet has one for this id, then rebuilds all labels.
    private fun onTrafficDataReceived(routeId: Int) {
        bottomSheetModel.getTrafficNotification(routeId)?.let { notification ->
            trafficNotifications.put(routeId, notification)
            refreshRouteLabels()
        }
    }

    // The recent is saved without keeping its subscription, hence the suppressed lint warning, and
    // home and work places are skipped. The point becomes a planner item, and routePlannerModel's
    // update triggers recomputeRoute through initReady's subscription.
    @SuppressLint("RxLeakedSubscription")
    private fun onWaypointSelected(poiDataInfo: PoiDataInfo) {
        if (!poiDataInfo.isHome && !poiDataInfo.isWork) {
            recentsManager.saveRecent(Recent.createFromPoiDataInfo(poiDataInfo))
                    .subscribe()
        }
        val data = poiDataInfo.poiData
        val coordinates = data.coordinates
        val waypoint = RoutePlannerItem(coordinates,
                data.toWaypointPayload(),
                currentPositionModel.isNearCurrentPosition(coordinates))
        routePlannerModel.addOrUpdate(waypoint)
    }

    private fun permissionDenied() {
        showUnrecoverableError(R.string.cannot_navigate, R.string.allow_location_permissions)
    }

    // Rebuilds the request from the planner items with the current routing options: the first item
    // is start, the last is destination, and the rest become via points in order. An unchanged
    // list only refreshes the adapters with a copy and does not recompute. The list must not be
    // empty, and a single item is both start and destination.
    private fun recomputeRoute(items: List<RoutePlannerItem>) {
        // For example, [A, B] shows the switch button and [A, V, B] hides it.
        switchButtonVisibilitySignal.value = if (items.size == 2) View.VISIBLE else View.GONE

        // List equality compares items in order, so a reorder counts as a change.
        if (lastComputedNormalWaypoints == items) {
            // waypoints unchanged, only refresh the adapters
            lastComputedWaypoints.let { ArrayList(it) }.let {
                adapter.items = it
                adapterBackground.items = it
            }
            return
        }

        adapter.items = items
        adapterBackground.items = items

        val start = items.first()
        val dest = items.last()

        val request = RouteRequest().apply {
            routingOptions = routeRequest.routingOptions
            setStart(start.position, start.payload.getJsonString(gson))
            setDestination(dest.position, dest.payload.getJsonString(gson))

            // For [A, V1, V2, B], i runs over 1 and 2, adding V1 then V2; with two items the range
            // is empty.
            for (i in 1 until items.size - 1) {
                val via = items[i]
                addViaPoint(via.position, via.payload.getJsonString(gson))
            }
        }

        updateRouteRequest(request)
    }

    // Rebuilds the label text for the primary route and every alternative. It runs on traffic
    // updates, route selection and distance format changes.
    private fun refreshRouteLabels() {
        mapDataModel.routeModel?.let {
            it.primaryRoute?.let { primaryRoute ->
                mapDataModel.setRouteLabel(primaryRoute, routePlannerLabelHelper.createLabelText(primaryRoute.mapRoute))
            }

            it.alternativeRoutes.forEach { alternativeRoute ->
                mapDataModel.setRouteLabel(alternativeRoute, routePlannerLabelHelper.createLabelText(alternativeRoute.mapRoute))
            }
        }
    }

    // Matches the GPX points to roads. Success restarts the normal request flow, and failure
    // reaches onComputeError as PathNotFound. It is held in computeDisposable, so a new request
    // cancels it.
    private fun rematchGpxRoute(polyline: List<GeoCoordinates>) {
        computeDisposable += gpxMatcher.match(polyline)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    when (result) {
                        is GPXMatcher.MatchingResult.Success -> updateRouteRequest(result.routeRequest)
                        is GPXMatcher.MatchingResult.Failed -> onComputeError(Router.RouteComputeStatus.PathNotFound)
                    }
                }
    }

    // Reports ENABLED at once when GPS is on; otherwise it asks the location manager to enable GPS
    // and passes the same callback.
    private fun requestLocation(locationManager: LocationManager, callback: LocationManager.EnableGpsCallback) {
        if (locationManager.isGpsEnabled()) {
            callback.onResult(LocationManager.EnableGpsResult.ENABLED)
            return
        }
        locationManager.requestToEnableGps(true, callback)
    }

    // Keeps the sheet buttons and the auto-start listener in step: enabling registers the listener
    // and disabling unregisters it.
    private fun setBottomSheetEnabled(enabled: Boolean) {
        buttonsEnabledSignal.value = enabled

        if (enabled) {
            registerAutoStartListener()
        } else {
            unregisterAutoStartListener()
        }
    }

    // Switches to view index 2 with the given texts and hides the toolbar and switch buttons.
    private fun showUnrecoverableError(@StringRes title: Int, @StringRes subtitle: Int) {
        toolbarButtonsVisibilitySignal.value = View.GONE
        switchButtonVisibilitySignal.value = View.GONE
        errorTitleTextSignal.value = title
        errorSubtitleTextSignal.value = subtitle
        errorSubtitleVisibilitySignal.value = View.VISIBLE
        displayedViewIndexSignal.value = 2
    }

    private fun unregisterAutoStartListener() {
        listenerAdapter?.let {
            autoCloseCountDownTimer.unregisterListener(it)
        }
    }

    private fun updateRouteInfo() {
        refreshRouteLabels()
    }

    // Every new request passes through here. It stores the request, cancels any running compute,
    // snapshots the planner items, and resets map, markers, sheet, traffic and indicators. It then
    // draws the request's markers, points the camera, and starts a compute only when start and
    // destination exist; otherwise it just enables the sheet.
    private fun updateRouteRequest(newRouteRequest: RouteRequest) {
        logger.i(TAG, "Waypoints: ${newRouteRequest.viaPoints.map { it.originalPosition }}")
        logger.i(TAG, "Transport mode: ${newRouteRequest.routingOptions.transportMode}")
        logger.i(TAG, "Routing type: ${newRouteRequest.routingOptions.routingType}")
        logger.i(TAG, "Avoids: ${newRouteRequest.routingOptions.routeAvoids}")
        logger.i(TAG, "Avoided countries: ${newRouteRequest.routingOptions.avoidedCountries}")
        logger.i(TAG, "Traffic avoids: ${newRouteRequest.routingOptions.trafficAvoids}")
        logger.i(TAG, "isGpx: ${isGpx()}")

        routeRequest = newRouteRequest

        // Must run before the new compute is added, so results of the old request are dropped.
        computeDisposable.clear()

        // The snapshot is taken here, which is why callers set planner items before calling.
        lastComputedWaypoints = routePlannerModel.items

        displayedViewIndexSignal.value = 0
        clearRoutePlanMarkers()
        bottomSheetModel.clear()
        trafficNotifications.clear()
        mapDataModel.clearRoutes()
        circleIndicatorVisibilitySignal.value = View.INVISIBLE
        setBottomSheetEnabled(false)

        // getRouteMarkers decides how many markers the request gets, and that count picks the
        // camera behaviour below.
        routePlanComputeMarkers.addAll(newRouteRequest.getRouteMarkers())
        routePlanComputeMarkers.forEach { marker ->
            mapDataModel.addMapObject(marker)
        }

        // With one marker there is no box to fit, so the camera centres on it. Otherwise fitting
        // is re-enabled, and the request's box seeds boundingBoxSubject for addRoute to grow.
        if (routePlanComputeMarkers.size == 1) {
            val onlyMarkerPosition = routePlanComputeMarkers[0].position
            cameraManager.setPosition(onlyMarkerPosition, true)
        } else {
            boundingBoxEnabled = true
            newRouteRequest.getBoundingBox()?.let {
                boundingBoxSubject.onNext(it)
            }
        }

        if (isRouteRequestValid(newRouteRequest)) {
            // GPX requests compute only a primary route, and their errors go to onGpxComputeError
            // with this request. Other requests compute alternatives of the types chosen in
            // settings and send each event to its handler.
            if (isGpx()) {
                computeDisposable += rxRouter.computePrimaryRoute(newRouteRequest)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(::onPrimaryComputeFinished) {
                            onGpxComputeError((it as RxRouter.RxComputeRouteException).error, newRouteRequest)
                        }
            } else {
                val alternativeTypes = settingsManager.toAlternativeTypes()
                logger.i(TAG, "computeRouteWithAlternatives: $newRouteRequest, alternativeTypes=$alternativeTypes")
                computeDisposable += rxRouter.computeRouteWithAlternatives(newRouteRequest, alternativeTypes)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ result ->
                            when (result) {
                                is RxRouteComputeResult.RouteComputeStarted -> onComputeStarted()
                                is RxRouteComputeResult.RouteComputePrimaryFinished -> onPrimaryComputeFinished(result.route)
                                is RxRouteComputeResult.RouteComputePrimaryFinishedWithWarnings -> onPrimaryComputeFinished(result.route)
                                is RxRouteComputeResult.RouteComputeAlternativeFinished -> onAlternativeComputeFinished(result.route)
                                is RxRouteComputeResult.RouteComputeAlternativeFinishedWithWarnings -> onAlternativeComputeFinished(result.route)
                                is RxRouteComputeResult.RouteComputeFinished -> onComputeFinished()
                                else -> {}
                            }
                        }) { onComputeError((it as RxRouter.RxComputeRouteException).error) }
            }
        } else {
            setBottomSheetEnabled(true)
        }
    }

    // Route errors for the primary route are looked up and sent to computingMessage.
    private fun validateRouteInfo(routeInfo: Route) {
        compositeDisposable += routeInfo.getRouteErrors(rxPositionManager)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { errors -> computingMessageSignal.value = errors }
    }

    // Resets to an empty planner. It cancels all subscriptions but keeps both containers usable,
    // removes markers and routes, deletes the planner items and disables the sheet. Planner edits
    // no longer trigger computes until initReady runs again, and unlike onCleared it leaves the
    // layer and route labels on.
    fun clear() {
        compositeDisposable.clear()
        computeDisposable.clear()
        readyInitialized = false

        clearRoutePlanMarkers()
        mapDataModel.clearRoutes()
        lastComputedWaypoints = listOf()
        routePlannerModel.deleteAll()
        displayedViewIndexSignal.value = 0
        bottomSheetModel.clear()
        trafficNotifications.clear()
        circleIndicatorVisibilitySignal.value = View.INVISIBLE
        setBottomSheetEnabled(false)
    }

    /*
     *  BackPressedListener
     */

    override fun onBackPressed(): Boolean {
        // The compute is cancelled before routes are cleared, so a late result cannot draw a route
        // again. Returning true stops the default back handling.
        computeDisposable.clear()
        mapDataModel.clearRoutes()
        closeRouteScreenSignal.call()
        return true // override default back-pressed behaviour
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public override fun onCleared() {
        computeDisposable.clear()
        clearRoutePlanMarkers()
        bottomSheetModel.clear()
        trafficNotifications.clear()
        mapDataModel.setMapLayerCategoryVisibility(12, false)
        mapDataModel.routeModel?.clearAlternatives()
        mapDataModel.routeLabelsEnabled = false
        compositeDisposable.dispose()
    }

    override fun onCreate(owner: LifecycleOwner) {
        // The sheet is full height in landscape, where onCameraDataUpdated treats it as sitting
        // beside the map.
        bottomSheetViewModel.bottomSheetFullHeight = resourcesManager.isLandscape
    }

    // Applies the user's choice from the GPX repair dialog and does nothing when the screen was
    // not opened from GPX. USE_WAYPOINTS routes through the GPX waypoints, IMPORT_AS_WAYPOINTS
    // uses the simplified first track, and REPAIR matches the limited first track to roads.
    fun onGpxAction(gpxImportAction: UiGpxImportAction) {
        gpx?.let { gpx ->
            when (gpxImportAction) {
                UiGpxImportAction.USE_WAYPOINTS -> {
                    RouteRequest().apply {
                        setStart(gpx.waypoints.first())
                        setDestination(gpx.waypoints.last())
                        // For example, with five waypoints indices 1 to 3 become via points; with
                        // two or fewer the loop is skipped.
                        if (gpx.waypoints.size > 2) {
                            for (i in 1..gpx.waypoints.size - 2) {
                                addViaPoint(gpx.waypoints[i])
                            }
                        }
                    }.also {
                        updateRouteRequest(it)
                    }
                }
                UiGpxImportAction.IMPORT_AS_WAYPOINTS -> {
                    generateWaypointsFromGpx(gpx)
                }
                UiGpxImportAction.REPAIR -> {
                    rematchGpxRoute(gpx.tracks.first().trackPoints.limited(ROUTE_REQUEST_POINT_LIMIT))
                }
                else -> {
                }
            }
        }
    }

    // Tapping an item opens search to replace that waypoint.
    override fun onItemClick(position: Int) {
        addOrUpdateWaypoint(position)
    }

    // Drives only after the permission and GPS checks pass. A GPS refusal does nothing and a
    // permission refusal shows the error view; the auto-start countdown also ends here.
    fun onMainButtonClick() {
        checkLocation(
            object : LocationManager.EnableGpsCallback {
                override fun onResult(enableResult: LocationManager.EnableGpsResult) {
                    when (enableResult) {
                        LocationManager.EnableGpsResult.ENABLED -> drive()
                        else -> {
                        }
                    }
                }
            },
            object : LocationPermissionDeniedCallback {
                override fun onPermissionDenied() {
                    permissionDenied()
                }
            })
    }

    override fun onPause(owner: LifecycleOwner) {
        // Stops the auto-start listener and camera fitting while paused; onResume recreates both.
        unregisterAutoStartListener()
        boundingBoxDisposable?.dispose()
    }

    // Only distance format changes matter; the labels are rebuilt to show the new format.
    override fun onPreferenceChanged(key: SettingsManager.PrefKey) {
        when (key) {
            SettingsManager.PrefKey.DISTANCE_FORMAT_TYPE -> refreshRouteLabels()
            else -> {
            }
        }
    }

    // Re-registers the auto-start listener only if the sheet is enabled. Camera fitting combines
    // the view index, seeded with its current value, the latest view data and the bounding box.
    // Each source is deduplicated, nothing is emitted until all three have a value, and updates
    // are dropped while boundingBoxEnabled is false.
    override fun onResume(owner: LifecycleOwner) {
        if (buttonsEnabled.value == true) {
            registerAutoStartListener()
        }

        boundingBoxDisposable =
                Observable.combineLatest(
                        getDisplayedViewIndexObservable(owner).startWith(displayedViewIndex.value).map { it }
                                .distinctUntilChanged(),
                        viewDataSubject
                                .distinctUntilChanged(),
                        boundingBoxSubject
                                .distinctUntilChanged(),
                        Function3 { viewState: Int, viewData: RoutePlannerViewData, boundingBox: GeoBoundingBox ->
                            Triple(viewState, viewData, boundingBox)
                        })
                        .filter { boundingBoxEnabled }
                        .subscribe { (viewState, viewData, boundingBox) ->
                            onCameraDataUpdated(viewData, boundingBox, viewState)
                        }
    }

    // Registers for distance format changes, sets a camera lock state and subscribes to map
    // gestures. Single-pointer taps query the map objects at the tap point, and any move or scale
    // stops camera fitting until a new request. onStop undoes the settings listener and the
    // gestures.
    override fun onStart(owner: LifecycleOwner) {
        settingsManager.registerSettingsChangeListener(this, SettingsManager.PrefKey.DISTANCE_FORMAT_TYPE)

        cameraManager.setCameraLockState(CameraManager.CameraLockState.UNLOCKED)

        mapGestureDisposable += mapGesture.clicks()
                .filter { (motionEvent) -> motionEvent.pointerCount == 1 }
                .subscribe { (motionEvent) ->
                    compositeDisposable += mapRequestor.requestObjectsAtPoint(motionEvent.x, motionEvent.y)
                            .subscribe(this::onRequestResult)
                }
        mapGestureDisposable += mapGesture.moves()
                .subscribe {
                    boundingBoxEnabled = false
                }
        mapGestureDisposable += mapGesture.scales()
                .subscribe {
                    boundingBoxEnabled = false
                }
    }

    override fun onStop(owner: LifecycleOwner) {
        settingsManager.unregisterSettingsChangeListener(
                this,
                SettingsManager.PrefKey.DISTANCE_FORMAT_TYPE
        )
        mapGestureDisposable.clear()
    }

    // Open so subclasses can change auto-start. It unregisters the previous listener first, so
    // only one is registered at a time.
    protected open fun registerAutoStartListener() {
        unregisterAutoStartListener()

        val listener = createAutoStartListener()
        autoCloseCountDownTimer.registerListener(listener)
        listenerAdapter = listener
    }

    // Called by the view with the current sheet and toolbar sizes; each value feeds camera
    // fitting.
    fun setViewData(viewData: RoutePlannerViewData) {
        viewDataSubject.onNext(viewData)
    }

    // Lets checkLocation report a refused permission apart from the GPS result.
    private interface LocationPermissionDeniedCallback {
        fun onPermissionDenied()
    }

    // Choices the view returns from the GPX repair dialog to onGpxAction.
    enum class UiGpxImportAction {
        REPAIR, USE_WAYPOINTS, IMPORT_AS_WAYPOINTS
    }
}
