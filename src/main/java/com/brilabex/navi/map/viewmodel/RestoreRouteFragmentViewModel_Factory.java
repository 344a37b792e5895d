/*
 * Supplies RestoreRouteFragmentViewModel built from eight dependencies: reactive navigation,
 * position and router services from the SDK, plus a restore-route manager, camera manager,
 * settings manager, map data model and logger. create or the constructor only stores the
 * providers. get pulls every dependency and hands them to newInstance, which forwards them to the
 * view-model constructor. Each get gives a new instance, since nothing is retained here.
 */
package com.brilabex.navi.map.viewmodel;

import com.brilabex.navi.managers.camera.CameraManager;
import com.brilabex.navi.managers.restoreroute.RestoreRouteManager;
import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger;
import com.brilabex.navi.map.MapDataModel;
import com.brilabex.sdk.rx.navigation.RxNavigationManager;
import com.brilabex.sdk.rx.position.RxPositionManager;
import com.brilabex.sdk.rx.route.RxRouter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RestoreRouteFragmentViewModel_Factory implements Factory<RestoreRouteFragmentViewModel> {
  private final Provider<RxNavigationManager> rxNavigationManagerProvider;

  private final Provider<RxPositionManager> rxPositionManagerProvider;

  private final Provider<RestoreRouteManager> restoreRouteManagerProvider;

  private final Provider<RxRouter> rxRouterProvider;

  private final Provider<CameraManager> cameraManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * Holds the MapDataModel provider under the name mapModelProvider. newInstance passes its value
   * as the mapModel argument.
   */
  private final Provider<MapDataModel> mapModelProvider;

  /**
   * Provider for BrilabexLogger, resolved like the others on every get.
   */
  private final Provider<BrilabexLogger> loggerProvider;

  /**
   * The eight parameters are assigned positionally. create, get and newInstance all use this same
   * order, and it has to stay aligned with the view-model constructor.
   */
  public RestoreRouteFragmentViewModel_Factory(
      Provider<RxNavigationManager> rxNavigationManagerProvider,
      Provider<RxPositionManager> rxPositionManagerProvider,
      Provider<RestoreRouteManager> restoreRouteManagerProvider,
      Provider<RxRouter> rxRouterProvider, Provider<CameraManager> cameraManagerProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<MapDataModel> mapModelProvider,
      Provider<BrilabexLogger> loggerProvider) {
    this.rxNavigationManagerProvider = rxNavigationManagerProvider;
    this.rxPositionManagerProvider = rxPositionManagerProvider;
    this.restoreRouteManagerProvider = restoreRouteManagerProvider;
    this.rxRouterProvider = rxRouterProvider;
    this.cameraManagerProvider = cameraManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.mapModelProvider = mapModelProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public RestoreRouteFragmentViewModel get() {
    // The dependencies are requested in field order. The first provider that throws aborts the
    // call, leaving the remaining providers unqueried and no view model created. Calling get again
    // repeats all eight lookups.
    return newInstance(rxNavigationManagerProvider.get(), rxPositionManagerProvider.get(), restoreRouteManagerProvider.get(), rxRouterProvider.get(), cameraManagerProvider.get(), settingsManagerProvider.get(), mapModelProvider.get(), loggerProvider.get());
  }

  public static RestoreRouteFragmentViewModel_Factory create(
      Provider<RxNavigationManager> rxNavigationManagerProvider,
      Provider<RxPositionManager> rxPositionManagerProvider,
      Provider<RestoreRouteManager> restoreRouteManagerProvider,
      Provider<RxRouter> rxRouterProvider, Provider<CameraManager> cameraManagerProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<MapDataModel> mapModelProvider,
      Provider<BrilabexLogger> loggerProvider) {
    return new RestoreRouteFragmentViewModel_Factory(rxNavigationManagerProvider, rxPositionManagerProvider, restoreRouteManagerProvider, rxRouterProvider, cameraManagerProvider, settingsManagerProvider, mapModelProvider, loggerProvider);
  }

  /**
   * Builds the view model from already resolved objects and passes them to the constructor exactly
   * as given.
   */
  public static RestoreRouteFragmentViewModel newInstance(RxNavigationManager rxNavigationManager,
      RxPositionManager rxPositionManager, RestoreRouteManager restoreRouteManager,
      RxRouter rxRouter, CameraManager cameraManager, SettingsManager settingsManager,
      MapDataModel mapModel, BrilabexLogger logger) {
    return new RestoreRouteFragmentViewModel(rxNavigationManager, rxPositionManager, restoreRouteManager, rxRouter, cameraManager, settingsManager, mapModel, logger);
  }
}
