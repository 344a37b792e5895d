/*
 * Runs the browse-map screen. It turns action results from other screens, modal requests, map
 * taps, transport-mode changes and driving detection into map, camera and navigation changes, and
 * into one-shot signals that the fragment observes. Subscriptions made in init live in disposables
 * until onCleared. Those made in onResume go to foregroundDisposables and are cleared in onPause,
 * so taps and the shown POI marker only react while the screen is in front. A tap is written into
 * viewObjectModel, and its change stream then resolves POI data, draws a marker and fills
 * poiDetailViewModel.
 */
package com.brilabex.navi.map.viewmodel

import android.Manifest
import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.brilabex.navi.R
import com.brilabex.navi.feature.FeaturesManager
import com.brilabex.navi.gesture.MapGesture
import com.brilabex.navi.gesture.clicks
import com.brilabex.navi.gps.OpenGpsConnectionHelper
import com.brilabex.navi.managers.ActionResultManager
import com.brilabex.navi.managers.camera.CameraManager
import com.brilabex.navi.managers.drawer.DrawerModel
import com.brilabex.navi.managers.location.LocationManager
import com.brilabex.navi.managers.modal.ModalManager
import com.brilabex.navi.managers.modal.ModalType
import com.brilabex.navi.managers.permissions.PermissionsManager
import com.brilabex.navi.managers.persistence.FavoritesManager
import com.brilabex.navi.managers.persistence.PlacesManager
import com.brilabex.navi.managers.persistence.RecentsManager
import com.brilabex.navi.managers.restoreroute.RestoreRouteManager
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.managers.theme.MapSkinManager
import com.brilabex.navi.managers.transport.TransportModeManager
import com.brilabex.navi.managers.transport.toRoutingOptions
import com.brilabex.navi.map.MapDataModel
import com.brilabex.navi.maprequestor.MapRequestor
import com.brilabex.navi.navigation.tbt.TbtDataNavigation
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
import com.brilabex.navi.position.CurrentRouteModel
import com.brilabex.navi.routescreen.RoutePlannerRequest
import com.brilabex.navi.routescreen.result.RouteResult
import com.brilabex.navi.routetrack.RouteTrackRepository
import com.brilabex.navi.search.NonHighlightedText
import com.brilabex.navi.utils.Components
import com.brilabex.navi.utils.CurrentPositionPoiDataMapper
import com.brilabex.navi.utils.fragments.FragmentResult
import com.brilabex.navi.utils.extensions.isDriving
import com.brilabex.navi.utils.gpx.Gpx
import com.brilabex.navi.utils.gpx.GpxImporter
import com.brilabex.navi.utils.livedata.SignalingLiveData
import com.brilabex.navi.utils.livedata.ValuelessSignalingLiveData
import com.brilabex.navi.utils.rx.RxUtils
import com.brilabex.navi.utils.rx.SignalingObservable
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.sdk.map.`object`.MapMarker
import com.brilabex.sdk.position.GeoCoordinates
import com.brilabex.sdk.rx.navigation.RxNavigationManager
import com.brilabex.sdk.rx.position.RxPositionManager
import com.brilabex.sdk.rx.route.RxRouter
import com.brilabex.sdk.rx.search.RxReverseGeocoder
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Built through the assisted Factory, which supplies the POI detail view model and GPX importer
 * per screen while everything else is injected. Many dependencies are also passed up to
 * BaseMapFragmentViewModel, whose gpxImporter, settingsManager and canAutostartFreeDrive members
 * are used below.
 */
