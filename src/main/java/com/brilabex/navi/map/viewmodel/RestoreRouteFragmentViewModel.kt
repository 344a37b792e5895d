/*
 * Restores the route that was being navigated when the app went away. On create the stored route
 * is computed again from its JSON and shown on the map, fitted into the free map area, and the
 * restore dialog is offered: restoring starts navigation on that route and hands its transport
 * mode on; cancelling clears it from the map and drops the stored route. With no stored route, or
 * when it cannot be computed (a toast says so), the screen is closed as cancelled.
 */
package com.brilabex.navi.map.viewmodel

import android.content.DialogInterface
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.brilabex.navi.bindableviewmodel.BindableViewModel
import com.brilabex.navi.managers.camera.CameraManager
import com.brilabex.navi.managers.restoreroute.RestoreRouteManager
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger
import com.brilabex.navi.map.MapDataModel
import com.brilabex.navi.utils.Components
import com.brilabex.navi.utils.extensions.computePrimaryRouteFromJSONString
import com.brilabex.navi.utils.rx.RxUtils
import com.brilabex.navi.utils.rx.SignalingObservable
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.sdk.map.`object`.MapRoute
import com.brilabex.sdk.route.Route
import com.brilabex.sdk.rx.navigation.RxNavigationManager
import com.brilabex.sdk.rx.position.RxPositionManager
import com.brilabex.sdk.rx.route.RxRouter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Besides being a view model, this observes a lifecycle. Its onCreate runs only once it is added
 * as an observer to an owner's lifecycle, and the view learns every outcome only through the
 * observables returned by the getters below.
 */
class RestoreRouteFragmentViewModel @Inject constructor(
    private val rxNavigationManager: RxNavigationManager,
    private val rxPositionManager: RxPositionManager,
    private val restoreRouteManager: RestoreRouteManager,
    private val rxRouter: RxRouter,
    private val cameraManager: CameraManager,
    private val settingsManager: SettingsManager,
    private val mapModel: MapDataModel,
    private val logger: BrilabexLogger
) : BindableViewModel(), DefaultLifecycleObserver {

    /**
     * Emits once for each successfully computed route. The first listener in the RestoreData
     * starts navigation on that route and the second cancels.
     */
    private val showRestoreRouteDialog = SignalingObservable<RestoreData>()
    /**
     * Signalled when the stored route cannot be computed or cannot be set for navigation, and
     * cancel() always runs right after it.
     */
    private val computingToastMessages = SignalingObservable<RxUtils.Notification>()
    /**
     * Emitted only after the navigation manager has accepted the route. It carries the transport
     * mode read from that route's request options.
     */
    private val startRoute = SignalingObservable<StartRouteData>()
    /**
     * Emitted from cancel() on four paths: no stored route, a compute error, a navigation error,
     * or the dialog's cancel listener.
     */
    private val cancelClicked = SignalingObservable<RxUtils.Notification>()
    private val showFancyToast = SignalingObservable<Components.FancyToastComponent>()

    /**
     * Holds both the route computation and the start-navigation subscription, so onCleared drops
     * them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * The margins start at 0 and are read only when the computed route arrives, so margins
     * reported after that do not refit the camera.
     */
    private var leftMapMargin = 0
    private var topMapMargin = 0
    private var rightMapMargin = 0
    private var bottomMapMargin = 0

    fun getShowRestoreRouteDialog(): Observable<RestoreData> = showRestoreRouteDialog

    fun getComputingToastMessages(): Observable<RxUtils.Notification> = computingToastMessages

    fun getStartRoute(): Observable<StartRouteData> = startRoute

    fun getCancelClicked(): Observable<RxUtils.Notification> = cancelClicked

    fun getShowFancyToast(): Observable<Components.FancyToastComponent> = showFancyToast

    override fun onCreate(owner: LifecycleOwner) {
        // Null means nothing is stored. The screen then closes through cancel() without any
        // computation being started.
        val routeJson = restoreRouteManager.getRestoredRoute()
        if (routeJson == null) {
            cancel()
            return
        }
        // Results are moved to the main thread because the success branch changes the map and the
        // camera and emits the dialog signal.
        disposables += rxRouter.computePrimaryRouteFromJSONString(routeJson)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ route ->
                mapModel.addRoute(MapRoute.from(route).build() as MapRoute, null)
                // Fits the route's bounding box inside the margins last passed to
                // onMapMarginChanged. For example, after onMapMarginChanged(16, 120, 16, 300) the
                // box is fitted with left 16, top 120, right 16 and bottom 300.
                cameraManager.setMapRectangle(route.boundingBox, leftMapMargin, topMapMargin, rightMapMargin, bottomMapMargin, true)
                // Both listeners capture this computed route, so starting navigates exactly what
                // is drawn rather than recomputing it.
                showRestoreRouteDialog.onNext(RestoreData(
                    DialogInterface.OnClickListener { _, _ -> start(route) },
                    DialogInterface.OnClickListener { _, _ -> cancel() }
                ))
            }, { error ->
                logger.e(TAG, "Stored route cannot be computed: ${error.message}")
                // The toast signal goes out before cancel(), so subscribers see the message before
                // the close signal.
                computingToastMessages.onNext(RxUtils.Notification)
                cancel()
            })
    }

    fun onMapMarginChanged(leftMargin: Int, topMargin: Int, rightMargin: Int, bottomMargin: Int) {
        leftMapMargin = leftMargin
        topMapMargin = topMargin
        rightMapMargin = rightMargin
        bottomMapMargin = bottomMargin
    }

    /**
     * On success the stored route is left in place; only the cancel path calls deleteRoute.
     */
    private fun start(route: Route) {
        disposables += rxNavigationManager.setRouteForNavigation(route)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                startRoute.onNext(StartRouteData(route.routeRequest.routingOptions.transportMode))
            }, { error ->
                logger.e(TAG, "Restored route cannot be navigated: ${error.message}")
                computingToastMessages.onNext(RxUtils.Notification)
                cancel()
            })
    }

    /**
     * The map routes and the stored route are removed before cancelClicked reaches its
     * subscribers.
     */
    private fun cancel() {
        mapModel.clearRoutes()
        restoreRouteManager.deleteRoute()
        cancelClicked.onNext(RxUtils.Notification)
    }

    /**
     * clear() disposes pending work, so a computation still running when the view model goes away
     * never reaches its callbacks or touches the map.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    private companion object {
        const val TAG = "RestoreRoute"
    }
}
