/*
 * Drives a bottom sheet that offers a better route during navigation. Each better route from the
 * model is stored, the roads of the alternative route are fetched off the main thread and reduced
 * to one dominant street name, and the title and subtitle are filled before the sheet opens. When
 * the sheet reports expanded, the alternative is drawn and labelled on the map, the camera frames
 * the detour, and a ten-second countdown accepts the route when it reaches zero. Cancelling,
 * pressing back or hiding the sheet undoes the map changes and restores the saved camera state.
 * All subscriptions share one CompositeDisposable that is cleared in onCleared.
 */
package com.brilabex.navi.scoutcompute.viewmodel

import android.animation.ValueAnimator
import android.annotation.SuppressLint

import androidx.annotation.FloatRange
import androidx.annotation.VisibleForTesting
import androidx.databinding.Bindable

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brilabex.navi.BR
import com.brilabex.navi.R
import com.brilabex.navi.bindableviewmodel.BindableViewModel
import com.brilabex.navi.managers.backpressed.BackPressedListener
import com.brilabex.navi.managers.camera.CameraManager
import com.brilabex.navi.managers.resources.ResourcesManager
import com.brilabex.navi.map.MapDataModel
import com.brilabex.navi.scoutcompute.models.ScoutComputeModel
import com.brilabex.navi.utils.FormattedString
import com.brilabex.navi.utils.extensions.getRouteElements
import com.brilabex.navi.utils.rx.RxUtils
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.navi.utils.rx.SignalingObservable
import com.brilabex.sdk.map.CameraState
import com.brilabex.sdk.map.`object`.MapRoute
import com.brilabex.sdk.map.`object`.StyledText
import com.brilabex.sdk.map.`object`.StyledText.MapTextStyle
import com.brilabex.sdk.navigation.routeeventnotifications.BetterRouteInfo
import com.brilabex.sdk.position.GeoBoundingBox
import com.brilabex.sdk.position.GeoCoordinates
import com.brilabex.sdk.position.Road
import com.brilabex.sdk.rx.navigation.RxNavigationManager
import com.brilabex.sdk.rx.position.RxPositionManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

