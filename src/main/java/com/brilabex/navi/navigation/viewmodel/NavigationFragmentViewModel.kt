/*
 * Runs the map screen shown while a route is being driven. The screen switches between a live
 * navigation camera, a free-look "resume" state and a route overview, and saves and restores the
 * locked camera as it does so. It also reacts to taps on the map, results from other screens,
 * favourites, sharing and waypoint edits by recomputing the route. The route info bottom sheet is
 * fed from a content view model whose data is refreshed by route-exploration subscriptions.
 * Lifecycle order matters: onCreate wires LiveData observers, onResume and onPause own the UI
 * subscriptions and camera listener, and onCleared disposes everything else.
 */
package com.brilabex.navi.navigation.viewmodel

import android.annotation.SuppressLint
import android.view.View
import androidx.annotation.CallSuper
import androidx.databinding.Bindable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.brilabex.navi.BR
import com.brilabex.navi.R
import com.brilabex.navi.feature.FeaturesManager
import com.brilabex.navi.gesture.MapGesture
import com.brilabex.navi.gesture.clicks
import com.brilabex.navi.gesture.scales
import com.brilabex.navi.interaction.AutoCloseCountDownTimer
import com.brilabex.navi.licensing.LicenseManager
import com.brilabex.navi.managers.ActionResultManager
import com.brilabex.navi.managers.camera.CameraManager
import com.brilabex.navi.managers.datetime.DateTimeFormatter
import com.brilabex.navi.managers.distance.DistanceFormatter
import com.brilabex.navi.managers.drawer.DrawerModel
import com.brilabex.navi.managers.network.ConnectivityManager
import com.brilabex.navi.managers.persistence.FavoritesManager
import com.brilabex.navi.managers.persistence.RecentsManager
import com.brilabex.navi.managers.resources.ResourcesManager
import com.brilabex.navi.managers.restoreroute.RestoreRouteManager
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.managers.transport.TransportModeManager
import com.brilabex.navi.managers.transport.toRoutingOptions
import com.brilabex.navi.map.MapDataModel
import com.brilabex.navi.map.viewmodel.BaseMapFragmentViewModel
import com.brilabex.navi.maprequestor.MapRequestor
import com.brilabex.navi.navigation.Requestor
import com.brilabex.navi.navigation.RouteDemonstrateSimulatorModel
import com.brilabex.navi.navigation.RouteEventsManager
import com.brilabex.navi.navigation.tbt.TbtManager
import com.brilabex.navi.persistence.model.Recent
import com.brilabex.navi.poidatainfo.PoiDataInfo
import com.brilabex.navi.poidatainfo.PoiDataInfoTransformer
import com.brilabex.navi.poidetail.PoiData
import com.brilabex.navi.poidetail.PoiDataHolder
import com.brilabex.navi.poidetail.PoiResultManager
import com.brilabex.navi.poidetail.ViewObjectHolder
import com.brilabex.navi.poidetail.ViewObjectHolderTransformer
import com.brilabex.navi.poidetail.createPoiDataHolder
import com.brilabex.navi.poidetail.model.ViewObjectModel
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel
import com.brilabex.navi.position.CurrentPositionModel
import com.brilabex.navi.position.CurrentRouteModel
import com.brilabex.navi.quickmenu.viewmodel.QuickMenuViewModel
import com.brilabex.navi.routescreen.RoutePlannerRequest
import com.brilabex.navi.routescreen.data.RouteInfoData
import com.brilabex.navi.routescreen.model.RoutePlannerBottomSheetContentModel
import com.brilabex.navi.routescreen.viewmodel.RoutePlannerBottomSheetContentViewModel
import com.brilabex.navi.routescreen.viewmodel.RouteWithFavorite
import com.brilabex.navi.share.RouteSharingManager
import com.brilabex.navi.utils.AddressFormatter
import com.brilabex.navi.utils.Components
import com.brilabex.navi.utils.CountryNameFormatter
import com.brilabex.navi.utils.ToastPublisher
import com.brilabex.navi.utils.computeAndSetRouteRequestForNavigation
import com.brilabex.navi.utils.extensions.addWaypoint
import com.brilabex.navi.utils.extensions.addWaypointToRouteAtDistance
import com.brilabex.navi.utils.extensions.getRoadInfo
import com.brilabex.navi.utils.extensions.viaPointAhead
import com.brilabex.navi.utils.extensions.getWaypointIndex
import com.brilabex.navi.utils.extensions.isSpeedcam
import com.brilabex.navi.utils.extensions.removeWaypoint
import com.brilabex.navi.utils.extensions.routeChanged
import com.brilabex.navi.utils.extensions.toRouteRequestAhead
import com.brilabex.navi.utils.extensions.toWaypointPayload
import com.brilabex.navi.utils.fragments.FragmentResult
import com.brilabex.navi.utils.gpx.GpxImporter
import com.brilabex.navi.utils.livedata.SignalingLiveData
import com.brilabex.navi.utils.livedata.StringSignalingLiveData
import com.brilabex.navi.utils.livedata.ValuelessSignalingLiveData
import com.brilabex.navi.utils.rx.RxUtils
import com.brilabex.navi.utils.rx.SignalingObservable
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel
import com.brilabex.sdk.map.Camera
import com.brilabex.sdk.map.CameraState
import com.brilabex.sdk.map.MapCenter
import com.brilabex.sdk.map.MapCenterSettings
import com.brilabex.sdk.map.`object`.MapMarker
import com.brilabex.sdk.map.`object`.MapRoute
import com.brilabex.sdk.navigation.routeeventnotifications.IncidentInfo
import com.brilabex.sdk.navigation.traffic.TrafficInfo
import com.brilabex.sdk.position.GeoCoordinates
import com.brilabex.sdk.route.Route
import com.brilabex.sdk.route.RouteRequest
import com.brilabex.sdk.route.Router
import com.brilabex.sdk.route.RoutingOptions
import com.brilabex.sdk.rx.navigation.RxNavigationManager
import com.brilabex.sdk.rx.navigation.RxRouteExplorer
import com.brilabex.sdk.rx.position.RxPositionManager
import com.brilabex.sdk.rx.route.RxRouter
import com.brilabex.sdk.rx.search.RxReverseGeocoder
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Base view model for the navigation screen; subclasses give the camera movement mode and
 * map-center offsets. It also serves as the content model whose signals the route info bottom
 * sheet emits into.
 */
