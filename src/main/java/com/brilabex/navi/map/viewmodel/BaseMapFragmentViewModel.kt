/*
 * Turns a navigation request into a computed primary route, draws that route on the map and hands
 * it to the navigation manager, then tells the view which navigation screen to open. Both
 * onNavigateTo overloads clear the drawn routes, build a Single<Route> and pass it to
 * setRouteForNavigation, which runs the computation, records the route and reports success to
 * TbtManager. Failures go through onComputeError, which deletes the stored restore route and posts
 * a dialog through showDialog. The walk and drive observables carry the preview flag to the view.
 * All subscriptions live in one CompositeDisposable that is released in onCleared.
 */
package com.brilabex.navi.map.viewmodel

import androidx.annotation.CallSuper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData

import com.google.gson.Gson
import com.brilabex.navi.R
import com.brilabex.navi.bindableviewmodel.BindableViewModel
import com.brilabex.navi.feature.FeaturesManager
import com.brilabex.navi.managers.ActionResultManager
import com.brilabex.navi.managers.restoreroute.RestoreRouteManager
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.map.MapDataModel
import com.brilabex.navi.navigation.tbt.PoiNavigation
import com.brilabex.navi.navigation.tbt.RouteNavigation
import com.brilabex.navi.navigation.tbt.TbtDataNavigation
import com.brilabex.navi.navigation.tbt.TbtManager
import com.brilabex.navi.poidetail.PoiData
import com.brilabex.navi.poidetail.PoiResultManager
import com.brilabex.navi.position.CurrentRouteModel
import com.brilabex.navi.utils.Components.DialogComponent
import com.brilabex.navi.utils.extensions.computePrimaryRoute
import com.brilabex.navi.utils.extensions.computePrimaryRouteFromJSONString
import com.brilabex.navi.utils.gpx.GpxImporter
import com.brilabex.navi.utils.livedata.SignalingLiveData
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.navi.utils.rx.SignalingObservable
import com.brilabex.sdk.map.`object`.MapRoute
import com.brilabex.sdk.route.Route
import com.brilabex.sdk.route.RouteRequest
import com.brilabex.sdk.route.Router
import com.brilabex.sdk.rx.navigation.RxNavigationManager
import com.brilabex.sdk.rx.position.RxPositionManager
import com.brilabex.sdk.rx.route.RxRouter
import com.brilabex.sdk.rx.search.RxReverseGeocoder

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