open class ScoutComputeViewModel @Inject constructor(
    private val scoutComputeModel: ScoutComputeModel,
    private val rxNavigationManager: RxNavigationManager,
    private val rxPositionManager: RxPositionManager,
    private val cameraManager: CameraManager,
    private val mapDataModel: MapDataModel,
    private val resourcesManager: ResourcesManager
) : BindableViewModel(), BackPressedListener {

    /**
     * Emits once per confirmation, including an automatic one from the countdown, after the
     * alternatives are cleared.
     */
    fun routeChanged(): Observable<RxUtils.Notification> = routeChangedSignal

    @get:Bindable
    var isOpen: Boolean = false
        private set(value) {
            field = value
            notifyPropertyChanged(BR.open)
        }

    @get:Bindable
    var titleText: FormattedString = FormattedString.empty()
        private set(value) {
            field = value
            notifyPropertyChanged(BR.titleText)
        }

    /**
     * Read by createStyledText when the labels are built on expansion, so they must be set before
     * then; they stay 0 otherwise.
     */
    var currentRouteTextColor = 0
    var fasterRouteTextColor = 0

    @get:FloatRange(from = 0.0, to = 1.0)
    @get:Bindable
    var autoAcceptProgress: Float = 0.0f
        private set(value) {
            field = value
            notifyPropertyChanged(BR.autoAcceptProgress)
        }

    @get:Bindable
    var subtitleText: FormattedString = FormattedString.empty()
        private set(value) {
            field = value
            notifyPropertyChanged(BR.subtitleText)
        }

    private val routeChangedSignal = SignalingObservable<RxUtils.Notification>()
    private val compositeDisposable = CompositeDisposable()

    /**
     * Built during construction through an overridable factory, so tests can substitute their own
     * animator.
     */
    private val autoAcceptProgressValueAnimator = createValueAnimator()

    private var betterRouteInfo: BetterRouteInfo? = null
    private var mapBetterRoute: MapRoute? = null

    /**
     * Captured just before the camera is locked for the detour view, and reapplied whenever the
     * sheet is hidden.
     */
    private var lastLockedCameraState: CameraState? = null

    /**
     * These stay zero until onMapMarginChanged is called, and are only read when the detour is
     * framed.
     */
    private var leftMapMargin: Int = 0
    private var topMapMargin: Int = 0
    private var rightMapMargin: Int = 0
    private var bottomMapMargin: Int = 0

    /**
     * Every emission replaces betterRouteInfo, so confirming or framing always uses the most
     * recent route.
     */
    init {
        compositeDisposable += scoutComputeModel.observeBetterRoute()
            .subscribe({
                onBetterRouteFound(it)
            }, {
                it.printStackTrace()
            })
    }

    /**
     * Called right after the better route is selected in setScoutComputeMap; the primary route
     * gets the faster text and the first alternative gets the current text.
     */
    private fun addRouteLabels() {
        mapDataModel.routeLabelsEnabled = true
        mapDataModel.routeModel?.primaryRoute?.let { primaryRoute ->
            mapDataModel.setRouteLabel(primaryRoute, createStyledText(resourcesManager.getString(R.string.faster), true))
        }
        mapDataModel.routeModel?.alternativeRoutes?.firstOrNull()?.let { currentRoute ->
            mapDataModel.setRouteLabel(currentRoute, createStyledText(resourcesManager.getString(R.string.current), false))
        }
    }

    /**
     * Reselects the first alternative before clearing the alternatives, because clearing first
     * would drop the route to return to. The map overlay is removed later, when the sheet reports
     * hidden.
     */
    private fun cancelBetterRoute() {
        mapDataModel.routeModel?.let { routeModel ->
            routeModel.alternativeRoutes.firstOrNull()?.let { currentRoute ->
                routeModel.selectAlternativeRoute(currentRoute.mapRoute)
            }
        }
        mapDataModel.routeModel?.clearAlternatives()
        hideScoutCompute()
    }

    @SuppressLint("RxSubscribeOnError")
    private fun confirmBetterRoute() {
        hideScoutCompute()
        // With no stored route, nothing is sent to navigation, but the alternatives are still
        // cleared and the signal still fires.
        betterRouteInfo?.let {
            compositeDisposable += rxNavigationManager.setRouteForNavigation(it.alternativeRoute)
                .subscribe()
        }
        mapDataModel.routeModel?.clearAlternatives()

        routeChangedSignal.onNext(RxUtils.Notification)
    }

    private fun createStyledText(label: String, primaryRoute: Boolean): StyledText {
        return MapTextStyle().apply {
            textSize =
                resourcesManager.getDimensionPixelSize(R.dimen.scout_compute_route_label_text_size).toFloat()
            textColor = if (primaryRoute) fasterRouteTextColor else currentRouteTextColor
        }.let { style -> StyledText(label).apply { setMapTextStyle(style) } }
    }

    private fun expandScoutCompute() {
        isOpen = true
    }

    /**
     * Example: roads [Elm 200 m, Main 300 m starting at the split point, Oak 500 m, Main 400 m].
     * dropWhile discards Elm, the groups are Main 700 and Oak 500, and the longest, Main, wins.
     * Each length is truncated to Int before summing. If no named road starts exactly at the split
     * point, the list is empty and the name is null.
     */
    private fun getSignificantRoadName(routes: List<Road>, splitPoint: GeoCoordinates): SignificantRoadName {
        return routes.filter { it.street.isNotEmpty() }
            .dropWhile { it.geometry.firstOrNull() != splitPoint }
            .groupBy { it.street }
            .map { entry -> RoadLength(entry.key, entry.value.map { it.length.toInt() }.sum()) }
            .sortedBy { it.length }
            .lastOrNull()?.let { it.roadName }.let { SignificantRoadName(it) }
    }

    private fun hideScoutCompute() {
        isOpen = false
    }

    private fun onBetterRouteFound(betterRouteInfo: BetterRouteInfo) {
        this.betterRouteInfo = betterRouteInfo

        // The roads are fetched on the io scheduler, the name is computed on the computation
        // scheduler, and the bindable fields are set only on the main thread.
        compositeDisposable += betterRouteInfo.alternativeRoute.getRouteElements()
            .flatMap { routeElements ->
                rxPositionManager.getRoads(routeElements.map { it.roadId })
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map {
                getSignificantRoadName(it, betterRouteInfo.splitPoint)
            }
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ roadName ->
                titleText = roadName.name?.let { name -> FormattedString.from(R.string.via_x, name) } ?: FormattedString.empty()
                subtitleText =
                    FormattedString.from(R.string.save_x, FormattedString.Unit(betterRouteInfo.timeDiff, 2))

                // This only opens the sheet. The map overlay and the countdown start when
                // onStateChanged later receives STATE_EXPANDED.
                expandScoutCompute()
            }, {
                it.printStackTrace()
            })
    }

    /**
     * lastLockedCameraState is not cleared here, so every later hide reapplies the same saved
     * state.
     */
    private fun removeScoutComputeMap() {
        mapBetterRoute?.let { mapRoute ->
            mapDataModel.removeMapObject(mapRoute)
            mapBetterRoute = null
        }
        mapDataModel.routeLabelsEnabled = false
        lastLockedCameraState?.let { cameraManager.setCameraMapState(it, true) }
    }

    private fun setScoutComputeMap() {
        betterRouteInfo?.let { betterRouteInfo ->
            val mapRoute = MapRoute.from(betterRouteInfo.alternativeRoute)
                .setType(1)
                .build()

            mapDataModel.routeModel?.add(mapRoute, null)
            mapDataModel.routeModel?.selectAlternativeRoute(mapRoute)
            addRouteLabels()
            mapBetterRoute = mapRoute

            // The current state is saved before the lock changes, so removeScoutComputeMap can
            // restore the view as it was.
            compositeDisposable += cameraManager.currentCameraState
                .subscribe({
                    lastLockedCameraState = it
                    cameraManager.setCameraLockState(CameraManager.CameraLockState.UNLOCKED)

                    // The detour boundary is extended by the destination so both appear on screen,
                    // inset by the last margins received.
                    val geoBoundingBox = GeoBoundingBox(betterRouteInfo.detourAreaBoundary).apply {
                        union(betterRouteInfo.alternativeRoute.destination.navigablePosition)
                    }
                    cameraManager.setMapRectangle(geoBoundingBox,
                        leftMapMargin, topMapMargin, rightMapMargin, bottomMapMargin, true)
                }, {
                    it.printStackTrace()
                })
        }
    }

    @VisibleForTesting
    protected open fun createValueAnimator(): ValueAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
        duration = 10000L
        addUpdateListener {
            autoAcceptProgress = it.animatedValue as Float

            if (autoAcceptProgress == 0.0f) {
                confirmBetterRoute()
            }
        }
    }

    /**
     * The back press is consumed only while the sheet is open, and it cancels the route like the
     * cancel button.
     */
    override fun onBackPressed(): Boolean {
        if (isOpen) {
            cancelBetterRoute()
            return true
        }

        return false
    }

    fun onCancelButtonClick() {
        cancelBetterRoute()
    }

    /**
     * The animator is cancelled too, so a running countdown cannot confirm a route after the view
     * model is gone.
     */
    override fun onCleared() {
        compositeDisposable.clear()
        autoAcceptProgressValueAnimator.cancel()
    }

    fun onConfirmButtonClick() {
        confirmBetterRoute()
    }

    /**
     * New margins affect only the next framing. A detour already on screen is not reframed.
     */
    fun onMapMarginChanged(leftMargin: Int, topMargin: Int, rightMargin: Int, bottomMargin: Int) {
        leftMapMargin = leftMargin
        topMapMargin = topMargin
        rightMapMargin = rightMargin
        bottomMapMargin = bottomMargin
    }

    fun onStateChanged(newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            removeScoutComputeMap()
            scoutComputeModel.isInScoutComputeViewMode = false
            autoAcceptProgressValueAnimator.cancel()
        } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            // The flag keeps repeated expanded states from adding the route again and restarting
            // the countdown. Hiding resets it for the next route.
            if (!scoutComputeModel.isInScoutComputeViewMode) {
                scoutComputeModel.isInScoutComputeViewMode = true
                setScoutComputeMap()
                autoAcceptProgressValueAnimator.start()
            }
        }
    }
}
