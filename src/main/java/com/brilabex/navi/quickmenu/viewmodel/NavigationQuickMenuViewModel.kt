/*
 * The quick menu of the navigation screens (drive and walk with a route); the screen's item
 * provider decides which items it shows.
 */
package com.brilabex.navi.quickmenu.viewmodel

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
import com.brilabex.navi.usecase.StopNavigationCleanUpUseCase
import com.brilabex.sdk.rx.navigation.RxNavigationManager
import com.brilabex.sdk.rx.route.RxRouter
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Adds nothing to QuickMenuViewModel. It takes the item provider as the assisted argument and the
 * thirteen other dependencies from the injection graph, then passes all fourteen unchanged, in the
 * same order, to the superclass constructor. Instances are obtained through Factory, with the
 * caller choosing the provider. The items shown and the handling of taps come from that provider
 * and the superclass.
 */
class NavigationQuickMenuViewModel @AssistedInject constructor(@Assisted itemListProvider: QuickMenuItemProvider,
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
    : QuickMenuViewModel(itemListProvider, currentRouteModel, settingsManager, soundsManager, cameraManager, rxRouter,
        rxNavigationManager, restoreRouteManager, tbtManager, mapDataModel, trackingManager, transportModeManager,
        stopNavigationCleanUpUseCase, licenseManager) {

    // Dagger implements this interface. The injection graph fills every constructor parameter
    // except the one marked @Assisted, which the caller supplies through create.
    @AssistedFactory
    interface Factory {
        fun create(itemListProvider: QuickMenuItemProvider): NavigationQuickMenuViewModel
    }
}
