/*
 * Creates BreadcrumbsModelImpl instances by resolving four providers: map data, a polyline model,
 * current position and location manager. The resolved values go, in that order, into the static
 * newInstance, which calls the constructor. create is the static entry used for wiring.
 * newInstance also lets a caller that already holds the four objects skip the providers. The
 * factory stores only the providers and keeps no built instances.
 */
package com.brilabex.navi.map.tracks;

import com.brilabex.navi.managers.location.LocationManager;
import com.brilabex.navi.map.MapDataModel;
import com.brilabex.navi.position.CurrentPositionModel;
import com.brilabex.navi.utils.PolylineModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * A qualifier is recorded for one of the injected dependencies. Because the types alone cannot
 * tell two PolylineModel bindings apart, the providers handed in must come from the bindings that
 * match this qualifier.
 */
@ScopeMetadata
@QualifierMetadata("com.brilabex.navi.di.utils.BreadcrumbRoute")
@DaggerGenerated
public final class BreadcrumbsModelImpl_Factory implements Factory<BreadcrumbsModelImpl> {
  private final Provider<MapDataModel> mapDataModelProvider;

  private final Provider<PolylineModel> breadcrumbLineModelProvider;

  private final Provider<CurrentPositionModel> currentPositionModelProvider;

  private final Provider<LocationManager> locationManagerProvider;

  public BreadcrumbsModelImpl_Factory(Provider<MapDataModel> mapDataModelProvider,
      Provider<PolylineModel> breadcrumbLineModelProvider,
      Provider<CurrentPositionModel> currentPositionModelProvider,
      Provider<LocationManager> locationManagerProvider) {
    this.mapDataModelProvider = mapDataModelProvider;
    this.breadcrumbLineModelProvider = breadcrumbLineModelProvider;
    this.currentPositionModelProvider = currentPositionModelProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public BreadcrumbsModelImpl get() {
    // Java evaluates the arguments left to right, so the providers are asked in declaration order.
    // If one throws, the later ones are not resolved and no model is built. Each call yields a
    // fresh BreadcrumbsModelImpl.
    return newInstance(mapDataModelProvider.get(), breadcrumbLineModelProvider.get(), currentPositionModelProvider.get(), locationManagerProvider.get());
  }

  public static BreadcrumbsModelImpl_Factory create(
      Provider<MapDataModel> mapDataModelProvider,
      Provider<PolylineModel> breadcrumbLineModelProvider,
      Provider<CurrentPositionModel> currentPositionModelProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new BreadcrumbsModelImpl_Factory(mapDataModelProvider, breadcrumbLineModelProvider, currentPositionModelProvider, locationManagerProvider);
  }

  public static BreadcrumbsModelImpl newInstance(MapDataModel mapDataModel,
      PolylineModel breadcrumbLineModel, CurrentPositionModel currentPositionModel,
      LocationManager locationManager) {
    return new BreadcrumbsModelImpl(mapDataModel, breadcrumbLineModel, currentPositionModel, locationManager);
  }
}