open class BaseMapFragmentViewModel(
    protected val tbtManager: TbtManager,
    private val mapDataModel: MapDataModel,
    private val poiResultManager: PoiResultManager,
    private val rxPositionManager: RxPositionManager,
    private val rxNavigationManager: RxNavigationManager,
    private val rxReverseGeocoder: RxReverseGeocoder,
    private val rxRouter: RxRouter,
    private val currentRouteModel: CurrentRouteModel,
    private val restoreRouteManager: RestoreRouteManager,
    private val gson: Gson,
    protected val settingsManager: SettingsManager,
    private val actionResultManager: ActionResultManager,
    protected val featuresManager: FeaturesManager,
    protected val gpxImporter: GpxImporter
) : BindableViewModel(), DefaultLifecycleObserver {

    /**
     * Set inside the computation chain when a route arrives, and read in the success callback to
     * pick the transport mode.
     */
    private var route: Route? = null

    private val _showDialog = SignalingLiveData<DialogComponent>()
    val showDialog: LiveData<DialogComponent> = _showDialog

    /**
     * Emits the preview flag when navigation should open in walking mode, while the drive signal
     * below handles every other mode.
     */
    private val startWalkWithRouteNavigationSignal = SignalingObservable<Boolean>()
    val startWalkWithRouteNavigation: Observable<Boolean> = startWalkWithRouteNavigationSignal

    private val startDriveWithRouteNavigationSignal = SignalingObservable<Boolean>()
    val startDriveWithRouteNavigation: Observable<Boolean> = startDriveWithRouteNavigationSignal

    private val disposables = CompositeDisposable()

    /**
     * Cleared as soon as any route is set for navigation and never set back in this class, even
     * when the computation fails.
     */
    protected var canAutostartFreeDrive = true

    protected fun onNavigateTo(tbtDataNavigation: TbtDataNavigation) {
        mapDataModel.clearRoutes()

        // A POI destination is routed from the current position, while RouteNavigation recomputes
        // a route from its stored brief JSON.
        val routeSingle = when (tbtDataNavigation) {
            is PoiNavigation -> createRouteRequest(tbtDataNavigation.poiData)
                .flatMap { routePlan -> rxRouter.computePrimaryRoute(routePlan) }
            is RouteNavigation -> rxRouter.computePrimaryRouteFromJSONString(tbtDataNavigation.briefJson)
        }

        // There is another route in the MapView.
        val hasRoute = currentRouteModel.currentRoute != null
        // When a route is already current, the new one replaces it on success without opening a
        // new navigation screen.
        setRouteForNavigation(routeSingle, hasRoute)
    }

    protected fun onNavigateTo(routeResult: Array<Any>) {
        mapDataModel.clearRoutes()

        // Expects at least two elements, a Route at index 0 and the preview flag at index 1, and
        // any other types throw ClassCastException.
        val route = routeResult[0] as Route
        val preview = routeResult[1] as Boolean

        // There is another route in the MapView.
        val hasRoute = currentRouteModel.currentRoute != null
        // The route is serialized and computed again rather than used directly, so it goes through
        // the same primary-route path as RouteNavigation.
        setRouteForNavigation(rxRouter.computePrimaryRouteFromJSONString(route.serializeToBriefJSON()),
            hasRoute,
            preview
        )
    }

    private fun createRouteRequest(destination: PoiData): Single<RouteRequest> =
        rxPositionManager.lastKnownPosition
            .flatMap {
                // An invalid last known position is replaced by the next fix. If none arrives
                // within 10 seconds, the timeout error reaches the generic branch of
                // onComputeError.
                if (it.isValid) {
                    Single.just(it)
                } else {
                    rxPositionManager.position.timeout(10, TimeUnit.SECONDS)
                }
            }
            .flatMap {
                // The start point is taken from the coordinates of the POI data loaded for that
                // position, not from the raw fix.
                poiResultManager.loadPoiData(it.coordinates)
            }
            .map { start ->
                RouteRequest().apply {
                    setStart(start.coordinates)
                    setDestination(destination.coordinates)
                }
            }

    private fun onComputeError(throwable: Throwable) {
        // Runs first for every error, so a saved restore route never survives a failed
        // computation.
        restoreRouteManager.deleteRoute()
        when (throwable) {
            is RxRouter.RxComputeRouteException -> {
                when (throwable.error) {
                    // Missing map data and the three selection or reachability statuses end with
                    // errorNavigation and return early. Every other status and every non-router
                    // error falls through to cannotCreateRouteError.
                    Router.RouteComputeStatus.SelectionOutsideOfMap,
                    Router.RouteComputeStatus.MapNotAvailable -> {
                        _showDialog.value = DialogComponent(R.string.compute_error,
                            R.string.download_missing_maps,
                            R.string.close)
                        tbtManager.errorNavigation()
                        return
                    }
                    Router.RouteComputeStatus.InvalidSelection,
                    Router.RouteComputeStatus.UnreachableTarget,
                    Router.RouteComputeStatus.PathNotFound -> {
                        _showDialog.value = DialogComponent(R.string.stop_far_away,
                            R.string.choose_new_stop,
                            R.string.close)
                        tbtManager.errorNavigation()
                        return
                    }
                    else -> {
                        _showDialog.value = DialogComponent(R.string.cannot_create_route,
                            R.string.edit_and_try_again,
                            R.string.close)
                    }
                }
            }
            else -> {
                _showDialog.value = DialogComponent(R.string.compute_error, R.string.cannot_create_route, R.string.close)
            }
        }
        tbtManager.cannotCreateRouteError()
    }

    @CallSuper
    override fun onCleared() {
        // Stops any route computation still in flight, so no callback touches TbtManager or
        // LiveData after the view model is cleared.
        disposables.dispose()
    }

    /**
     * Sets requested route to navigation.
     *
     * @param preview - Whether a route preview is wanted or not.
     */
    protected fun setRouteForNavigation(single: Single<Route>, hasRoute: Boolean = false, preview: Boolean = false) {
        canAutostartFreeDrive = false
        disposables += single
            .flatMapCompletable {
                // Stored as a side effect before the navigation manager call, because the
                // completable emits no value and the success callback has to read the route from
                // this field.
                route = it
                mapDataModel.addRoute(MapRoute.from(it).setType(MapRoute.RouteType.Primary).build(), null)
                rxNavigationManager.setRouteForNavigation(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                tbtManager.computed()
                // For example, a first navigation with no current route and transport mode 1 is
                // computed, emits the preview flag on the walk signal and then starts navigation.
                if (!hasRoute) {
                    val transportMode = route?.routeRequest?.routingOptions?.transportMode
                    startNavigationFragment(transportMode, preview)
                    tbtManager.startNavigation()
                }
            }, { throwable ->
                onComputeError(throwable)
            })
    }

    protected fun startNavigationFragment(transportMode: Int?, preview: Boolean) {
        when (transportMode) {
            // Mode 1 opens walking navigation, while 2, any other value and null (when the request
            // or its options are missing) all open driving navigation.
            1 -> startWalkWithRouteNavigationSignal.onNext(preview)
            2 -> startDriveWithRouteNavigationSignal.onNext(preview)
            else -> startDriveWithRouteNavigationSignal.onNext(preview)
        }
    }
}
