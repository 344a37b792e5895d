/*
 * Assisted-injection delegate behind NavigationQuickMenuViewModel_Factory_Impl: it holds the providers of the graph's
 * dependencies and builds a view model from them together with the assisted item provider.
 */
package com.brilabex.navi.quickmenu.viewmodel;

import com.brilabex.navi.licensing.LicenseManager;
import com.brilabex.navi.managers.camera.CameraManager;
import com.brilabex.navi.managers.restoreroute.RestoreRouteManager;
import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.navi.managers.sounds.SoundsManager;
import com.brilabex.navi.managers.tracking.TrackingManager;
import com.brilabex.navi.managers.transport.TransportModeManager;
import com.brilabex.navi.map.MapDataModel;
import com.brilabex.navi.navigation.tbt.TbtManager;
import com.brilabex.navi.position.CurrentRouteModel;
import com.brilabex.navi.quickmenu.itemprovider.QuickMenuItemProvider;
import com.brilabex.navi.usecase.StopNavigationCleanUpUseCase;
import com.brilabex.sdk.rx.navigation.RxNavigationManager;
import com.brilabex.sdk.rx.route.RxRouter;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Supplies NavigationQuickMenuViewModel instances. The thirteen dependencies the view model takes
 * from the injection graph are held here as Providers. get adds the one argument the caller
 * chooses, the QuickMenuItemProvider, in the assisted slot that Factory.create exposes. Nothing is
 * resolved until get runs. newInstance holds the single constructor call, and the view model then
 * forwards all fourteen values unchanged to QuickMenuViewModel.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NavigationQuickMenuViewModel_Factory {
  // The first provider, called first in get. Like the others it is read on every get, so this
  // class keeps no dependency between two view models.
  private final Provider<CurrentRouteModel> currentRouteModelProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<SoundsManager> soundsManagerProvider;

  private final Provider<CameraManager> cameraManagerProvider;

  private final Provider<RxRouter> rxRouterProvider;

  private final Provider<RxNavigationManager> rxNavigationManagerProvider;

  private final Provider<RestoreRouteManager> restoreRouteManagerProvider;

  private final Provider<TbtManager> tbtManagerProvider;

  private final Provider<MapDataModel> mapDataModelProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<TransportModeManager> transportModeManagerProvider;

  private final Provider<StopNavigationCleanUpUseCase> stopNavigationCleanUpUseCaseProvider;

  // All thirteen providers are final and assigned once in the constructor; this one is resolved
  // last.
  private final Provider<LicenseManager> licenseManagerProvider;

  // Assigns the fields in parameter order and calls none of the providers, so an unavailable
  // dependency shows up only when get is first invoked. A null provider likewise fails there with
  // a NullPointerException.
  public NavigationQuickMenuViewModel_Factory(Provider<CurrentRouteModel> currentRouteModelProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SoundsManager> soundsManagerProvider,
      Provider<CameraManager> cameraManagerProvider,
      Provider<RxRouter> rxRouterProvider,
      Provider<RxNavigationManager> rxNavigationManagerProvider,
      Provider<RestoreRouteManager> restoreRouteManagerProvider,
      Provider<TbtManager> tbtManagerProvider,
      Provider<MapDataModel> mapDataModelProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<TransportModeManager> transportModeManagerProvider,
      Provider<StopNavigationCleanUpUseCase> stopNavigationCleanUpUseCaseProvider,
      Provider<LicenseManager> licenseManagerProvider) {
    this.currentRouteModelProvider = currentRouteModelProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.soundsManagerProvider = soundsManagerProvider;
    this.cameraManagerProvider = cameraManagerProvider;
    this.rxRouterProvider = rxRouterProvider;
    this.rxNavigationManagerProvider = rxNavigationManagerProvider;
    this.restoreRouteManagerProvider = restoreRouteManagerProvider;
    this.tbtManagerProvider = tbtManagerProvider;
    this.mapDataModelProvider = mapDataModelProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.transportModeManagerProvider = transportModeManagerProvider;
    this.stopNavigationCleanUpUseCaseProvider = stopNavigationCleanUpUseCaseProvider;
    this.licenseManagerProvider = licenseManagerProvider;
  }

  // Given one item provider, for example the walking-with-route one, it calls each of the thirteen
  // providers from left to right. It passes fourteen arguments to newInstance, the item provider
  // first. An exception from any provider stops the build before the later providers run. A null
  // item provider is not checked here, but it fails the Kotlin constructor's non-null parameter
  // check.
  public NavigationQuickMenuViewModel get(QuickMenuItemProvider itemListProvider) {
    return newInstance(itemListProvider, currentRouteModelProvider.get(), settingsManagerProvider.get(), soundsManagerProvider.get(), cameraManagerProvider.get(), rxRouterProvider.get(), rxNavigationManagerProvider.get(), restoreRouteManagerProvider.get(), tbtManagerProvider.get(), mapDataModelProvider.get(), trackingManagerProvider.get(), transportModeManagerProvider.get(), stopNavigationCleanUpUseCaseProvider.get(), licenseManagerProvider.get());
  }

  // Static factory method equivalent to calling the constructor with the same thirteen providers;
  // each call returns a new, independent factory.
  public static NavigationQuickMenuViewModel_Factory create(Provider<CurrentRouteModel> currentRouteModelProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SoundsManager> soundsManagerProvider,
      Provider<CameraManager> cameraManagerProvider,
      Provider<RxRouter> rxRouterProvider,
      Provider<RxNavigationManager> rxNavigationManagerProvider,
      Provider<RestoreRouteManager> restoreRouteManagerProvider,
      Provider<TbtManager> tbtManagerProvider,
      Provider<MapDataModel> mapDataModelProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<TransportModeManager> transportModeManagerProvider,
      Provider<StopNavigationCleanUpUseCase> stopNavigationCleanUpUseCaseProvider,
      Provider<LicenseManager> licenseManagerProvider) {
    return new NavigationQuickMenuViewModel_Factory(currentRouteModelProvider, settingsManagerProvider, soundsManagerProvider, cameraManagerProvider, rxRouterProvider, rxNavigationManagerProvider, restoreRouteManagerProvider, tbtManagerProvider, mapDataModelProvider, trackingManagerProvider, transportModeManagerProvider, stopNavigationCleanUpUseCaseProvider, licenseManagerProvider);
  }

  // Skips the providers: callers pass dependencies already built, and the parameter list follows
  // the view model's constructor exactly.
  public static NavigationQuickMenuViewModel newInstance(QuickMenuItemProvider itemListProvider,
      CurrentRouteModel currentRouteModel,
      SettingsManager settingsManager,
      SoundsManager soundsManager,
      CameraManager cameraManager,
      RxRouter rxRouter,
      RxNavigationManager rxNavigationManager,
      RestoreRouteManager restoreRouteManager,
      TbtManager tbtManager,
      MapDataModel mapDataModel,
      TrackingManager trackingManager,
      TransportModeManager transportModeManager,
      StopNavigationCleanUpUseCase stopNavigationCleanUpUseCase,
      LicenseManager licenseManager) {
    // The types of all fourteen arguments differ, so reordering the Kotlin constructor's
    // parameters breaks compilation here rather than silently swapping dependencies.
    return new NavigationQuickMenuViewModel(itemListProvider, currentRouteModel, settingsManager, soundsManager, cameraManager, rxRouter, rxNavigationManager, restoreRouteManager, tbtManager, mapDataModel, trackingManager, transportModeManager, stopNavigationCleanUpUseCase, licenseManager);
  }
}