class BrowseMapFragmentViewModel @AssistedInject constructor(
    @Assisted val poiDetailViewModel: BrilabexPoiDetailViewModel,
    private val mapGesture: MapGesture,
    private val mapRequestor: MapRequestor,
    private val mapDataModel: MapDataModel,
    private val viewObjectHolderTransformer: ViewObjectHolderTransformer,
    private val poiResultManager: PoiResultManager,
    private val rxNavigationManager: RxNavigationManager,
    private val mapSkinManager: MapSkinManager,
    private val drawerModel: DrawerModel,
    private val viewObjectModel: ViewObjectModel,
    private val cameraManager: CameraManager,
    private val locationManager: LocationManager,
    private val permissionsManager: PermissionsManager,
    private val modalManager: ModalManager,
    private val openGpsConnectionHelper: OpenGpsConnectionHelper,
    private val currentPositionPoiDataMapper: CurrentPositionPoiDataMapper,
    private val recentsManager: RecentsManager,
    private val placesManager: PlacesManager,
    private val basicPoiDataInfoTransformer: PoiDataInfoTransformer,
    private val favoritesManager: FavoritesManager,
    private val rxPositionManager: RxPositionManager,
    private val rxRouter: RxRouter,
    private val restoreRouteManager: RestoreRouteManager,
    rxReverseGeocoder: RxReverseGeocoder,
    tbtManager: TbtManager,
    featuresManager: FeaturesManager,
    private val actionResultManager: ActionResultManager,
    currentRouteModel: CurrentRouteModel,
    gson: Gson,
    settingsManager: SettingsManager,
    @Assisted gpxImporter: GpxImporter,
    private val routeTrackRepository: RouteTrackRepository,
    private val transportModeManager: TransportModeManager
) : BaseMapFragmentViewModel(tbtManager, mapDataModel, poiResultManager, rxPositionManager, rxNavigationManager, rxReverseGeocoder, rxRouter, currentRouteModel, restoreRouteManager, gson, settingsManager, actionResultManager, featuresManager, gpxImporter) {

    // One-shot route-planner request. It is written both by the action-result stream in init and
    // by onPoiDataResult, and each request carries routing options taken from the transport mode
    // current at that moment.
    private val startRouteScreenSignal = SignalingLiveData<RoutePlannerRequest.RouteSelection>()
    val startRouteScreen: SignalingLiveData<RoutePlannerRequest.RouteSelection> = startRouteScreenSignal

    // Posted by showEnableGpsDialog when the user declines enabling GPS; the component's action
    // asks again.
    private val enableGpsSnackbarSignal = SignalingLiveData<Components.EnableGpsSnackBarComponent>()
    val enableGpsSnackbar: LiveData<Components.EnableGpsSnackBarComponent> = enableGpsSnackbarSignal

    private val permissionDeniedNotificationSignal =
        SignalingLiveData<Components.PermissionDeniedSnackBarComponent>()
    val permissionDeniedNotification: LiveData<Components.PermissionDeniedSnackBarComponent> =
        permissionDeniedNotificationSignal

    // Receives the route JSON from ExternalRouteData results, emitted only after any running
    // navigation has stopped.
    private val routeBriefJsonSignal = SignalingLiveData<String>()
    val routeBriefJson: LiveData<String> = routeBriefJsonSignal

    // The Rx signals here carry the value-less Notification, so the fragment reacts only to the
    // event itself. This one fires when the modal manager asks for FrwModal.
    private val openFrwSignal = SignalingObservable<RxUtils.Notification>()
    val openFrw: Observable<RxUtils.Notification> = openFrwSignal

    // Fires only when onBackPressed finds no open bottom sheet to close.
    private val backPressedSignal = ValuelessSignalingLiveData()
    val backPressed = backPressedSignal as LiveData<Void>

    // Forwards each Gpx delivered under result code 8110.
    private val importGpxSignal = SignalingLiveData<Gpx>()
    val importGpx = importGpxSignal as LiveData<Gpx>

    // Fires when the modal manager asks for RestoreRouteModal.
    private val showRestoreRouteSignal = SignalingObservable<RxUtils.Notification>()
    val showRestoreRoute: Observable<RxUtils.Notification> = showRestoreRouteSignal

    // A conflated channel keeps only the latest undelivered value, so several startTrackPlanner
    // calls made while no one collects collapse into a single delivery instead of queuing up.
    private val startTrackPlannerSignal = Channel<Unit>(Channel.CONFLATED)
    val startTrackPlanner: Flow<Unit> = startTrackPlannerSignal.receiveAsFlow()

    // Fired by a non-zero result on 8131, and by a list of at least two points on 8141 once that
    // list is added as an off-road route.
    private val startDriveWithOffroadRouteSignal = SignalingObservable<RxUtils.Notification>()
    val startDriveWithOffroadRoute: Observable<RxUtils.Notification> = startDriveWithOffroadRouteSignal

    // Starts as VISIBLE; onResume sets it back to VISIBLE whenever the auto-hide toolbar setting
    // is off.
    internal val toolbarVisibilitySignal = SignalingLiveData(View.VISIBLE)
    val toolbarVisibility = toolbarVisibilitySignal

    // Emits the recorded id from RestoreRouteRecordingModal, the same id type that
    // saveRouteTracking and cancelRouteTracking take.
    private val showRestoreRouteTrackingSignal = SignalingObservable<Long>()
    val showRestoreRouteTracking: Observable<Long> = showRestoreRouteTrackingSignal

    // disposables lasts until onCleared, foregroundDisposables is cleared on every onPause, and
    // hideToolbarDisposables holds driving subscriptions that exist only while auto-hide is on.
    private val disposables = CompositeDisposable()
    private val foregroundDisposables = CompositeDisposable()
    private var hideToolbarDisposables = CompositeDisposable()

    // The delay disposable is disposed when auto-hide is turned off and in onCleared.
    // displayedPoiDataHolder remembers whose marker is on the map, so setDisplayedPoiDataHolder
    // can remove it later.
    internal var hideToolbarDelayDisposable: Disposable? = null
    private var displayedPoiDataHolder: PoiDataHolder? = null

    // All streams here live as long as the view model, so results on these codes are handled even
    // while the screen is paused.
    init {
        // Codes 8006, 8008 and 8050 each deliver NavigationData (8006 and 8008 also the search's and the navigation's
        // FragmentResult, which these streams leave to their own handling). This stream keeps coordinates
        // always and locations only when they are callouts, waits for stopNavigation to complete
        // so any running navigation ends first, and then treats each item as a chosen POI.
        disposables += Observable.mergeArray(
                actionResultManager.getResultObservableFor<Any>(8006).ofType(NavigationData::class.java)
                        .filter { it is NavigationData.LocationExtData || it is NavigationData.CoordinatesData },
                actionResultManager.getResultObservableFor<Any>(8008).ofType(NavigationData::class.java)
                        .filter { it is NavigationData.LocationExtData || it is NavigationData.CoordinatesData },
                actionResultManager.getResultObservableFor<Any>(8050).ofType(NavigationData::class.java)
                        .filter { it is NavigationData.LocationExtData || it is NavigationData.CoordinatesData }
        )
                .filter { it !is NavigationData.LocationExtData || it.isCallout.orElse(false) }
                .map {
                    // Raw coordinates get the true flag that is later read back as isMyPosition,
                    // and no name or address.
                    if (it is NavigationData.CoordinatesData) {
                        return@map PoiDataInfo(PoiData(it.coordinates), isMyPosition = true)
                    }

                    // The cast cannot fail, because the filters above leave only the two subtypes.
                    val locationExt = it as NavigationData.LocationExtData
                    PoiDataInfo(
                            PoiData(
                                    locationExt.coordinates,
                                    title = locationExt.name?.let(::NonHighlightedText),
                                    streetHighlighted = locationExt.address?.let(::NonHighlightedText)
                            ),
                            false
                    )
                }
                .flatMap { rxNavigationManager.stopNavigation().andThen(Observable.just(it)) }
                .subscribe(::onPoiDataResult)

        // The map's own search (SearchRequest.Default on 8006) answers with a FragmentResult, not NavigationData: its
        // primary result (code 4, the detail's button) is the chosen POI, handled as a chosen POI is.
        disposables += actionResultManager.getResultObservableFor<Any>(8006).ofType(FragmentResult::class.java)
                .filter { it.resultCode == 4 && it.data is PoiDataInfo }
                .map { it.data as PoiDataInfo }
                .subscribe(::onPoiDataResult)

        // Same three codes, but here locations pass only when they are not callouts. Each item
        // becomes a RouteSelection with a null first argument, the item as destination and its
        // isMyPosition flag, emitted after navigation stops.
        disposables += Observable.mergeArray(
                actionResultManager.getResultObservableFor<Any>(8008).ofType(NavigationData::class.java),
                actionResultManager.getResultObservableFor<Any>(8006).ofType(NavigationData::class.java),
                actionResultManager.getResultObservableFor<Any>(8050).ofType(NavigationData::class.java)
        )
                .filter { it is NavigationData.LocationExtData || it is NavigationData.CoordinatesData }
                .filter {
                    // Coordinate data always passes; location data passes only when isCallout is
                    // false or absent, the reverse of the first stream's rule for locations.
                    return@filter if (it is NavigationData.LocationExtData) {
                        !it.isCallout.orElse(false)
                    } else true
                }
                .map {
                    if (it is NavigationData.CoordinatesData) {
                        return@map PoiDataInfo(PoiData(it.coordinates), isMyPosition = true)
                    }

                    val locationExt = it as NavigationData.LocationExtData
                    return@map PoiDataInfo(
                            PoiData(
                                    locationExt.coordinates,
                                    title = locationExt.name?.let(::NonHighlightedText),
                                    streetHighlighted = locationExt.address?.let(::NonHighlightedText)
                            ),
                            false
                    )
                }
                .flatMap {
                    // The transport mode is read when each item arrives, so a mode change made
                    // before the result lands is honoured.
                    rxNavigationManager.stopNavigation().andThen(
                            Observable.just(
                                    RoutePlannerRequest.RouteSelection(
                                            null,
                                            it.poiData,
                                            it.isMyPosition,
                                            transportMode = transportModeManager.observeTransportMode.value!!.toRoutingOptions()
                                    )
                            )
                    )
                }
                .subscribe(startRouteScreenSignal::setValue)

        // External routes from 8006 and 8008 hand their routeJson to the fragment, again only
        // after stopNavigation completes.
        disposables += Observable.mergeArray(
                actionResultManager.getResultObservableFor<Any>(8006).ofType(NavigationData::class.java)
                        .filter { it is NavigationData.ExternalRouteData },
                actionResultManager.getResultObservableFor<Any>(8008).ofType(NavigationData::class.java)
                        .filter { it is NavigationData.ExternalRouteData }
        )
                .map { (it as NavigationData.ExternalRouteData).routeJson }
                .flatMap { rxNavigationManager.stopNavigation().andThen(Observable.just(it)) }
                .subscribe(routeBriefJsonSignal::setValue)

        // Payloads on 8025 are type-checked before the cast, so anything other than StartRouteData
        // is dropped. The navigation screen then opens with a false second argument, whereas
        // onComputeResult passes isPreview there.
        disposables += actionResultManager
                .getResultObservableFor<Any>(8025)
                .filter { it is StartRouteData }
                .map { (it as StartRouteData) }
                .subscribe {
                    if (it != null) {
                        startNavigationFragment(it.transportMode, false)
                    }
                }

        // Routes computed elsewhere arrive on 8017 and decide between stopping and starting
        // navigation in onComputeResult.
        disposables += actionResultManager.getResultObservableFor<RouteResult>(8017)
                .subscribe(::onComputeResult)

        // A coordinate result on 8008 re-arms automatic free drive, so the next detected driving
        // may switch to vehicle mode again.
        disposables += actionResultManager.getResultObservableFor<Any>(8008).ofType(NavigationData::class.java)
                .filter { it is NavigationData.CoordinatesData }
                .subscribe { resetAutoFreeDrive() }

        // Each requested modal maps to one action. The last three only forward a signal and leave
        // the UI to the fragment; modal types not listed are ignored.
        disposables += modalManager.modal.subscribe { modal ->
            when (modal) {
                is ModalType.RequestLocationPermissionModal -> requestLocationPermission()
                is ModalType.EnableGpsModal -> showEnableGpsDialog()
                is ModalType.RestoreRouteModal -> {
                    showRestoreRouteSignal.onNext(RxUtils.Notification)
                }
                is ModalType.FrwModal -> {
                    openFrwSignal.onNext(RxUtils.Notification)
                }
                is ModalType.RestoreRouteRecordingModal -> {
                    showRestoreRouteTrackingSignal.onNext(modal.recordedId)
                }
                else -> Unit
            }
        }

        // Reload favorites when recents, places or favorites are added or removed
        disposables += Observable.mergeArray(
            recentsManager.onRecentRemoved(),
            recentsManager.onRecentSaved(),
            favoritesManager.onRemoveFavoritePlace(),
            favoritesManager.onSaveFavoritePlace(),
            favoritesManager.onRemoveFavoriteRoute(),
            favoritesManager.onSaveFavoriteRoute(),
            placesManager.onRemovePlace(),
            placesManager.onSavePlace()
        )
        .subscribe({
            tbtManager.loadFavorites()
        }, {
            // Errors are only printed, and in Rx an error ends this subscription, so later changes
            // no longer reload favorites.
            it.printStackTrace()
        })

        // A failed GPX result is printed and ends this stream, just like the favorites stream
        // above.
        disposables += actionResultManager.getResultObservableFor<Gpx>(8110)
            .subscribe({
                importGpxSignal.value = it
            }, {
                it.printStackTrace()
            })

        // Codes 8102 and 8120 both lead to onNavigateTo, with a TbtDataNavigation and an
        // Array<Any> payload respectively; the call is chosen by argument type.
        disposables += actionResultManager.getResultObservableFor<TbtDataNavigation>(8102)
                .subscribe { onNavigateTo(it) }

        // On 8101 the active route is dropped everywhere: the stored copy is deleted, SDK
        // navigation is stopped, drawn routes are removed and the turn-by-turn manager stops.
        // observeOn moves this work onto the main thread.
        disposables += actionResultManager.getResultObservableFor<RxUtils.Notification>(8101)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    restoreRouteManager.deleteRoute()
                    // Holding the stop in disposables lets onCleared cancel it if it has not
                    // finished.
                    disposables += rxNavigationManager.stopNavigation().subscribe()
                    mapDataModel.clearRoutes()
                    tbtManager.stopNavigation()
                }

        disposables += actionResultManager.getResultObservableFor<Array<Any>>(8120)
            .subscribe { onNavigateTo(it) }

        // Zero results are ignored; any other value starts driving with an off-road route.
        disposables += actionResultManager.getResultObservableFor<Int>(8131)
                .filter { it != 0 }
                .subscribe {
                    startDriveWithOffroadRouteSignal.onNext(RxUtils.Notification)
                }

        disposables += actionResultManager.getResultObservableFor<List<GeoCoordinates>>(8141)
                .subscribe {
                    // Two points are the minimum for an off-road route. A single point or an empty
                    // list opens the track planner instead.
                    if (it.size >= 2) {
                        mapDataModel.addOffroadRoute(it)
                        startDriveWithOffroadRouteSignal.onNext(RxUtils.Notification)
                    } else {
                        startTrackPlanner()
                    }
                }

        // Each mode change swaps the vehicle skin and the camera defaults; both camera setters do
        // nothing unless GPS is on and fine location is granted.
        disposables += transportModeManager.observeTransportMode
                .subscribe { mode ->
                    if (mode == TransportModeManager.Mode.PEDESTRIAN) {
                        mapSkinManager.setVehicleSkin("pedestrian")
                        setDefaultPedestrianCameraState()
                    } else {
                        mapSkinManager.setVehicleSkin("car")
                        setDefaultDriveCameraState()
                    }
                }
    }

    // Every subscription added here is cleared in onPause, so each resume starts fresh after a
    // pause.
    override fun onResume(owner: LifecycleOwner) {
        // Subscribed before the tap stream below, so object changes caused by taps are already
        // observed.
        foregroundDisposables += viewObjectModel.observeViewObject().subscribe(::onViewObjectChanged)

        // Only left taps count. Each becomes a query for map objects at the screen point, is
        // wrapped into a ViewObjectHolder and is stored in viewObjectModel, which then drives
        // onViewObjectChanged.
        foregroundDisposables += mapGesture.clicks()
                .filter {
                    !it.isTwoFingerClick
                }
                .flatMapSingle { mapRequestor.requestObjectsAtPoint(it.event.x, it.event.y) }
                .compose(viewObjectHolderTransformer)
                .subscribe {
                    viewObjectModel.setViewObject(it)
                }

        mapDataModel.setWarningsTypeVisibility(0, false)

        // Driving detection is ignored while a route is stored for restoring, so free drive cannot
        // start over it.
        foregroundDisposables += rxPositionManager.isDriving()
            .filter { !restoreRouteManager.hasStoredRoute() }
            .subscribe(this::onDrivingChanged)

        // startWith applies the current setting at once, and each later change to that key
        // re-reads it. Turning the setting off drops the driving subscriptions and any pending
        // hide delay, then shows the toolbar.
        foregroundDisposables += settingsManager.createObservableSettingsChangeListener(SettingsManager.PrefKey.AUTOMATICALLY_HIDE_TOOLBAR)
            .map { settingsManager.automaticallyHideToolbar }
            .startWith(settingsManager.automaticallyHideToolbar)
            .subscribe { enabled ->
                if (enabled) {
                    hideToolbarDisposables += rxPositionManager.isDriving()
                        .subscribe { isDriving ->
                            toolbarVisibilitySignal.value = if (isDriving) View.GONE else View.VISIBLE
                        }
                } else {
                    hideToolbarDisposables.clear()
                    hideToolbarDelayDisposable?.dispose()
                    hideToolbarDelayDisposable = null
                    toolbarVisibilitySignal.value = View.VISIBLE
                }
            }

        // Unlike 8141, code 8130 opens the track planner only while the screen is resumed.
        foregroundDisposables += actionResultManager.getResultObservableFor<RxUtils.Notification>(8130)
                .subscribe {
                    startTrackPlanner()
                }
    }

    // Asks for fine location, passing setDefaultDriveCameraState into
    // requestLocationPermissionCallback.
    private fun requestLocationPermission() {
        requestLocationPermission(requestLocationPermissionCallback(::setDefaultDriveCameraState))
    }

    // Granted: the GPS connection opens, the modal flow moves on and onGranted sets the camera.
    // Denied: a snack bar offers to ask again with the same callback.
    private fun requestLocationPermissionCallback(onGranted: () -> Unit): PermissionsManager.PermissionCallback =
        object : PermissionsManager.PermissionCallback {
            override fun onPermissionGranted(permission: String) {
                openGpsConnectionHelper.openGpsConnection()
                modalManager.requireNextModal()
                onGranted()
            }

            override fun onPermissionDenied(permission: String) {
                permissionDeniedNotificationSignal.value = Components.PermissionDeniedSnackBarComponent(permission) {
                    requestLocationPermission(this)
                }
            }
        }

    private fun requestLocationPermission(callback: PermissionsManager.PermissionCallback) {
        permissionsManager.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, callback)
    }

    // A result code of 0 or a null route ends navigation, and the stored route is deleted once
    // stopping completes. Otherwise the route is set for navigation and the navigation screen
    // opens with the route's own transport mode, as a preview when isPreview is set.
    private fun onComputeResult(routeResult: RouteResult) {
        val route = routeResult.route
        if (routeResult.resultCode == 0 || route == null) {
            disposables += rxNavigationManager.stopNavigation().subscribe { restoreRouteManager.deleteRoute() }
        } else {
            disposables += rxNavigationManager.setRouteForNavigation(route).subscribe {
                startNavigationFragment(
                    route.routeRequest.routingOptions.transportMode,
                    routeResult.isPreview
                )
            }
        }
    }

    // False values are ignored. The first true value after re-arming clears canAutostartFreeDrive
    // before anything else, so repeated true values do nothing until resetAutoFreeDrive runs
    // again.
    private fun onDrivingChanged(isDriving: Boolean) {
        if (!isDriving) return
        if (canAutostartFreeDrive) {
            canAutostartFreeDrive = false
            viewObjectModel.clearViewObject()
            transportModeManager.setMode(TransportModeManager.Mode.VEHICLE)
        }
    }

    // Home and work places are kept out of recents; any other POI is saved and then opens the
    // route planner with that POI as destination.
    @SuppressLint("RxLeakedSubscription")
    private fun onPoiDataResult(poiDataInfo: PoiDataInfo) {
        if (!(poiDataInfo.isHome || poiDataInfo.isWork)) {
            recentsManager.saveRecent(Recent.createFromPoiDataInfo(poiDataInfo)).subscribe()
        }
        startRouteScreenSignal.value = (RoutePlannerRequest.RouteSelection(
                destinationPoi = poiDataInfo.poiData,
                transportMode = transportModeManager.observeTransportMode.value!!.toRoutingOptions()
        ))
    }

    // The marker is removed before the foreground subscriptions are cleared, so none stays on the
    // map while paused.
    override fun onPause(owner: LifecycleOwner) {
        setDisplayedPoiDataHolder(null)
        foregroundDisposables.clear()
        hideToolbarDisposables.clear()
    }

    // Every change first removes the previous marker. An empty holder hides the detail sheet. An
    // object whose objectType is 1 while gpxImporter is importing is passed on as a MapMarker.
    // Anything else becomes a PoiDataHolder whose marker is shown.
    private fun onViewObjectChanged(viewObjectHolder: ViewObjectHolder) {
        setDisplayedPoiDataHolder(null)
        if (viewObjectHolder.isEmpty) {
            poiDetailViewModel.hideBottomSheet()
        } else if (viewObjectHolder.viewObject?.objectType == 1 && gpxImporter.isImporting) {
            gpxImporter.displayedTrackOverviewMarker = viewObjectHolder.viewObject as MapMarker
        } else {
            foregroundDisposables += viewObjectHolder.createPoiDataHolder(
                poiResultManager,
                basicPoiDataInfoTransformer
            )
                .flatMap(currentPositionPoiDataMapper)
                .subscribe {
                    setDisplayedPoiDataHolder(it)
                    // Full POI data is loaded from the view object itself. This load is also a
                    // foreground subscription, so onPause cancels a load that is still pending.
                    viewObjectHolder.viewObject?.let { viewObject ->
                        foregroundDisposables += poiResultManager.loadPoiData(viewObject).subscribe { poiData ->
                            poiDetailViewModel.setPoiData(poiData)
                        }
                    }
                }
        }
    }

    fun openDashboard() {
        drawerModel.openDrawer()
    }

    // Called for coordinate results on 8008; onDrivingChanged reads and clears the flag.
    private fun resetAutoFreeDrive() {
        canAutostartFreeDrive = true
    }

    // Applies only with GPS on and fine location granted. It sets lock state 0 and a locked center
    // at 0.5, 0.25, off the vertical middle, while the unlocked center stays at 0.5, 0.5.
    private fun setDefaultDriveCameraState() {
        if (locationManager.isGpsEnabled() && permissionsManager.hasPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            cameraManager.setCameraLockState(CameraManager.CameraLockState.CAR_WITH_AUTO_ZOOM)
            cameraManager.setLockedMapCenter(0.5F, 0.25F, true)
            cameraManager.setUnlockedMapCenter(0.5F, 0.5F, true)
        }
    }

    // Same guard as the drive state, but it sets the pedestrian zoom, keeps both centers at the
    // middle and leaves cameraLockState as it was.
    private fun setDefaultPedestrianCameraState() {
        if (locationManager.isGpsEnabled() && permissionsManager.hasPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            cameraManager.setZoomLevel(CameraManager.ZOOM_LEVEL_PEDESTRIAN_ROTATE_INDICATOR_WITHOUT_ROUTE, true)
            cameraManager.setLockedMapCenter(0.5F, 0.5F, true)
            cameraManager.setUnlockedMapCenter(0.5F, 0.5F, true)
        }
    }

    // Always returns true, so the caller treats back as handled: an expanded or collapsed sheet is
    // hidden, and in any other sheet state backPressed is fired for the fragment to act on.
    fun onBackPressed(): Boolean {
        if (poiDetailViewModel.bottomSheetState == BottomSheetBehavior.STATE_EXPANDED || poiDetailViewModel.bottomSheetState == BottomSheetBehavior.STATE_COLLAPSED) {
            poiDetailViewModel.hideBottomSheet()
        } else {
            backPressedSignal.call()
        }
        return true
    }

    // Ends the init-time streams and any toolbar hiding work when the view model is destroyed.
    override fun onCleared() {
        super.onCleared()
        hideToolbarDelayDisposable?.dispose()
        hideToolbarDisposables.clear()
        disposables.dispose()
    }

    // Keeps at most one POI marker on the map. Null removes the current holder's marker, and a
    // non-null holder only adds its own, so callers pass null first, as onViewObjectChanged does.
    private fun setDisplayedPoiDataHolder(value: PoiDataHolder?) {
        if (value == null) {
            displayedPoiDataHolder?.mapMarker?.let {
                mapDataModel.removeMapObject(it)
            }
        } else {
            value.mapMarker?.let {
                mapDataModel.addMapObject(it)
            }
        }
        displayedPoiDataHolder = value
    }

    // ENABLED moves the modal manager to its next modal and applies the pedestrian camera
    // defaults. DENIED posts a snackbar whose action asks again with this same callback, so later
    // answers come back through this when. Other results are ignored.
    private fun showEnableGpsDialog() {
        locationManager.requestToEnableGps(false, object : LocationManager.EnableGpsCallback {
            override fun onResult(result: LocationManager.EnableGpsResult) {
                when (result) {
                    LocationManager.EnableGpsResult.ENABLED -> {
                        modalManager.requireNextModal()
                        setDefaultPedestrianCameraState()
                    }
                    LocationManager.EnableGpsResult.DENIED -> {
                        enableGpsSnackbarSignal.value =
                            Components.EnableGpsSnackBarComponent(R.string.enable_gps_snack_bar_text) {
                                locationManager.requestToEnableGps(enableGpsCallback = this)
                            }
                    }
                    else -> Unit
                }
            }
        })
    }

    // Launched in viewModelScope because send suspends. With a conflated channel it does not wait,
    // and the job is cancelled along with the view model.
    private fun startTrackPlanner() = viewModelScope.launch { startTrackPlannerSignal.send(Unit) }

    // These LiveData observers are bound to owner and stop with its lifecycle. A detail-button
    // click takes the same path as a callout result, and hiding the sheet clears the selected map
    // object.
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        poiDetailViewModel.poiDetailButtonClick.observe(owner, ::onPoiDataResult)
        poiDetailViewModel.bottomSheetHidden.observe(owner) {
            viewObjectModel.clearViewObject()
        }
    }

    // Deletes the recorded track with this id; the subscription is held in disposables so it ends
    // with the view model.
    fun cancelRouteTracking(recordedId: Long) {
        disposables += routeTrackRepository.deleteRouteTrack(recordedId).subscribe()
    }

    // Stops recording for this id and stores it under the given text, also held until onCleared.
    fun saveRouteTracking(recordedId: Long, text: String) {
        disposables += routeTrackRepository.stopRecording(recordedId, text).subscribe()
    }

    // Dagger builds the view model through this factory, supplying the two @Assisted arguments at
    // call time.
    @AssistedFactory
    interface Factory {
        fun create(
            poiDetailViewModel: BrilabexPoiDetailViewModel,
            gpxImporter: GpxImporter
        ): BrowseMapFragmentViewModel
    }

    companion object {
        const val MAP_INFO_INACCURATE_GPS_INDEX = 0
        const val MAP_INFO_CURRENT_STREET_INDEX = 1
    }
}