abstract class NavigationFragmentViewModel(
    protected val poiDetailViewModel: BrilabexPoiDetailViewModel,
    val routeInfoBsViewModel: BrilabexBottomSheetViewModel,
    protected val quickMenuViewModel: QuickMenuViewModel,
    private val rxRouteExplorer: RxRouteExplorer,
    private val rxNavigationManager: RxNavigationManager,
    private val rxRouter: RxRouter,
    private val mapGesture: MapGesture,
    private val mapRequestor: MapRequestor,
    protected val poiResultManager: PoiResultManager,
    private val favoritesManager: FavoritesManager,
    private val connectivityManager: ConnectivityManager,
    private val distanceFormatter: DistanceFormatter,
    private val durationFormatter: DateTimeFormatter,
    private val viewObjectHolderTransformer: ViewObjectHolderTransformer,
    protected val currentRouteModel: CurrentRouteModel,
    private val routeDemonstrateSimulatorModel: RouteDemonstrateSimulatorModel,
    protected val cameraManager: CameraManager,
    private val viewObjectModel: ViewObjectModel,
    private val drawerModel: DrawerModel,
    internal val toastPublisher: ToastPublisher,
    val resourcesManager: ResourcesManager,
    private val recentsManager: RecentsManager,
    settingsManager: SettingsManager,
    protected val mapDataModel: MapDataModel,
    private val currentPositionModel: CurrentPositionModel,
    internal val addressFormatter: AddressFormatter,
    protected val gson: Gson,
    private val requestor: Requestor,
    protected val actionResultManager: ActionResultManager,
    private val poiDataInfoTransformer: PoiDataInfoTransformer,
    private val restoreRouteManager: RestoreRouteManager,
    private val countryNameFormatter: CountryNameFormatter,
    private val licenseManager: LicenseManager,
    rxReverseGeocoder: RxReverseGeocoder,
    featuresManager: FeaturesManager,
    tbtManager: TbtManager,
    private val rxPositionManager: RxPositionManager,
    routeEventsManager: RouteEventsManager,
    internal val routeSharingManager: RouteSharingManager,
    gpxImporter: GpxImporter,
    private val transportModeManager: TransportModeManager,
    routePlannerBottomSheetContentViewModelFactory: RoutePlannerBottomSheetContentViewModelFactory = RoutePlannerBottomSheetContentViewModelFactory()
) : BaseMapFragmentViewModel(
    tbtManager,
    mapDataModel,
    poiResultManager,
    rxPositionManager,
    rxNavigationManager,
    rxReverseGeocoder,
    rxRouter,
    currentRouteModel,
    restoreRouteManager,
    gson,
    settingsManager,
    actionResultManager,
    featuresManager,
    gpxImporter
), Camera.ModeChangedListener, RoutePlannerBottomSheetContentModel {

    // Seconds left on the auto-close countdown, bound to the layout; only the timer listener below
    // changes it.
    @get:Bindable
    var autoCloseTick: Int = 0
        // A private setter plus notifyPropertyChanged lets data binding refresh the countdown on
        // every tick.
        private set(value) {
            field = value
            notifyPropertyChanged(BR.autoCloseTick)
        }

    // Camera captured by storeLastCameraState while navigating, and replayed by
    // restoreLastCameraState when returning to navigation; it stays null until the first store.
    protected var lastLockedCameraState: CameraState? = null

    // Last rotation mode reported by the camera listener; when not null it takes the place of the
    // camera's own rotation mode in the stored state.
    @Camera.RotationMode
    protected var cameraRotationMode: Int? = null

    // 0 navigation, 1 resume screen, 4 route overview
    @get:Bindable
    var navigateState = 0
        // Every change notifies the binding, so the layout swaps between navigation, resume and
        // overview controls.
        protected set(value) {
            field = value
            notifyPropertyChanged(BR.navigateState)
        }

    // True whenever the route demonstrate simulator is in any state other than 0; it is set only
    // from the simulator state subscription in init.
    @get:Bindable
    var isRoutePreviewShown = false
        protected set(value) {
            field = value
            notifyPropertyChanged(BR.routePreviewShown)
        }

    // Simulated position from the route demonstrate simulator; it is cleared when the simulator
    // leaves states 2 and 3 or reports an invalid position.
    protected var routePreviewPosition: GeoCoordinates? = null

    // True only while the simulator is in state 3; onFinishReached returns early while this holds.
    private var routePreviewRunning: Boolean = false

    // At most one route recompute is in flight: each new request disposes the previous one before
    // this field is reassigned.
    private var recomputeDisposable: Disposable? = null

    // Lives until onCleared and holds subscriptions that outlive a single resume, including the
    // map-object requests started from clicks.
    protected val compositeDisposable = CompositeDisposable()
    // Holds only the subscriptions for the route currently being explored; exploreRoute clears it
    // before starting a new route.
    private val routeCompositeDisposable: CompositeDisposable = CompositeDisposable()
    // Filled in onResume and cleared in onPause, so gesture and view-object subscriptions run only
    // while the screen is resumed.
    protected val uiDisposable = CompositeDisposable()

    // Movement mode written into every stored camera state, so restoring the camera always puts it
    // back into this lock mode.
    @get:Camera.MovementMode
    abstract val cameraLockMovementMode: Int

    // Horizontal map-center offset shared by the locked and unlocked centers built in
    // restoreLastCameraState.
    abstract val horizontalMapCenter: Float

    // Vertical map-center offset used when the camera is locked to the position.
    abstract val verticalLockedMapCenter: Float

    // Vertical map-center offset used when the camera is free.
    abstract val verticalUnlockedMapCenter: Float

    // Never emits, so nothing downstream ever sees a route selection from this screen.
    override val selectedRoute: Observable<Route> = Observable.never()
    // Each emission carries the route whose data in contentViewModel has just changed, so the
    // bottom sheet can redraw that part.
    override val favoriteChanged = SignalingObservable<Route>()
    override val trafficChanged = SignalingObservable<Route>()
    override val incidentsChanged = SignalingObservable<Route>()
    override val roadInfoChanged = SignalingObservable<Route>()

    // Button signals from the bottom sheet content; init subscribes to them only when a current
    // route exists at construction time.
    override val saveRoute = SignalingObservable<RxUtils.Notification>()
    override val shareRoute = SignalingObservable<RxUtils.Notification>()
    override val optionsRoute = SignalingObservable<RxUtils.Notification>()
    override val previewRoute = SignalingObservable<RxUtils.Notification>()
    override val speedcamOnRoute = SignalingObservable<RxUtils.Notification>()
    override val delayOnRoute = SignalingObservable<RxUtils.Notification>()

    // Emitted only when the route is not yet a favourite; removal is handled directly in the
    // saveRoute subscription.
    private val saveFavoriteRouteSignal = SignalingLiveData<Route>()
    val saveFavoriteRoute = saveFavoriteRouteSignal as LiveData<Route>

    private val openRouteOptionsSignal = SignalingLiveData<Route>()

    val openRouteOptions = openRouteOptionsSignal as LiveData<Route>

    private val openTrafficDetailSignal = SignalingLiveData<List<TrafficInfo>>()
    val openTrafficDetail = openTrafficDetailSignal as LiveData<List<TrafficInfo>>

    private val openIncidentDetailSignal = SignalingLiveData<List<IncidentInfo>>()
    val openIncidentDetail = openIncidentDetailSignal as LiveData<List<IncidentInfo>>

    // Exposed as LiveData of Void so observers only react to the signal and read no value.
    private val exitSignal = ValuelessSignalingLiveData()
    val exitDialog = exitSignal as LiveData<Void>

    // Receives PoiDataInfo results with result code 4 from the merged action results.
    private val newDestinationSignal = SignalingObservable<PoiDataInfo>()
    val newDestinationResult: Observable<PoiDataInfo> = newDestinationSignal

    private val assignAsStartSignal = SignalingObservable<PoiDataInfo>()
    val assignAsStartResult: Observable<PoiDataInfo> = assignAsStartSignal

    // Fired once the final destination is reached and no via point is left ahead.
    private val routeFinishedSignal = SignalingObservable<RxUtils.Notification>()
    val routeFinished: Observable<RxUtils.Notification> = routeFinishedSignal

    // Protected so subclasses can report a cancel; init also fires it on action result 8101.
    protected val routeCanceledSignal = SignalingObservable<RxUtils.Notification>()
    val routeCanceled: Observable<RxUtils.Notification> = routeCanceledSignal

    private val routeFailedSignal = SignalingLiveData<Throwable>()
    val routeFailed: LiveData<Throwable> = routeFailedSignal

    internal val showFancyToastSignal = SignalingLiveData<Components.FancyToastComponent>()
    val showFancyToast: LiveData<Components.FancyToastComponent> = showFancyToastSignal

    // Nothing in this class writes to it; it is only exposed as LiveData.
    private val routeBriefJsonSignal = StringSignalingLiveData()
    val routeBriefJson: LiveData<String> = routeBriefJsonSignal

    // Set to the data returned by RouteSharingManager.shareRoute when sharing starts from the
    // bottom sheet.
    internal val shareRouteSignal = SignalingLiveData<RouteSharingManager.ShareData>()
    val shareRouteDialog: LiveData<RouteSharingManager.ShareData> = shareRouteSignal

    // Opens the route planner, used when the POI detail button is pressed on an offroad route.
    private val startRouteScreenSignal = SignalingLiveData<RoutePlannerRequest.RouteSelection>()
    val startRouteScreen = startRouteScreenSignal

    // Assigned in init, and replaced there when a current route exists, so it is always set before
    // any subscription reads it.
    lateinit var contentViewModel: RoutePlannerBottomSheetContentViewModel<RouteInfoData>

    // Countdown listener that the view attaches to an AutoCloseCountDownTimer; it is built in
    // init.
    val listenerAdapter: AutoCloseCountDownTimer.ListenerAdapter

    // Read from the resources manager on every access, so it follows the current orientation.
    @get:Bindable
    val isLandscape
        get() = resourcesManager.isLandscape

    // A new listener is built on each read; each click replays the last voice instruction, and the
    // subscription is held until onCleared.
    @get:Bindable
    val onInstructionClick: View.OnClickListener
        get() = View.OnClickListener {
            compositeDisposable += rxNavigationManager.replayLastAudioInstruction().subscribe()
        }

    // Margins from the view, applied to every setMapRectangle call so the route is fitted inside
    // the part of the map not covered by UI.
    private var leftMapMargin = 0
    private var topMapMargin = 0
    private var rightMapMargin = 0
    private var bottomMapMargin = 0
    // PoiDataHolder whose marker is on the map right now; setDisplayedPoiDataHolder is the only
    // place that changes it.
    private var displayedPoiDataHolder: PoiDataHolder? = null

    // Work that always runs: simulator wiring, the countdown listener and the content view model.
    // Everything else is wired only when a current route exists when this view model is built.
    init {
        // Hides map layer category 12 as soon as the view model is built.
        mapDataModel.setMapLayerCategoryVisibility(12, false)

        // The same simulator instance is fetched again in getStartPositionIsReady, so both places
        // see the same position stream.
        val routeDemonstrateSimulator = routeDemonstrateSimulatorModel.getRouteDemonstrateSimulator(requestor)

        compositeDisposable += routeDemonstrateSimulator.state.subscribe({ state ->
            if (state == 4) {
                // When the simulator reports state 4, this subscription starts it right away.
                routeDemonstrateSimulator.start()
            }

            // The flags are derived from the raw simulator state: state 3 sets
            // routePreviewRunning, and any non-zero state shows the preview.
            routePreviewRunning = state == 3
            isRoutePreviewShown = state != 0
            // The preview position is kept only in states 2 and 3; in any other state it is
            // cleared so stale coordinates are not used.
            if (state != 3 && state != 2) {
                routePreviewPosition = null
            }
        })

        // An invalid simulated fix clears the position instead of leaving the last valid one in
        // place.
        compositeDisposable += routeDemonstrateSimulator.simulatedPosition.subscribe { geoPosition ->
            routePreviewPosition = if (geoPosition.isValid) geoPosition.coordinates else null
        }

        // On each tick the remaining time is copied into autoCloseTick. When the timer ends, the
        // selected map object is cleared and the screen goes back to navigation.
        listenerAdapter = object : AutoCloseCountDownTimer.ListenerAdapter() {
            override fun onAutoClose(timeLeft: Int) {
                autoCloseTick = timeLeft
            }

            // The view object is cleared before switching back, so the POI detail tied to it is
            // dismissed as well.
            override fun onAutoCloseFinished() {
                viewObjectModel.clearViewObject()
                switchToNavigation()
            }

        }

        // Built without a route when there is no current route, so the bottom sheet has a content
        // model either way.
        val data = currentRouteModel.currentRoute?.let { RouteInfoData.Navi(it) }
        // The factory is a constructor parameter, so subclasses can supply their own content view
        // model.
        contentViewModel = routePlannerBottomSheetContentViewModelFactory.createRoutePlannerBottomSheetContentViewModel(
            data,
            this, connectivityManager, distanceFormatter, durationFormatter, poiResultManager, rxRouter,
            settingsManager, routeSharingManager, gson, featuresManager, countryNameFormatter
        )

        // When a route exists, the content view model is rebuilt with Navi data for it, and every
        // route-dependent subscription is registered here.
        currentRouteModel.currentRoute?.let { route ->
            contentViewModel = routePlannerBottomSheetContentViewModelFactory.createRoutePlannerBottomSheetContentViewModel(
                RouteInfoData.Navi(route), this, connectivityManager, distanceFormatter, durationFormatter,
                poiResultManager, rxRouter, settingsManager, routeSharingManager, gson, featuresManager,
                countryNameFormatter
            )

            // On each route change the map route and sheet data are swapped and the route is
            // explored again.
            compositeDisposable += rxNavigationManager.routeChanged()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRouteChanged)
            // Only waypoint events flagged as the finish reach onFinishReached.
            compositeDisposable += rxNavigationManager.waypointPassed
                .filter { it.isFinish }
                .subscribe {
                    onFinishReached()
                }

            // Traffic updates are written into the sheet data and then announced. If there is no
            // current route, the update is dropped.
            compositeDisposable += routeEventsManager.trafficChangeNotifications
                .subscribe { trafficEventList ->
                    currentRouteModel.currentRoute?.let { route ->
                        contentViewModel.data?.routeTraffic = trafficEventList
                        trafficChanged.onNext(route)
                    }
                }

            // When traffic is no longer allowed, the stored traffic is cleared so the sheet stops
            // showing delays; becoming allowed again changes nothing here.
            compositeDisposable += featuresManager.observeTrafficAllowed()
                .subscribe { isAllowed ->
                    if (!isAllowed) {
                        currentRouteModel.currentRoute?.let { route ->
                            contentViewModel.data?.routeTraffic = null
                            trafficChanged.onNext(route)
                        }
                    }
                }

            // Fills in favourite, incident and road info for the starting route.
            exploreRoute(route)

            // Results from the three request codes are merged. Code 4 with data becomes a new
            // destination and code 5 with data becomes a waypoint change; results without data are
            // dropped.
            compositeDisposable += Observable.mergeArray<FragmentResult<PoiDataInfo>>(
                actionResultManager.getResultObservableFor(8007),
                actionResultManager.getResultObservableFor(8049),
                actionResultManager.getResultObservableFor(8052)
            )
                .filter { it.resultCode == 4 || it.resultCode == 5 }
                .filter { it.data != null }
                .subscribe {
                    // The data was already filtered non-null, so the !! here cannot fail.
                    when (it.resultCode) {
                        4 -> {
                            newDestinationSignal.onNext(it.data!!)
                        }
                        5 -> {
                            onWaypointChanged(it.data!!)
                        }
                    }
                }

            // The same three result streams subscribed a second time: every result code other than
            // 4 and 5 that carries data is forwarded as a new start point.
            compositeDisposable += Observable.mergeArray<FragmentResult<PoiDataInfo>>(
                actionResultManager.getResultObservableFor(8007),
                actionResultManager.getResultObservableFor(8049),
                actionResultManager.getResultObservableFor(8052)
            )
                .filter { it.resultCode != 4 && it.resultCode != 5 }
                .filter { it.data != null }
                .map { it.data!! }
                .subscribe {
                    assignAsStartSignal.onNext(it)
                }

            // Each of these button signals reads the sheet's current data at click time; with no
            // data the LiveData receives null.
            compositeDisposable += optionsRoute.subscribe {
                openRouteOptionsSignal.value = contentViewModel.data?.route
            }

            compositeDisposable += delayOnRoute.subscribe {
                openTrafficDetailSignal.value = contentViewModel.data?.delayDetail()
            }

            compositeDisposable += speedcamOnRoute.subscribe {
                openIncidentDetailSignal.value = contentViewModel.data?.speedcamsDetail()
            }

            // Toggles the favourite state. An existing favourite is removed, while a new one is
            // only requested through the LiveData, and its result comes back on request code 8047.
            compositeDisposable += saveRoute.subscribe {
                contentViewModel.data?.let { data ->
                    if (data.routeFavorite != null) {
                        // The favourite is cleared and favoriteChanged fires only after removal
                        // completes, with the result handled on the main thread.
                        compositeDisposable += favoritesManager.removeFavoriteRoute(data.routeFavorite!!)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                data.routeFavorite = null
                                favoriteChanged.onNext(data.route)
                            }
                    } else {
                        // The UI runs the save flow; the stored favourite arrives later through
                        // the 8047 result below.
                        saveFavoriteRouteSignal.value = data.route
                    }
                }
            }

            // Toggles sharing: an active share is stopped, otherwise the current route is shared.
            // Both calls run as coroutines in viewModelScope.
            compositeDisposable += shareRoute.subscribe {
                if (routeSharingManager.isSharing()) {
                    viewModelScope.launch {
                        routeSharingManager.stop()
                    }
                } else {
                    viewModelScope.launch {
                        contentViewModel.data?.route?.let {
                            shareRouteSignal.value = routeSharingManager.start()
                        }
                    }
                }
            }

            // Result of the save-favourite flow: the favourite is stored in the sheet data and the
            // route is announced as changed.
            compositeDisposable += actionResultManager.getResultObservableFor<RouteWithFavorite>(8047)
                .subscribe { routeWithFavorite ->
                    contentViewModel.data?.routeFavorite = routeWithFavorite.favoriteRoute
                    favoriteChanged.onNext(routeWithFavorite.route)
                }

            // New routing options are applied to the remaining part of the route and recomputed,
            // which also moves the screen into overview state 4.
            compositeDisposable += actionResultManager.getResultObservableFor<RoutingOptions>(8003)
                .subscribe { routingOptions ->
                    contentViewModel.data?.route?.let { route ->
                        route.toRouteRequestAhead().apply { this.routingOptions = routingOptions }
                            .also {
                                recomputeRouteRequest(it)
                            }
                    }
                }

            // Read from the ActionResultManager companion rather than the injected instance, and
            // handled on the main thread.
            compositeDisposable += ActionResultManager.getResultObservableFor<RxUtils.Notification>(8101)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    routeCanceledSignal.onNext(RxUtils.Notification)
                }
        }
    }

    // LiveData observers are tied to the owner's lifecycle, so they are removed automatically and
    // need no disposables.
    override fun onCreate(owner: LifecycleOwner) {
        poiDetailViewModel.bottomSheetHidden.observe(owner, Observer {
            onPoiDetailHidden()
        })

        poiDetailViewModel.setAsStart.observe(owner, Observer {
            assignAsStartSignal.onNext(it)
        })

        // On an offroad route the button opens the route planner with routing options from the
        // current transport mode; otherwise the POI is added or removed as a waypoint.
        poiDetailViewModel.poiDetailButtonClick.observe(owner, Observer {
            // The !! on the transport mode value throws if no mode has been published yet.
            if (mapDataModel.route?.isOffroad() == true) {
                startRouteScreenSignal.value =
                    RoutePlannerRequest.RouteSelection(
                        it.poiData, transportMode = transportModeManager.observeTransportMode.value!!.toRoutingOptions()
                    )
            } else {
                poiDetailViewModel.hideBottomSheet()
                onWaypointChanged(it)
            }
        })

        // Collapsing the route info sheet hides it fully, so it never rests in the collapsed
        // state.
        routeInfoBsViewModel.bottomSheetCollapsed.observe(owner, Observer {
            routeInfoBsViewModel.hideBottomSheet()
        })

        // In landscape the route info sheet is set to full height.
        routeInfoBsViewModel.bottomSheetFullHeight = resourcesManager.isLandscape
    }

    // Subscriptions made here go into uiDisposable and are cleared in onPause, so each resume
    // registers them fresh.
    override fun onResume(owner: LifecycleOwner) {
        // Map objects selected while navigateState equals ROUTE_PREVIEW are ignored.
        uiDisposable.add(viewObjectModel.observeViewObject()
            .filter { navigateState != ROUTE_PREVIEW }
            .subscribe(this::onViewObjectChanged))

        // A one-finger tap queries map objects at the tap point, but only in resume or overview
        // state; a two-finger tap goes to the subclass hook.
        uiDisposable += mapGesture.clicks()
            .subscribe { clickEvent ->
                clickEvent.let { (tapEvent, twoFingers) ->
                    if (!twoFingers) {
                        if (isMapClickEnabled()) {
                            // This request goes into compositeDisposable, so a lookup started just
                            // before pause still completes and updates viewObjectModel.
                            compositeDisposable += mapRequestor.requestObjectsAtPoint(tapEvent.x, tapEvent.y)
                                .toObservable()
                                .compose(viewObjectHolderTransformer)
                                .subscribe(viewObjectModel::setViewObject)
                        }
                    } else {
                        onTwoFingersClick()
                    }
                }
            }

        uiDisposable += mapGesture.scales().subscribe {
            onScale()
        }

        // Registered here and removed in onPause so camera mode callbacks arrive only while
        // resumed.
        cameraManager.addModeChangedListener(this)

        // The saved camera is reapplied only in navigation state, so resume and overview keep
        // their free camera.
        if (navigateState == 0) {
            restoreLastCameraState()
        }
    }

    // Undoes onResume: it clears the UI subscriptions, takes the POI marker off the map and
    // detaches the camera listener.
    override fun onPause(owner: LifecycleOwner) {
        uiDisposable.clear()
        // Removes the displayed POI marker from the map.
        setDisplayedPoiDataHolder(null)
        cameraManager.removeModeChangedListener(this)

        // In navigation state the camera is saved so the next onResume can restore it; the store
        // subscription outlives the pause.
        if (navigateState == 0) {
            compositeDisposable += storeLastCameraState()
                .subscribe()
        }
    }

    // Subclasses that override must call super so every disposable is released.
    @CallSuper
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
        routeCompositeDisposable.clear()
        recomputeDisposable?.dispose()
    }

    // Movement mode 0 moves the screen from navigation into the resume screen;
    // switchToResumeScreen ignores calls in any other state.
    override fun onMovementModeChanged(@Camera.MovementMode mode: Int) {
        if (mode == 0) {
            switchToResumeScreen()
        }
    }

    // The reported rotation mode is remembered and later used by storeLastCameraState.
    override fun onRotationModeChanged(@Camera.RotationMode mode: Int) {
        cameraRotationMode = mode
    }

    // Map taps select objects only in resume (1) or overview (4) state, never while following the
    // route.
    private fun isMapClickEnabled() = navigateState == 1 || navigateState == 4

    // Maps the router's failure status to one of three toast messages: map-download statuses,
    // unreachable-selection statuses, and a general fallback.
    private fun onComputeError(exception: RxRouter.RxComputeRouteException) {
        val resId = when (exception.error) {
            Router.RouteComputeStatus.SelectionOutsideOfMap,
            Router.RouteComputeStatus.MapNotAvailable -> {
                R.string.download_new_map
            }
            Router.RouteComputeStatus.InvalidSelection,
            Router.RouteComputeStatus.UnreachableTarget,
            Router.RouteComputeStatus.PathNotFound -> {
                R.string.stop_far_away
            }
            else -> {
                R.string.cannot_create_route
            }
        }

        toastPublisher.showToast(Components.ToastComponent(resId))
    }

    // Called on the finish waypoint. With a via point still ahead, the rest of the route is
    // recomputed and navigation continues; otherwise navigation stops and routeFinished fires.
    private fun onFinishReached() {
        // Finish events during a simulator preview run are ignored, so the preview never stops the
        // real navigation.
        if (routePreviewRunning) {
            return
        }

        // Both the success and error handlers are given, so a failing waypoint query is printed
        // instead of being passed to the global RxJava error handler.
        compositeDisposable += rxNavigationManager.currentRouteWaypoints
            .subscribe({ waypoints ->
                currentRouteModel.currentRoute?.let { route ->
                    if (waypoints.viaPointAhead != null) {
                        // A finish event with a via point still ahead disposes any running
                        // recompute and starts a new one from the remaining route;
                        // return@subscribe skips the stop below.
                        recomputeDisposable?.dispose()
                        recomputeDisposable =
                            computeAndSetRouteRequestForNavigation(rxRouter, rxNavigationManager, route.toRouteRequestAhead())
                                .subscribe()
                        return@subscribe
                    }
                }

                // finish = true makes tbtManager finish navigation instead of stopping it.
                stopNavigation(true)
                routeFinishedSignal.onNext(RxUtils.Notification)
            }, { it.printStackTrace() })
    }

    // Keeps the map, the sheet and the explored data in step with a new route from the navigation
    // manager. The sheet is hidden so it does not show the old route's numbers.
    internal fun onRouteChanged(route: Route) {
        // Nothing is drawn when the map has no route model.
        mapDataModel.routeModel?.run {
            replacePrimaryRoute(MapRoute.from(route).build() as MapRoute, null)
        }
        routeInfoBsViewModel.hideBottomSheet()
        contentViewModel.data = RouteInfoData.Navi(route)
        exploreRoute(route)
    }

    // An empty holder clears the marker and the POI sheet. A marker during a GPX import goes to
    // the importer, and any other object loads its POI data and shows the detail sheet.
    internal fun onViewObjectChanged(viewObjectHolder: ViewObjectHolder) {
        if (viewObjectHolder.isEmpty) {
            setDisplayedPoiDataHolder(null)
            poiDetailViewModel.hideBottomSheet()
        } else {
            // object type 1 is a map marker, which may belong to a GPX track being imported
            if (viewObjectHolder.viewObject?.objectType == 1 && gpxImporter.isImporting) {
                (viewObjectHolder.viewObject as MapMarker).let { mapMarker ->
                    gpxImporter.displayedTrackOverviewMarker = mapMarker
                }
            } else {
                // The POI data and the marker holder are loaded in parallel and applied together,
                // so the marker and the sheet content appear at the same time.
                uiDisposable.add(Single.zip(
                    poiResultManager.loadPoiData(viewObjectHolder.viewObject!!),
                    viewObjectHolder.createPoiDataHolder(poiResultManager, poiDataInfoTransformer),
                    BiFunction<PoiData, PoiDataHolder?, Pair<PoiData, PoiDataHolder?>> { poiData, poiDataHolder ->
                        poiData to poiDataHolder
                    })
                    .subscribe { (poiData, poiDataHolder) ->
                        setDisplayedPoiDataHolder(poiDataHolder)

                        // Setting the data fills the sheet, and the route info sheet is hidden so
                        // only one sheet is visible.
                        poiDetailViewModel.setPoiData(poiData)
                        routeInfoBsViewModel.hideBottomSheet()

                        // The sheet is collapsed only when its state is 5; in any other state it
                        // stays as it is.
                        if (poiDetailViewModel.bottomSheetState == 5) {
                            poiDetailViewModel.collapseBottomSheet()
                        }
                    })
            }
        }
    }

    // Adds or removes a waypoint and recomputes. Tapping a POI that is already a waypoint with
    // index above 0 removes it, and any other POI is added.
    @SuppressLint("RxLeakedSubscription")
    private fun onWaypointChanged(waypointPoiDataInfo: PoiDataInfo) {
        currentRouteModel.currentRoute?.let { route ->
            val geoCoordinates = waypointPoiDataInfo.poiData.coordinates
            // A null index, meaning the point is not on the route, becomes 0 and therefore counts
            // as adding; index 2 would remove that waypoint.
            val indexOfWaypoint = geoCoordinates.getWaypointIndex(route) ?: 0

            // Index 0 is never removed by this method.
            val isRemoving = indexOfWaypoint > 0
            val newRouteRequest = if (isRemoving) {
                route.toRouteRequestAhead().removeWaypoint(geoCoordinates)
            } else {
                // Added points are stored in recents unless they are home or work; that
                // subscription is not kept anywhere.
                if (!waypointPoiDataInfo.isHome && !waypointPoiDataInfo.isWork) {
                    recentsManager.saveRecent(Recent.createFromPoiDataInfo(waypointPoiDataInfo)).subscribe()
                }

                // With a valid fix, the waypoint is inserted by its straight-line distance from
                // the current position, truncated to Int; for example 1234.7 becomes 1234. Without
                // a fix it is added to the remaining route request.
                val currentPosition = currentPositionModel.lastKnownPosition
                if (currentPosition.isValid) {
                    route.addWaypointToRouteAtDistance(
                        geoCoordinates,
                        currentPosition.coordinates.distanceTo(geoCoordinates).toInt(),
                        waypointPoiDataInfo.poiData.toWaypointPayload(),
                        gson
                    )
                } else {
                    route.toRouteRequestAhead().addWaypoint(
                        geoCoordinates,
                        waypointPoiDataInfo.poiData.toWaypointPayload(),
                        gson
                    )
                }
            }

            // After the recompute a toast names the removed waypoint or the new via point; the
            // screen stays in overview state 4.
            recomputeRouteRequest(newRouteRequest,
                WaypointChangedToast(isRemoving, indexOfWaypoint, waypointPoiDataInfo, newRouteRequest, this))
        }
    }

    // Recomputes the route for navigation and shows the result in overview. The optional callback
    // runs after each successful computation, and errors go to onComputeError.
    private fun recomputeRouteRequest(routeRequest: RouteRequest, doneCallback: (() -> Unit)? = null) {
        // Overview state and camera lock state 6 are set before computing, so the result is shown
        // fitted rather than followed.
        navigateState = 4
        cameraManager.setCameraLockState(CameraManager.CameraLockState.UNLOCKED)
        // An earlier recompute is disposed, so only the latest request can update the camera or
        // run its callback.
        recomputeDisposable?.dispose()
        recomputeDisposable =
            computeAndSetRouteRequestForNavigation(rxRouter, rxNavigationManager, routeRequest)
                .subscribe({ route ->
                    if (navigateState == 4) {
                        // The route is fitted with the stored margins, but only if the user has
                        // not left overview state while the computation ran.
                        val rectangle = route.boundingBox
                        cameraManager.setMapRectangle(
                            rectangle, leftMapMargin, topMapMargin, rightMapMargin,
                            bottomMapMargin, true
                        )
                    }

                    // removeNextWaypoint passes switchToNavigation here to return to the following
                    // camera once the new route is set.
                    doneCallback?.let { callback ->
                        callback()
                    }
                }, { onComputeError(it as RxRouter.RxComputeRouteException) })
    }

    // Keeps at most one POI marker on the map: the old marker is removed before the new one is
    // added, and null just clears it.
    private fun setDisplayedPoiDataHolder(value: PoiDataHolder?) {
        displayedPoiDataHolder?.run {
            mapMarker?.let { marker ->
                mapDataModel.removeMapObject(marker)
            }
        }

        // A holder without a marker is still stored, but nothing is added to the map.
        value?.run {
            mapMarker?.let { marker ->
                mapDataModel.addMapObject(marker)
            }
        }

        displayedPoiDataHolder = value
    }

    // Ends guidance and tears down route state. Deleting the saved route first keeps it from being
    // restored later.
    private fun stopNavigation(finish: Boolean = false) {
        restoreRouteManager.deleteRoute()
        compositeDisposable += rxNavigationManager.stopNavigation()
            .subscribe()

        // A finished route and a cancelled one are reported to tbtManager differently.
        if (finish) {
            tbtManager.finishNavigation()
        } else {
            tbtManager.stopNavigation()
        }
        mapDataModel.clearRoutes()
    }

    // In preview mode this completes once the simulator emits its first position, or right away if
    // the stream ends empty; otherwise it completes immediately.
    protected fun getStartPositionIsReady(isPreview: Boolean): Completable {
        return if (isPreview) {
            routeDemonstrateSimulatorModel.getRouteDemonstrateSimulator(requestor).simulatedPosition
                .firstElement()
                .ignoreElement()
        } else {
            Completable.complete()
        }
    }

    // Resume button: returns to the navigation camera from resume or overview.
    fun onResumeButtonClicked() {
        switchToNavigation()
    }

    fun clearRoute() {
        mapDataModel.clearRoutes()
    }

    // Toggles overview: from any state other than 4 it opens overview, and from overview it
    // returns to navigation.
    fun onRouteOverview() {
        if (navigateState != 4) {
            switchToRouteOverview()
        } else {
            switchToNavigation()
        }
    }

    // Opens the route info sheet fully.
    fun onRouteInfoClick() {
        routeInfoBsViewModel.expandBottomSheet()
    }

    fun onRouteCanceled() {
        tbtManager.stopNavigation()
    }

    fun openDashboard() {
        drawerModel.openDrawer()
    }

    // Margins are stored for later rectangle fits. In overview the remaining route is refitted at
    // once, so a layout change does not leave the route hidden under UI.
    fun onMapMarginChanged(leftMargin: Int, topMargin: Int, rightMargin: Int, bottomMargin: Int) {
        leftMapMargin = leftMargin
        topMapMargin = topMargin
        rightMapMargin = rightMargin
        bottomMapMargin = bottomMargin

        // In navigation or resume state only the stored margins change; the camera stays where it
        // is.
        if (navigateState == 4) {
            currentRouteModel.currentRouteProgress?.toEndBoundingBox?.let { boundingBox ->
                cameraManager.setMapRectangle(
                    boundingBox, leftMapMargin, topMapMargin, rightMapMargin,
                    bottomMapMargin, true
                )
            }
        }
    }

    // Handles back presses in priority order: the POI sheet, then the route info sheet, then
    // leaving resume or overview. Only the first matching case runs.
    fun onBackPressed(): Boolean {
        // In plain navigation with no sheet open nothing happens, yet the method still returns
        // true.
        when {
            poiDetailViewModel.bottomSheetState == 3 ||
                    poiDetailViewModel.bottomSheetState == 4 -> {
                poiDetailViewModel.hideBottomSheet()
            }
            routeInfoBsViewModel.bottomSheetState == 3 ||
                    routeInfoBsViewModel.bottomSheetState == 4 -> {
                routeInfoBsViewModel.hideBottomSheet()
            }
            navigateState == 1 || navigateState == 4 -> {
                switchToNavigation()
            }
        }
        // Always returns true, so back presses never leave the screen through this path.
        return true
    }

    fun onQuickMenuClick() {
        routeInfoBsViewModel.hideBottomSheet()
        quickMenuViewModel.onOpenActionMenu()
    }

    // Subclasses that override must call super so the selected map object is still cleared.
    @CallSuper
    protected open fun onPoiDetailHidden() {
        viewObjectModel.clearViewObject()
    }

    // Recomputes the route without the next via point and then returns to navigation. With no via
    // point ahead nothing happens and the screen state does not change.
    fun removeNextWaypoint() {
        compositeDisposable += rxNavigationManager.currentRoute
            .subscribe({ currentRoute ->
                currentRoute.viaPointAhead?.let { waypoint ->
                    recomputeRouteRequest(
                        currentRoute.toRouteRequestAhead().removeWaypoint(waypoint),
                        this::switchToNavigation
                    )
                }
            }, { it.printStackTrace() })
    }

    // Reapplies the stored camera with a map center rebuilt from the subclass offsets; only the
    // animations are taken from the current map center. It does nothing if no state has been
    // stored.
    fun restoreLastCameraState() {
        lastLockedCameraState?.let { cameraState ->
            val lockedCenter = MapCenter(horizontalMapCenter, verticalLockedMapCenter)
            val unlockedCenter = MapCenter(horizontalMapCenter, verticalUnlockedMapCenter)
            val mapCenter = cameraManager.getMapCenter()
            // Copying the stored state keeps its zoom, tilt, position and rotation while the
            // center settings are replaced.
            val builder = CameraState.Builder(cameraState)
                .setMapCenterSettings(
                    MapCenterSettings(lockedCenter, unlockedCenter, mapCenter.lockedAnimation, mapCenter.unlockedAnimation)
                )
            cameraManager.setCameraMapState(builder.build(), true)
        }
    }

    // Saves a copy of the current camera when the returned Single succeeds, so nothing is stored
    // until a caller subscribes. The movement mode is forced to cameraLockMovementMode so the
    // later restore follows the position again.
    fun storeLastCameraState(): Single<CameraState> {
        return cameraManager.currentCameraState
            .doOnSuccess { cameraState ->
                lastLockedCameraState = CameraState.Builder()
                    .setZoomLevel(cameraState.zoomLevel)
                    .setTilt(cameraState.tilt)
                    .setRotation(cameraState.rotation)
                    .setPosition(cameraState.position)
                    .setRotationMode(cameraRotationMode ?: cameraState.rotationMode)
                    .setMovementMode(cameraLockMovementMode)
                    .setLocalRotation(cameraState.localRotation)
                    .setMapCenterSettings(cameraState.mapCenterSettings)
                    .build()
            }
    }

    // Subclasses that override must call super so the state and camera are restored.
    @CallSuper
    open fun switchToNavigation() {
        // Already in navigation, this is a no-op, so the camera is not reset needlessly.
        if (navigateState != 0) {
            navigateState = 0
            restoreLastCameraState()
        }
    }

    // Moves from navigation into the resume screen after saving the navigation camera. Calls in
    // any other state are ignored.
    open fun switchToResumeScreen() {
        // The state changes to 1 before the camera is read, so a second movement-mode event cannot
        // trigger a second store.
        if (navigateState == 0) {
            navigateState = 1
            // The free camera lock 6 is applied only after the camera has been saved, so the saved
            // copy is the navigation view.
            compositeDisposable += storeLastCameraState()
                .subscribe({
                    cameraManager.setCameraLockState(CameraManager.CameraLockState.UNLOCKED)
                }, {
                    // If reading the camera fails, the state goes back to navigation, since there
                    // would be nothing to restore.
                    navigateState = 0
                })
        }
    }

    // Fits the map to the remaining route in overview state 4. Offroad routes use the bounding box
    // of their tracks; other routes use the progress's to-end box.
    protected open fun switchToRouteOverview() {
        // With no bounding box available nothing happens, and navigateState stays unchanged.
        if (mapDataModel.route?.isOffroad() == true) {
            mapDataModel.routeOffroadModel?.tracks?.boundingBox()?.let { boundingBox ->
                compositeDisposable += storeLastCameraState()
                    .subscribe({
                        cameraManager.setCameraLockState(CameraManager.CameraLockState.UNLOCKED)
                        navigateState = 4

                        cameraManager.setMapRectangle(
                            boundingBox, leftMapMargin, topMapMargin, rightMapMargin,
                            bottomMapMargin, true
                        )
                    }, { it.printStackTrace() })
            }
        } else {
            // The camera is saved first, and only then are the lock, state and rectangle applied,
            // so returning to navigation restores the driving view.
            currentRouteModel.currentRouteProgress?.toEndBoundingBox?.let { boundingBox ->
                compositeDisposable += storeLastCameraState()
                    .subscribe({
                        cameraManager.setCameraLockState(CameraManager.CameraLockState.UNLOCKED)
                        navigateState = 4

                        cameraManager.setMapRectangle(
                            boundingBox, leftMapMargin, topMapMargin, rightMapMargin,
                            bottomMapMargin, true
                        )
                    }, { it.printStackTrace() })
            }
        }
    }

    // Hook for subclasses; the default ignores two-finger taps.
    protected open fun onTwoFingersClick() {}

    // Hook called on every map scale gesture; the default does nothing.
    protected open fun onScale(): Boolean = false

    // Fills the sheet data for one route with its favourite, incidents and road info. Each result
    // fires the matching signal with this route.
    private fun exploreRoute(route: Route) {
        // Subscriptions for the previous route are dropped, so its late results cannot overwrite
        // data for the new one.
        routeCompositeDisposable.clear()
        // The brief JSON is the key used to find this route among the saved favourites.
        val briefJson: String = route.serializeToBriefJSON()
        routeCompositeDisposable += favoritesManager.favoriteRouteByBriefJson(briefJson)
            .subscribe({ routeFavorites ->
                contentViewModel.data?.routeFavorite = routeFavorites.getOrNull(0)
                favoriteChanged.onNext(route)
            }, { it.printStackTrace() })

        exploreIncidents(route)

        // Road info is computed on the computation scheduler and applied on the main thread.
        routeCompositeDisposable += route.getRoadInfo(rxPositionManager)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                contentViewModel.data?.roadInfo = it
                roadInfoChanged.onNext(route)
            }
    }

    // Loads incidents on the route on the io scheduler and stores them in the sheet data.
    private fun exploreIncidents(route: Route) {
        // Its disposable is added to routeCompositeDisposable, so exploreRoute clears it when the
        // route changes.
        CompositeDisposable().also { disposable ->
            routeCompositeDisposable += disposable

            // Read once per call, so the filter uses the feature state from when exploration
            // began.
            val isSpeedcamFeatureAvailable = featuresManager.isSpeedcamsAllowed()

            // When the speedcam feature is allowed, fixed speed cameras are dropped from the list;
            // otherwise every incident is kept.
            disposable += rxRouteExplorer.exploreIncidentsOnRoute(route)
                .map { incidents ->
                    incidents.first.filter {
                        if (isSpeedcamFeatureAvailable) {
                            !it.isSpeedcam()
                        } else {
                            true
                        }
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    contentViewModel.data?.routeIncidents = it
                    incidentsChanged.onNext(route)

                }, { it.printStackTrace() })
        }
    }

    // Builds the content view model; it is open and injectable so the constructor can be given a
    // different factory.
    open class RoutePlannerBottomSheetContentViewModelFactory @Inject constructor() {
        /**
         * Takes the route data, this view model as the content model, and the shared managers and
         * formatters.
         */
        open fun createRoutePlannerBottomSheetContentViewModel(
            routePlannerData: RouteInfoData?, routePlannerBottomSheetContentModel: RoutePlannerBottomSheetContentModel,
            connectivityManager: ConnectivityManager, distanceFormatter: DistanceFormatter,
            durationFormatter: DateTimeFormatter, poiResultManager: PoiResultManager,
            rxRouter: RxRouter, settingsManager: SettingsManager,
            routeSharingManager: RouteSharingManager, gson: Gson,
            featuresManager: FeaturesManager, countryNameFormatter: CountryNameFormatter
        ): RoutePlannerBottomSheetContentViewModel<RouteInfoData> {
            // Builds the view model from the data, the content model, the formatters and the
            // managers.
            return RoutePlannerBottomSheetContentViewModel(
                routePlannerData, routePlannerBottomSheetContentModel, connectivityManager, distanceFormatter,
                durationFormatter, poiResultManager, routeSharingManager, gson, featuresManager, countryNameFormatter
            )
        }
    }

    // Constants; ROUTE_PREVIEW is the value the view-object filter in onResume compares
    // navigateState against.
    companion object {
        const val INACCURATE_GPS = 0
        const val CURRENT_STREET = 1
        const val ROUTE_PREVIEW = 2
    }
}
