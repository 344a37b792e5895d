/*
 * Runs a multi-day trip planner on top of the single-route planner. It reuses the parent view
 * model's map, camera and bottom-sheet handling, but replaces the request-driven start with a list
 * of trip legs held in a TripAdapter. Legs stream in from favoritesManager, and selecting one
 * loads it into the parent planner. Every route the bottom sheet then selects is serialized back
 * into that leg and persisted, and the stream refreshes the adapter. The camera is snapshotted at
 * construction and restored when the view model is cleared.
 */
package com.brilabex.navi.multiday

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.brilabex.navi.feature.FeaturesManager
import com.brilabex.navi.gesture.MapGesture
import com.brilabex.navi.gps.OpenGpsConnectionHelper
import com.brilabex.navi.interaction.AutoCloseCountDownTimer
import com.brilabex.navi.managers.ActionResultManager
import com.brilabex.navi.managers.camera.CameraManager
import com.brilabex.navi.managers.datetime.DateTimeFormatter
import com.brilabex.navi.managers.distance.DistanceFormatter
import com.brilabex.navi.managers.location.LocationManager
import com.brilabex.navi.managers.network.ConnectivityManager
import com.brilabex.navi.managers.permissions.PermissionsManager
import com.brilabex.navi.managers.persistence.FavoritesManager
import com.brilabex.navi.managers.persistence.PersistenceManager
import com.brilabex.navi.managers.persistence.RecentsManager
import com.brilabex.navi.managers.resources.ResourcesManager
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger
import com.brilabex.navi.map.MapDataModel
import com.brilabex.navi.maprequestor.MapRequestor
import com.brilabex.navi.multiday.adapter.TripAdapter
import com.brilabex.navi.multiday.trip.MultidayTripRepository
import com.brilabex.navi.persistence.model.TripRoute
import com.brilabex.navi.poidetail.PoiData
import com.brilabex.navi.poidetail.PoiResultManager
import com.brilabex.navi.poidetail.model.ViewObjectModel
import com.brilabex.navi.position.CurrentPositionModel
import com.brilabex.navi.routescreen.RoutePlannerLabelHelper
import com.brilabex.navi.routescreen.RoutePlannerRequest
import com.brilabex.navi.routescreen.adapter.RoutePlannerAdapter
import com.brilabex.navi.routescreen.adapter.RoutePlannerBackgroundAdapter
import com.brilabex.navi.routescreen.adapter.RoutePlannerBottomSheetAdapter
import com.brilabex.navi.routescreen.model.RoutePlannerBottomSheetModel
import com.brilabex.navi.routescreen.model.RoutePlannerModel
import com.brilabex.navi.routescreen.viewmodel.RoutePlannerFragmentViewModel
import com.brilabex.navi.share.RouteSharingManager
import com.brilabex.navi.usecase.StopNavigationCleanUpUseCase
import com.brilabex.navi.utils.CountryNameFormatter
import com.brilabex.navi.utils.HighlightedText
import com.brilabex.navi.utils.Optional
import com.brilabex.navi.utils.emptyOptional
import com.brilabex.navi.utils.extensions.getPayload
import com.brilabex.navi.utils.extensions.toWaypoints
import com.brilabex.navi.utils.gpx.GPXMatcher
import com.brilabex.navi.utils.livedata.SignalingLiveData
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel
import com.brilabex.sdk.map.CameraState
import com.brilabex.sdk.position.GeoCoordinates
import com.brilabex.sdk.route.RouteRequest
import com.brilabex.sdk.route.Waypoint
import com.brilabex.sdk.rx.navigation.RxRouteExplorer
import com.brilabex.sdk.rx.position.RxPositionManager
import com.brilabex.sdk.rx.route.RxRouter
import com.brilabex.sdk.rx.search.RxReverseGeocoder
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * Built through the assisted Factory. A null multiDayTripId marks a trip that has not been stored
 * yet. Almost every dependency goes straight to the parent, which also receives the three planner
 * adapters created here.
 */
