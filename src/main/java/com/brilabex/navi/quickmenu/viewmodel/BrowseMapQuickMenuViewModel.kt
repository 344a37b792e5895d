/*
 * Builds the quick menu for map browsing, whose items follow the route and license state. Whenever
 * the map data reports on the route or the license stream emits, the item stack is cleared and
 * BR.items is notified, so the next read of items calls createItems again. createItems starts from
 * the provider's list and swaps entries in place: a cancel-route item when a route exists, and an
 * enabled track recorder for premium users.
 */
package com.brilabex.navi.quickmenu.viewmodel

import com.brilabex.navi.BR
import com.brilabex.navi.licensing.LicenseManager
import com.brilabex.navi.managers.camera.CameraManager
import com.brilabex.navi.managers.restoreroute.RestoreRouteManager
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.managers.sounds.SoundsManager
import com.brilabex.navi.managers.tracking.TrackingManager
import com.brilabex.navi.managers.transport.TransportModeManager
import com.brilabex.navi.map.MapDataModel
import com.brilabex.navi.navigation.tbt.TbtManager
import com.brilabex.navi.position.CurrentRouteModel
import com.brilabex.navi.quickmenu.itemprovider.QuickMenuItemProvider
import com.brilabex.navi.quickmenu.items.QuickMenuItem
import com.brilabex.navi.quickmenu.items.cancelroute.CancelRouteQuickMenuItemOffroadRoute
import com.brilabex.navi.quickmenu.items.cancelroute.CancelRouteQuickMenuItemWithRoute
import com.brilabex.navi.quickmenu.items.recordtrack.RecordTrackQuickMenuItem
import com.brilabex.navi.quickmenu.items.recordtrack.RecordTrackQuickMenuItemDisabled
import com.brilabex.navi.usecase.StopNavigationCleanUpUseCase
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.sdk.rx.navigation.RxNavigationManager
import com.brilabex.sdk.rx.route.RxRouter
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

open class BrowseMapQuickMenuViewModel @AssistedInject constructor(@Assisted itemProvider: QuickMenuItemProvider,
                                                              currentRouteModel: CurrentRouteModel,
                                                              settingsManager: SettingsManager,
                                                              soundsManager: SoundsManager,
                                                              cameraManager: CameraManager,
                                                              rxRouter: RxRouter,
                                                              rxNavigationManager: RxNavigationManager,
                                                              restoreRouteManager: RestoreRouteManager,
                                                              tbtManager: TbtManager,
                                                              mapDataModel: MapDataModel,
                                                              trackingManager: TrackingManager,
                                                              transportModeManager: TransportModeManager,
                                                              stopNavigationCleanUpUseCase: StopNavigationCleanUpUseCase,
                                                              licenseManager: LicenseManager)
    : QuickMenuViewModel(itemProvider, currentRouteModel, settingsManager, soundsManager, cameraManager, rxRouter,
        rxNavigationManager, restoreRouteManager, tbtManager, mapDataModel, trackingManager, transportModeManager,
        stopNavigationCleanUpUseCase, licenseManager) {

    init {
        // Every emission, not just one that reports a route, clears the whole stack, which also
        // closes any open submenu level.
        compositeDisposable += mapDataModel.observeHasRoute.subscribe { refresh() }

        // Every license value that is emitted leads to the same rebuild.
        compositeDisposable += licenseManager.observeLicense(false)
                .subscribe { refresh() }
    }

    private fun refresh() {
        // An empty stack makes the items getter call createItems on the next read, so the view
        // gets a freshly built root level after the notification.
        clearItems()
        notifyPropertyChanged(BR.items)
    }

    override fun createItems(): MutableCollection<QuickMenuItem> {
        // The list is copied into a new mutable list, so the swaps below never modify the
        // provider's collection.
        val items = quickMenuItemProvider.items.toMutableList()

        if (mapDataModel.hasRoute()) {
            // Only the first RecordTrackQuickMenuItem is replaced. If the list has none, nothing
            // is added, so a route on its own never adds a cancel item.
            val cancelRoutePosition = items.indexOfFirst { it is RecordTrackQuickMenuItem }
            if (cancelRoutePosition >= 0) {
                items.removeAt(cancelRoutePosition)
                items.add(cancelRoutePosition,
                        mapDataModel.route?.let {
                            if (it.isOffroad())
                                CancelRouteQuickMenuItemOffroadRoute()
                            else
                                CancelRouteQuickMenuItemWithRoute()
                        } ?: CancelRouteQuickMenuItemWithRoute())
            }
        }

        if (licenseManager.isPremium()) {
            // This runs after the route swap, so the RecordTrackQuickMenuItem created here is
            // never turned into a cancel item within the same call.
            val recordTrackDisabledPosition = items.indexOfFirst { it is RecordTrackQuickMenuItemDisabled }
            if (recordTrackDisabledPosition >= 0) {
                items.removeAt(recordTrackDisabledPosition)
                items.add(recordTrackDisabledPosition, RecordTrackQuickMenuItem(trackingManager))
            }
        }

        return items
    }

    @AssistedFactory
    interface Factory {
        fun create(itemProvider: QuickMenuItemProvider): BrowseMapQuickMenuViewModel
    }
}
