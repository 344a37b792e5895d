/*
 * Builds StopNavigationCleanUpUseCase from the navigation manager, map data model, turn-by-turn
 * manager and restore-route manager. The factory keeps one Provider for each of them. Each get()
 * call resolves all four at that moment and passes them to newInstance, which calls the
 * constructor. create packages the providers into a factory for the graph, and newInstance serves
 * callers that already hold the values.
 */
package com.brilabex.navi.usecase;

import com.brilabex.navi.managers.restoreroute.RestoreRouteManager;
import com.brilabex.navi.map.MapDataModel;
import com.brilabex.navi.navigation.tbt.TbtManager;
import com.brilabex.sdk.rx.navigation.RxNavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Neither a scope nor a qualifier is recorded, and get() caches nothing, so each request yields a
 * new use case built on whatever instances the providers return.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StopNavigationCleanUpUseCase_Factory implements Factory<StopNavigationCleanUpUseCase> {
  private final Provider<RxNavigationManager> navigationManagerProvider;

  private final Provider<MapDataModel> mapDataModelProvider;

  private final Provider<TbtManager> tbtManagerProvider;

  private final Provider<RestoreRouteManager> restoreRouteManagerProvider;

  public StopNavigationCleanUpUseCase_Factory(
      Provider<RxNavigationManager> navigationManagerProvider,
      Provider<MapDataModel> mapDataModelProvider, Provider<TbtManager> tbtManagerProvider,
      Provider<RestoreRouteManager> restoreRouteManagerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.mapDataModelProvider = mapDataModelProvider;
    this.tbtManagerProvider = tbtManagerProvider;
    this.restoreRouteManagerProvider = restoreRouteManagerProvider;
  }

  @Override
  public StopNavigationCleanUpUseCase get() {
    // The four dependencies are resolved in constructor order on every call. Because they are read
    // lazily here, a provider that fails surfaces only when the use case is requested.
    return newInstance(navigationManagerProvider.get(), mapDataModelProvider.get(), tbtManagerProvider.get(), restoreRouteManagerProvider.get());
  }

  public static StopNavigationCleanUpUseCase_Factory create(
      Provider<RxNavigationManager> navigationManagerProvider,
      Provider<MapDataModel> mapDataModelProvider, Provider<TbtManager> tbtManagerProvider,
      Provider<RestoreRouteManager> restoreRouteManagerProvider) {
    return new StopNavigationCleanUpUseCase_Factory(navigationManagerProvider, mapDataModelProvider, tbtManagerProvider, restoreRouteManagerProvider);
  }

  /**
   * Takes ready-made dependencies and calls the constructor directly, without any provider lookup
   * or null check.
   */
  public static StopNavigationCleanUpUseCase newInstance(RxNavigationManager navigationManager,
      MapDataModel mapDataModel, TbtManager tbtManager, RestoreRouteManager restoreRouteManager) {
    return new StopNavigationCleanUpUseCase(navigationManager, mapDataModel, tbtManager, restoreRouteManager);
  }
}