class MultidayPlannerFragmentViewModel @AssistedInject constructor(
    @Assisted request: RoutePlannerRequest,
    @Assisted bottomSheetViewModel: BrilabexBottomSheetViewModel,
    @Assisted private val multiDayTripId: Long?,
    private val persistenceManager: PersistenceManager,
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
    private val countryNameFormatter: CountryNameFormatter,
    gson: Gson,

    featuresManager: FeaturesManager,
    routeSharingManager: RouteSharingManager,
    rxReverseGeocoder: RxReverseGeocoder,
    logger: BrilabexLogger,
    gpxMatcher: GPXMatcher,
    private val multidayTripRepository: MultidayTripRepository,
    stopNavigationCleanUp: StopNavigationCleanUpUseCase
) : RoutePlannerFragmentViewModel(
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
    RoutePlannerBottomSheetAdapter(
        bottomSheetViewModel,
        bottomSheetModel,
        connectivityManager,
        distanceFormatter,
        durationFormatter,
        poiResultManager,
        routeSharingManager,
        gson,
        featuresManager,
        countryNameFormatter
    ),
    featuresManager,
    logger,
    gpxMatcher
) {

    // Holds a copy of the camera state taken at construction. It stays null until the camera query
    // succeeds, and in that case nothing is restored.
    private var lastCameraState: CameraState? = null

    // Holds the legs in display order. A leg whose id is 0 is treated as not yet stored, and the
    // methods below branch on that.
    val tripAdapter = TripAdapter(resourcesManager)
    private val compositeDisposable = CompositeDisposable()
    // The trip route and route selection subscriptions of onCreate, replaced on each onCreate, as a
    // recreated fragment calls it again on this same view model.
    private val createDisposable = CompositeDisposable()
    // Emits the adapter position to select: the selected leg's after a selection, the last index
    // after a removal.
    private val selectedTripSignal = SignalingLiveData<Int>()
    val onTripSelected: LiveData<Int> = selectedTripSignal

    // True only when no trip id was supplied, so the save button appears just for a new trip.
    private val showSaveLiveData = MutableLiveData<Boolean>()
    val showSave: LiveData<Boolean> = showSaveLiveData

    // Carries the start and destination POI data to the save dialog. Either side may be null.
    private val saveMultiDayTripDialogSignal = SignalingLiveData<Pair<PoiData?, PoiData?>>()
    val saveMultiDayTripDialog: LiveData<Pair<PoiData?, PoiData?>> = saveMultiDayTripDialogSignal

    val tripBottomSheetOnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Pager swipes change the selected route only once the bottom sheet already has a
                // selection. While the index is -1 or below, a swipe leaves it untouched.
                if (bottomSheetModel.selectedRouteIndex > -1) {
                    bottomSheetModel.setSelectedRouteIndex(position)
                }
            }
        }

    val saveOnClickListener =
        View.OnClickListener { retrieveStartAndDestinationNamesForSaving() }

    // Setup runs here instead of in the parent's init(request), which is overridden to do nothing.
    init {
        // An off-road route left in the map data model is cleaned up with the stop-navigation use
        // case before planning starts.
        mapDataModel.route?.let { route ->
            if (route.isOffroad()) {
                viewModelScope.launch { stopNavigationCleanUp() }
            }
        }
        // Every result posted under code 8121 is saved through the repository on the io scheduler.
        // No error handler is attached.
        compositeDisposable += actionResultManager.getResultObservableFor<String>(8121)
            .flatMapCompletable { multidayTripRepository.saveMultidayTrip(it) }.subscribeOn(Schedulers.io()).subscribe()
        showSaveLiveData.value = multiDayTripId == null
        // The snapshot request is subscribed before the tilt, centre and position changes below
        // are applied.
        compositeDisposable += storeLastCameraState().subscribe()
        cameraManager.setTilt(0)
        cameraManager.setLockedMapCenter(.5f, .5f, false)
        cameraManager.setUnlockedMapCenter(.5f, .5f, false)
        // The camera moves to the last known position only when that position is valid. Otherwise
        // the current position is kept.
        persistenceManager.lastKnownPosition.takeIf(GeoCoordinates::isValid)?.let {
            cameraManager.setPosition(it, false)
            cameraManager.setZoomLevel(CameraManager.ZOOM_LEVEL_PEDESTRIAN_ROTATE_INDICATOR_WITHOUT_ROUTE, false)
        }
    }

    override fun init(request: RoutePlannerRequest) {
        // override empty init function, we will use init of ViewModel directly
    }

    // Works out the save dialog's endpoints from the first and last legs, so at least one item is
    // expected. With a single leg and an empty briefJson, the result is an empty optional, which
    // gives (null, null). With a single non-empty leg, both ends come from its own request: first
    // waypoint and last waypoint. With several legs, the two requests are zipped: the start is the
    // first leg's first waypoint and the destination is the last waypoint of the last leg with a
    // route, as a placeholder just added has none. For example, with three legs the endpoints come
    // from items 0 and 2.
    private fun retrieveStartAndDestinationNamesForSaving() {
        val items = tripAdapter.items
        val isOnlyOneItem = items.size == 1
        val briefJson = items.first().briefJson
        compositeDisposable += (if (isOnlyOneItem && briefJson.isEmpty()) {
            Single.just(emptyOptional<Pair<Waypoint?, Waypoint?>>())
        } else if (isOnlyOneItem && briefJson.isNotEmpty()) {
            rxRouter.createRouteRequestFromJson(items.first().briefJson)
                .map { routeRequest: RouteRequest ->
                    routeRequest.toWaypoints().firstOrNull() to routeRequest.toWaypoints().lastOrNull()
                }
                .map { waypointPair -> Optional(waypointPair) }
        } else {
            Single.zip(
                rxRouter.createRouteRequestFromJson(items.first().briefJson),
                rxRouter.createRouteRequestFromJson(items.last { it.briefJson.isNotEmpty() }.briefJson)
            ) { routeRequestStart: RouteRequest, routeRequestEnd: RouteRequest ->
                routeRequestStart.toWaypoints().firstOrNull() to routeRequestEnd.toWaypoints().lastOrNull()
            }
                .map { Optional(it) }
        }).subscribe({ optional ->
            saveMultiDayTripDialogSignal.value =
                (optional?.value?.first?.let { extractPoiData(it) }) to (optional?.value?.second?.let {
                    extractPoiData(
                        it
                    )
                })
        }, { it.printStackTrace() })
    }

    // Reads the waypoint's payload with gson. The title is formatted from the payload, the country
    // formatter and the original position. The optional name, street, city and house number are
    // each wrapped as HighlightedText with no highlight ranges, and the country ISO code is
    // copied.
    private fun extractPoiData(startWaypoint: Waypoint): PoiData {
        val payload = startWaypoint.getPayload(gson)
        return PoiData(
            startWaypoint.originalPosition, HighlightedText(
                payload.getMultidayPlannerTitle(
                    countryNameFormatter,
                    startWaypoint.originalPosition
                ), listOf()
            ),
            payload.poiName?.let { name ->
                HighlightedText(
                    name,
                    listOf()
                )
            },
            payload.street?.let { street ->
                HighlightedText(
                    street,
                    listOf()
                )
            },
            payload.city?.let { city ->
                HighlightedText(
                    city,
                    listOf()
                )
            },
            payload.houseNumber?.let { houseNumber ->
                HighlightedText(
                    houseNumber,
                    listOf()
                )
            },
            iso = payload.iso
        )
    }

    // Rebuilds the state field by field into a new CameraState, covering zoom, tilt, rotation,
    // position and map centre, and keeps it in lastCameraState.
    private fun storeLastCameraState(): Single<CameraState> =
        cameraManager.currentCameraState.doOnSuccess { state ->
            lastCameraState = CameraState.Builder()
                .setZoomLevel(state.zoomLevel)
                .setTilt(state.tilt)
                .setRotation(state.rotation)
                .setPosition(state.position)
                .setMapCenterSettings(state.mapCenterSettings)
                .build()
        }

    // Applies the snapshot with animation enabled.
    private fun restoreLastCameraState() {
        lastCameraState?.let {
            cameraManager.setCameraMapState(it, true)
        }
    }

    // Disables the parent's auto-start listener for this planner.
    override fun registerAutoStartListener() {
        // override with empty registerAutoStartListener function
    }

    // Subscriptions are disposed first, so no further trip or route updates run while the camera
    // is being restored.
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
        createDisposable.dispose()
        restoreLastCameraState()
    }

    // The adapter's selection and removal events are observed with the lifecycle owner, so they
    // stop when the owner is destroyed.
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        tripAdapter.onTripSelected.observe(owner, this::onTripSelected)
        tripAdapter.onTripRemoved.observe(owner, this::onTripRemoved)

        // After a 300 ms delay, follows the trip routes for this trip id. Each emission replaces
        // the adapter items. An empty list clears the adapter and adds a placeholder leg, so the
        // planner always shows at least one leg.
        createDisposable.clear()
        createDisposable += Single.just(Unit).delay(300, TimeUnit.MILLISECONDS)
            .flatMapObservable { favoritesManager.getTripRoutesFlowable(multiDayTripId).toObservable() }
            .subscribe({ list ->
                if (list.isNotEmpty()) {
                    tripAdapter.setItems(list)
                } else {
                    tripAdapter.clearItems()
                    onPlusButtonClick()
                }
            }, { it.printStackTrace() })
        // Writes each route chosen in the bottom sheet into the selected leg. A stored leg has its
        // briefJson and trip id replaced and is saved again. A placeholder is given an order one
        // past the current maximum before saving: with a maximum order of 3 it gets 4, which
        // places it after every stored leg.
        createDisposable += bottomSheetModel.selectedRoute.subscribe { route ->
            tripAdapter.selectedItem?.let { selectedItem ->
                if (selectedItem.id != 0L) {
                    selectedItem.apply {
                        briefJson = route.serializeToBriefJSON()
                        multiDayTripId = this@MultidayPlannerFragmentViewModel.multiDayTripId
                    }.also { favoritesManager.saveTripRoute(it).subscribe() }
                } else {
                    favoritesManager.getMaxTripRouteOrder().flatMap { maxOrder ->
                        selectedItem.briefJson = route.serializeToBriefJSON()
                        selectedItem.multiDayTripId = multiDayTripId
                        selectedItem.order = maxOrder + 1
                        favoritesManager.saveTripRoute(selectedItem)
                    }.subscribe()
                }
            }
        }
    }

    // A placeholder exists only in the adapter, so it is removed there. A stored leg is deleted
    // from storage, and the trip route stream updates the adapter. In both cases the last index is
    // then signalled: with 3 items, position 2.
    internal fun onTripRemoved(tripRoute: TripRoute) {
        if (tripRoute.id == 0L) {
            tripAdapter.removeEmptyItem()
        } else {
            favoritesManager.removeTripRoute(tripRoute).subscribe()
        }
        selectedTripSignal.value = tripAdapter.itemCount - 1
    }

    internal fun onTripSelected(tripRoute: TripRoute) {
        // Resets the parent planner so the previous leg's state does not carry over.
        clear()

        // A placeholder leg starts where the leg before it ended. With 3 items the previous leg is
        // index 1, the one before the last. If that request has no destination, nothing is
        // initialised or signalled. With only one leg, the start is the last known position.
        if (tripRoute.id == 0L) {
            if (tripAdapter.itemCount > 1) {
                val prevRouteBriefJson = tripAdapter.items[(tripAdapter.itemCount - 2)].briefJson
                compositeDisposable += rxRouter.createRouteRequestFromJson(prevRouteBriefJson)
                    .subscribe({ request ->
                        request.destination?.let {
                            initWithRouteSelection(
                                RoutePlannerRequest.RouteSelection(startPoi = extractPoiData(it), transportMode = 2)
                            )
                            selectedTripSignal.value = tripAdapter.itemCount - 1
                        }
                    }, { it.printStackTrace() })
            } else {
                initWithRouteSelection(
                    RoutePlannerRequest.RouteSelection(
                        startPoi = PoiData(persistenceManager.lastKnownPosition),
                        transportMode = 2
                    )
                )
                selectedTripSignal.value = tripAdapter.itemCount - 1
            }
        } else {
            // A stored leg is reopened from its serialized brief route JSON.
            initWithSavedRoute(RoutePlannerRequest.SavedRoute(tripRoute.briefJson))
            selectedTripSignal.value = tripAdapter.items.indexOf(tripRoute)
        }
    }

    // Adds a placeholder unless the selected leg is already one, so repeated clicks do not stack
    // empty legs while a placeholder is selected.
    fun onPlusButtonClick() {
        if (tripAdapter.selectedItem == null || tripAdapter.selectedItem?.id != 0L) {
            tripAdapter.addItem(TripAdapter.EMPTY_TRIP)
        }
    }

    // Supplies the runtime arguments, the request, the bottom sheet view model and the optional
    // trip id. Dagger injects the remaining dependencies.
    @AssistedFactory
    interface Factory {
        fun create(
            request: RoutePlannerRequest,
            bottomSheetViewModel: BrilabexBottomSheetViewModel,
            multiDayTripId: Long?
        ): MultidayPlannerFragmentViewModel
    }
}
