/*
 * Backs a quick menu whose items come from the injected provider, and keeps those items in step
 * with recording state, transport mode and sound state. It does this by updating the matching
 * items and notifying the bound items property. Clicks either call a manager directly or emit
 * one-shot signals through the signaling LiveData fields that the view observes. A transport-mode
 * switch stops turn-by-turn, recomputes the current route with new routing options and hands the
 * result to a navigate item, while failures for codes 1 and 2 surface as toasts. onCleared
 * releases the sounds listener and every Rx subscription.
 */
package com.brilabex.navi.quickmenu.viewmodel

import android.annotation.SuppressLint

import androidx.annotation.CallSuper
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.brilabex.navi.BR
import com.brilabex.navi.R
import com.brilabex.navi.licensing.LicenseManager
import com.brilabex.navi.managers.camera.CameraManager
import com.brilabex.navi.managers.restoreroute.RestoreRouteManager
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.managers.sounds.SoundsManager
import com.brilabex.navi.managers.sounds.SoundsManager.SoundsManagerStateChangedListener
import com.brilabex.navi.managers.tracking.TrackingManager
import com.brilabex.navi.managers.transport.TransportModeManager
import com.brilabex.navi.map.MapDataModel
import com.brilabex.navi.navigation.tbt.TbtManager
import com.brilabex.navi.position.CurrentRouteModel
import com.brilabex.navi.quickmenu.itemprovider.QuickMenuItemProvider
import com.brilabex.navi.quickmenu.items.QuickMenuItem
import com.brilabex.navi.quickmenu.items.recordtrack.RecordTrackQuickMenuItem
import com.brilabex.navi.quickmenu.items.sounds.SoundsQuickMenuItem
import com.brilabex.navi.quickmenu.items.sounds.SoundsSubQuickMenuItem
import com.brilabex.navi.quickmenu.items.switchto.SwitchToNavigateQuickMenuItem
import com.brilabex.navi.quickmenu.items.switchto.SwitchToQuickMenuItem
import com.brilabex.navi.usecase.StopNavigationCleanUpUseCase
import com.brilabex.navi.utils.Components.InfoToastComponent
import com.brilabex.navi.utils.Components.ToastComponent
import com.brilabex.navi.utils.extensions.computePrimaryRoute
import com.brilabex.navi.utils.extensions.toRouteRequestAhead
import com.brilabex.navi.utils.livedata.SignalingLiveData
import com.brilabex.navi.utils.livedata.ValuelessSignalingLiveData
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.sdk.position.GeoCoordinates
import com.brilabex.sdk.route.Route
import com.brilabex.sdk.route.RoutingOptions
import com.brilabex.sdk.rx.navigation.RxNavigationManager
import com.brilabex.sdk.rx.route.RxRouter

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import kotlinx.coroutines.launch

/**
 * Only the item provider is supplied at creation time, through Factory. All other dependencies are
 * injected, and several are protected or internal so subclasses and same-module code can reach
 * them.
 */
