/*
 * View model of the drive-with-route screen: the navigation view model with the car camera
 * (auto zoom, position low on the screen), places on the route through PoiOnRouteDelegate, the
 * track planner opened on request 8130, a cancel reported when the driven route is stopped, and a rebuild when the
 * compact layout setting changes.
 * Built through the assisted Factory.
 */
package com.brilabex.navi.navigation.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.brilabex.navi.navigation.PoiOnRouteDelegate
import com.brilabex.navi.navigation.PoiOnRouteViewData
import com.brilabex.navi.poidetail.PoiData
import com.brilabex.navi.utils.rx.RxUtils
import com.brilabex.navi.utils.rx.plusAssign
import io.reactivex.Observable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import com.brilabex.navi.feature.FeaturesManager
import com.brilabex.navi.gesture.MapGesture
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
import com.brilabex.navi.map.MapDataModel
import com.brilabex.navi.maprequestor.MapRequestor
import com.brilabex.navi.navigation.Requestor
import com.brilabex.navi.navigation.RouteDemonstrateSimulatorModel
import com.brilabex.navi.navigation.RouteEventsManager
import com.brilabex.navi.navigation.tbt.TbtManager
import com.brilabex.navi.poidatainfo.PoiDataInfoTransformer
import com.brilabex.navi.poidetail.PoiResultManager
import com.brilabex.navi.poidetail.ViewObjectHolderTransformer
import com.brilabex.navi.poidetail.model.ViewObjectModel
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel
import com.brilabex.navi.position.CurrentPositionModel
import com.brilabex.navi.position.CurrentRouteModel
import com.brilabex.navi.quickmenu.viewmodel.QuickMenuViewModel
import com.brilabex.navi.share.RouteSharingManager
import com.brilabex.navi.utils.AddressFormatter
import com.brilabex.navi.utils.CountryNameFormatter
import com.brilabex.navi.utils.ToastPublisher
import com.brilabex.navi.utils.extensions.getLandscapeNaviMapCenterX
import com.brilabex.navi.utils.gpx.GpxImporter
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel
import com.brilabex.sdk.map.Camera
import com.brilabex.sdk.rx.navigation.RxNavigationManager
import com.brilabex.sdk.rx.navigation.RxRouteExplorer
import com.brilabex.sdk.rx.position.RxPositionManager
import com.brilabex.sdk.rx.route.RxRouter
import com.brilabex.sdk.rx.search.RxReverseGeocoder
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Assisted parameters are per-screen objects passed by the fragment, the rest come from the graph;
 * all go to NavigationFragmentViewModel except isPreview and poiOnRouteDelegate, which this class
 * uses itself. The base call passes arguments by position in its own order (requestor after gson,
 * gpxImporter before transportModeManager), so that order must follow the base constructor, not
 * this one.
 */
class DriveWithRouteFragmentViewModel @AssistedInject constructor(
    @Assisted poiDetailViewModel: BrilabexPoiDetailViewModel,
    @Assisted routeInfoBsViewModel: BrilabexBottomSheetViewModel,
    @Assisted quickMenuViewModel: QuickMenuViewModel,
    @Assisted requestor: Requestor,
    @Assisted isPreview: Boolean,
    @Assisted private val poiOnRouteDelegate: PoiOnRouteDelegate,
    @Assisted gpxImporter: GpxImporter,
    rxRouteExplorer: RxRouteExplorer,
    rxNavigationManager: RxNavigationManager,
    rxRouter: RxRouter,
    mapGesture: MapGesture,
    mapRequestor: MapRequestor,
    poiResultManager: PoiResultManager,
    favoritesManager: FavoritesManager,
    connectivityManager: ConnectivityManager,
    distanceFormatter: DistanceFormatter,
    durationFormatter: DateTimeFormatter,
    viewObjectHolderTransformer: ViewObjectHolderTransformer,
    currentRouteModel: CurrentRouteModel,
    routeDemonstrateSimulatorModel: RouteDemonstrateSimulatorModel,
    cameraManager: CameraManager,
    viewObjectModel: ViewObjectModel,
    drawerModel: DrawerModel,
    toastPublisher: ToastPublisher,
    resourcesManager: ResourcesManager,
    recentsManager: RecentsManager,
    settingsManager: SettingsManager,
    mapDataModel: MapDataModel,
    currentPositionModel: CurrentPositionModel,
    addressFormatter: AddressFormatter,
    gson: Gson,
    actionResultManager: ActionResultManager,
    poiDataInfoTransformer: PoiDataInfoTransformer,
    restoreRouteManager: RestoreRouteManager,
    countryNameFormatter: CountryNameFormatter,
    licenseManager: LicenseManager,
    rxReverseGeocoder: RxReverseGeocoder,
    featuresManager: FeaturesManager,
    tbtManager: TbtManager,
    rxPositionManager: RxPositionManager,
    routeEventsManager: RouteEventsManager,
    routeSharingManager: RouteSharingManager,
    transportModeManager: TransportModeManager,
    routePlannerBottomSheetContentViewModelFactory: NavigationFragmentViewModel.RoutePlannerBottomSheetContentViewModelFactory
) : NavigationFragmentViewModel(
    poiDetailViewModel,
    routeInfoBsViewModel,
    quickMenuViewModel,
    rxRouteExplorer,
    rxNavigationManager,
    rxRouter,
    mapGesture,
    mapRequestor,
    poiResultManager,
    favoritesManager,
    connectivityManager,
    distanceFormatter,
    durationFormatter,
    viewObjectHolderTransformer,
    currentRouteModel,
    routeDemonstrateSimulatorModel,
    cameraManager,
    viewObjectModel,
    drawerModel,
    toastPublisher,
    resourcesManager,
    recentsManager,
    settingsManager,
    mapDataModel,
    currentPositionModel,
    addressFormatter,
    gson,
    requestor,
    actionResultManager,
    poiDataInfoTransformer,
    restoreRouteManager,
    countryNameFormatter,
    licenseManager,
    rxReverseGeocoder,
    featuresManager,
    tbtManager,
    rxPositionManager,
    routeEventsManager,
    routeSharingManager,
    gpxImporter,
    transportModeManager,
    routePlannerBottomSheetContentViewModelFactory
) {

    // While locked, the camera follows the GPS position and zooms by itself.
    override val cameraLockMovementMode = Camera.MovementMode.FollowGpsPositionWithAutozoom

    // Read on every access, so a rotation picks up the new value; portrait uses the middle,
    // landscape the value from getLandscapeNaviMapCenterX.
    override val horizontalMapCenter: Float
        get() = if (resourcesManager.isLandscape) resourcesManager.getLandscapeNaviMapCenterX() else 0.5f

    // While locked, the position sits at a quarter instead of the middle.
    override val verticalLockedMapCenter = 0.25f

    // Unlocking returns the vertical center to the middle.
    override val verticalUnlockedMapCenter = 0.5f

    // A conflated channel keeps only the latest request until the fragment collects it.
    private val startTrackPlannerSignal = Channel<Unit>(Channel.CONFLATED)
    // The fragment collects this to open the track planner; each received value opens it once.
    val startTrackPlanner: Flow<Unit> = startTrackPlannerSignal.receiveAsFlow()

    // The compact navigation layout is chosen when the views are built, so switching it rebuilds
    // the screen.
    val invalidateBinding: Observable<SettingsManager.PrefKey> =
        settingsManager.createObservableSettingsChangeListener(SettingsManager.PrefKey.NAVI_COMPACT_UI)

    // Runs after the base constructor, so navigateState and compositeDisposable already exist. The
    // route-change chain ignores every change until the first NewRoute, so a NoRoute before any
    // route is set does not count as a cancel; after that each NoRoute sends one cancel
    // notification on the main thread.
    init {
        // In preview the screen starts in ROUTE_PREVIEW instead of the base's initial state.
        if (isPreview) {
            navigateState = ROUTE_PREVIEW
        }
        // Each result published for request 8130 sends one planner signal; the send is launched in
        // viewModelScope, and because the channel is conflated several results before collection
        // open the planner once.
        compositeDisposable += actionResultManager.getResultObservableFor<RxUtils.Notification>(8130)
            .subscribe { viewModelScope.launch { startTrackPlannerSignal.send(Unit) } }
        // The driven route stopped here (the quick menu's cancel route) ends the screen as a cancel.
        compositeDisposable += rxNavigationManager.routeChanges
            .skipWhile { it !is RxNavigationManager.RouteChange.NewRoute }
            .filter { it is RxNavigationManager.RouteChange.NoRoute }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { routeCanceledSignal.onNext(RxUtils.Notification) }
    }

    // Only forwards to the delegate, which owns the places-on-route state.
    fun setPoiOnRouteData(poiData: PoiData) {
        poiOnRouteDelegate.setPoiOnRouteData(poiData)
    }

    // The fragment passes how many pixels its views cover, so the delegate can frame places around
    // them.
    fun setPoiOnRouteViewData(viewData: PoiOnRouteViewData) {
        poiOnRouteDelegate.setViewData(viewData)
    }

    // The delegate resumes after the base and pauses before it, so its active period lies inside
    // the base's.
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        poiOnRouteDelegate.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        poiOnRouteDelegate.onPause(owner)
        super.onPause(owner)
    }

    // The delegate is cleared first, while the base's subscriptions are still in place.
    override fun onCleared() {
        poiOnRouteDelegate.onCleared()
        super.onCleared()
    }

    // The fragment builds this view model through create, supplying the per-screen objects.
    @AssistedFactory
    interface Factory {
        /**
         * Each of the seven parameters has its own type, so they are matched to the constructor's
         * assisted parameters without identifiers.
         */
        fun create(
            poiDetailViewModel: BrilabexPoiDetailViewModel,
            routeInfoBsViewModel: BrilabexBottomSheetViewModel,
            quickMenuViewModel: QuickMenuViewModel,
            requestor: Requestor,
            isPreview: Boolean,
            poiOnRouteDelegate: PoiOnRouteDelegate,
            gpxImporter: GpxImporter
        ): DriveWithRouteFragmentViewModel
    }
}