open class QuickMenuViewModel @AssistedInject constructor(
    @Assisted protected val quickMenuItemProvider: QuickMenuItemProvider,
    protected val currentRouteModel: CurrentRouteModel,
    private val settingsManager: SettingsManager,
    protected val soundsManager: SoundsManager,
    private val cameraManager: CameraManager,
    private val rxRouter: RxRouter,
    internal val rxNavigationManager: RxNavigationManager,
    private val restoreRouteManager: RestoreRouteManager,
    private val tbtManager: TbtManager,
    protected val mapDataModel: MapDataModel,
    protected val trackingManager: TrackingManager,
    private val transportModeManager: TransportModeManager,
    private val stopNavigationCleanUp: StopNavigationCleanUpUseCase,
    protected val licenseManager: LicenseManager
) : ActionMenuViewModel<QuickMenuViewModel, QuickMenuItem>(), SoundsManagerStateChangedListener {

    // LiveData for communicate with view
    private val _showToast = SignalingLiveData<ToastComponent>()
    /**
     * Fed only by onRecomputeFailed, so a toast here always means a mode switch could not be
     * computed.
     */
    val showToast: LiveData<ToastComponent>
        get() = _showToast

    /**
     * Emitted right after the chosen sound state is written to settings, carrying that sub-item's
     * icon and title.
     */
    private val _soundChange = SignalingLiveData<InfoToastComponent>()
    val soundChange: LiveData<InfoToastComponent>
        get() = _soundChange

    /**
     * Carries the camera position captured at the moment of the click, not a later one.
     */
    private val _openAddWaypoint = SignalingLiveData<GeoCoordinates>()
    val openAddWaypoint: LiveData<GeoCoordinates>
        get() = _openAddWaypoint

    private val _removeNextWaypoint = ValuelessSignalingLiveData()
    val removeNextWaypoint: LiveData<Void>
        get() = _removeNextWaypoint

    /**
     * Internal rather than private, so code in the same module can also push a recomputed route to
     * observers.
     */
    internal val routeRecomputeSignal = SignalingLiveData<Route>()
    val routeRecompute: LiveData<Route>
        get() = routeRecomputeSignal

    private val _routeInfo = ValuelessSignalingLiveData()
    val routeInfo: LiveData<Void>
        get() = _routeInfo


    private val _stopTracking = ValuelessSignalingLiveData()
    val stopTracking: LiveData<Void>
        get() = _stopTracking

    /**
     * Kept apart from the composite so that each new recompute can dispose the previous in-flight
     * request, leaving at most one running.
     */
    private var recomputeDisposable: Disposable? = null

    /**
     * Holds the subscriptions made in init. It is cleared, not disposed, in onCleared.
     */
    private var disposables = CompositeDisposable()

    @AssistedFactory
    interface Factory {
        fun create(quickMenuItemProvider: QuickMenuItemProvider): QuickMenuViewModel
    }

    /**
     * The listener registered here is removed in onCleared. Both subscriptions refresh only items
     * of their own type, then re-notify the whole list.
     */
    init {
        soundsManager.addSoundsStateChangedListener(this)
        disposables += trackingManager.isTracking.subscribe { isTracking ->
            items.filterIsInstance<RecordTrackQuickMenuItem>().forEach { it.update(isTracking) }
            notifyPropertyChanged(BR.items)
        }
        disposables += transportModeManager.observeTransportMode.subscribe { mode ->
            items.filterIsInstance<SwitchToQuickMenuItem>().forEach { it.update(mode) }
            notifyPropertyChanged(BR.items)
        }
    }

    /**
     * The base class builds its items from this, so the provider alone decides which entries
     * appear.
     */
    override fun createItems(): Collection<QuickMenuItem> = quickMenuItemProvider.items

    fun onAddWaypointClick() {
        _openAddWaypoint.value = cameraManager.getPosition()
    }

    fun onCancelRouteClick() {
        // Runs in viewModelScope, so the cleanup coroutine is cancelled if the view model is
        // cleared first.
        viewModelScope.launch {
            stopNavigationCleanUp()
        }
    }

    @CallSuper
    override fun onCleared() {
        super.onCleared()
        soundsManager.removeSoundsStateChangedListener(this)
        recomputeDisposable?.dispose()
        disposables.clear()
    }

    fun onRemoveWaypointClick() {
        _removeNextWaypoint.call()
    }

    fun onRouteInfoClick() {
        _routeInfo.call()
    }

    /**
     * The soundState argument is not used; each sounds item re-reads its own state and sub-items.
     */
    override fun onSoundStateChanged(soundState: Int) {
        items.filterIsInstance<SoundsQuickMenuItem>().forEach { item ->
            item.updateStateAndItems()
        }
        notifyPropertyChanged(BR.items)
    }

    fun onSoundsSubQuickMenuItemClick(soundsSubQuickMenuItem: SoundsSubQuickMenuItem) {
        settingsManager.soundState = soundsSubQuickMenuItem.soundsStateType()
        _soundChange.value = InfoToastComponent(
            soundsSubQuickMenuItem.iconResId,
            soundsSubQuickMenuItem.titleResId
        )
    }

    fun onTrackingClick() {
        // A null current value counts as not recording, so tracking starts. Stopping is left to
        // the view through the stopTracking signal.
        if (trackingManager.isTracking.value == true) {
            _stopTracking.call()
        } else {
            trackingManager.startTracking()
        }
    }

    @SuppressLint("SwitchIntDef")
    internal fun onRecomputeFailed(@RoutingOptions.TransportMode transportMode: Int) {
        // Any code other than 1 or 2 shows nothing, which is why the incomplete when is
        // suppressed.
        when (transportMode) {
            1 -> _showToast.value = ToastComponent(R.string.cant_switch_walk, false)
            2 -> _showToast.value = ToastComponent(R.string.cant_switch_ride, false)
        }
    }

    /**
     * Used to switch to mode other than [TransportModeManager.observeTransportMode].
     * Recalculates the route asynchronously.
     */
    fun recomputeRouteForMode(@RoutingOptions.TransportMode transportMode: Int, navigateItem: SwitchToNavigateQuickMenuItem?) {
        // With no current route the call does nothing at all, not even a toast.
        currentRouteModel.currentRoute?.let { route ->
            if (route.waypoints.isEmpty()) {
                // A route without waypoints cannot be recomputed, so the failure toast for the
                // requested mode is shown instead.
                onRecomputeFailed(transportMode)
                return
            }
            // Starts from the route's own options and overrides only the transport mode, so every
            // other setting carries over.
            val routingOptions = RoutingOptions(route.routeRequest.routingOptions).apply {
                this.transportMode = transportMode
            }
            val routeRequest = route.toRouteRequestAhead().apply {
                this.routingOptions = routingOptions
            }
            // Navigation stops before the request is sent. If computation fails, navigation
            // therefore stays stopped and only a toast follows.
            tbtManager.stopNavigation()
            // With no item passed and none of this type in the list, first() throws
            // NoSuchElementException.
            val navigateItem = navigateItem ?: items.filterIsInstance<SwitchToNavigateQuickMenuItem>().first()
            recomputeDisposable?.dispose()
            recomputeDisposable = rxRouter.computePrimaryRoute(routeRequest)
                    .subscribe({ recomputedRoute ->
                        routeRecomputeSignal.value = recomputedRoute
                        // The recomputed route is published to observers before the navigate item
                        // switches navigation onto it.
                        navigateItem.switchToNavigate(restoreRouteManager, rxNavigationManager, recomputedRoute)
                    }, {
                        onRecomputeFailed(transportMode)
                    })
        }
    }

    /**
     * Switches between [TransportModeManager.Mode.PEDESTRIAN] and [TransportModeManager.Mode.VEHICLE]
     */
    fun switchTransportMode() {
        // Only PEDESTRIAN leads to VEHICLE. VEHICLE, any other mode or a null value all lead to
        // PEDESTRIAN.
        when (transportModeManager.observeTransportMode.value) {
            TransportModeManager.Mode.PEDESTRIAN -> transportModeManager.setMode(TransportModeManager.Mode.VEHICLE)
            else -> transportModeManager.setMode(TransportModeManager.Mode.PEDESTRIAN)
        }
    }
}
