/*
 * Builds TrackingModelImpl from five dependencies: map data, a tracking polyline model, current
 * position, location manager and an OffroadPositionManager. The providers are held unchanged from
 * construction. get resolves them in field order and forwards the results to newInstance, which
 * runs the constructor. No instance is cached, so every get gives a separate model.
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
 * The recorded qualifier marks one of the dependencies as a distinct binding. A provider of an
 * unqualified or differently qualified PolylineModel would still type-check but would feed the
 * wrong line model.
 */
@ScopeMetadata
@QualifierMetadata("com.brilabex.navi.di.utils.TrackingRoute")
@DaggerGenerated
public final class TrackingModelImpl_Factory implements Factory<TrackingModelImpl> {
  private final Provider<MapDataModel> mapDataModelProvider;

  private final Provider<PolylineModel> trackingLineModelProvider;

  private final Provider<CurrentPositionModel> currentPositionModelProvider;

  private final Provider<LocationManager> locationManagerProvider;

  /**
   * Typed as the OffroadPositionManager interface. Which implementation arrives depends on the
   * binding the component supplies to this provider.
   */
  private final Provider<OffroadPositionManager> offroadPositionManagerProvider;

  public TrackingModelImpl_Factory(Provider<MapDataModel> mapDataModelProvider,
      Provider<PolylineModel> trackingLineModelProvider,
      Provider<CurrentPositionModel> currentPositionModelProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<OffroadPositionManager> offroadPositionManagerProvider) {
    this.mapDataModelProvider = mapDataModelProvider;
    this.trackingLineModelProvider = trackingLineModelProvider;
    this.currentPositionModelProvider = currentPositionModelProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.offroadPositionManagerProvider = offroadPositionManagerProvider;
  }

  @Override
  public TrackingModelImpl get() {
    // The five get calls run left to right. A failure in any of them stops construction before the
    // remaining providers are touched.
    return newInstance(mapDataModelProvider.get(), trackingLineModelProvider.get(), currentPositionModelProvider.get(), locationManagerProvider.get(), offroadPositionManagerProvider.get());
  }

  public static TrackingModelImpl_Factory create(Provider<MapDataModel> mapDataModelProvider,
      Provider<PolylineModel> trackingLineModelProvider,
      Provider<CurrentPositionModel> currentPositionModelProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<OffroadPositionManager> offroadPositionManagerProvider) {
    return new TrackingModelImpl_Factory(mapDataModelProvider, trackingLineModelProvider, currentPositionModelProvider, locationManagerProvider, offroadPositionManagerProvider);
  }

  public static TrackingModelImpl newInstance(MapDataModel mapDataModel,
      PolylineModel trackingLineModel, CurrentPositionModel currentPositionModel,
      LocationManager locationManager, OffroadPositionManager offroadPositionManager) {
    return new TrackingModelImpl(mapDataModel, trackingLineModel, currentPositionModel, locationManager, offroadPositionManager);
  }
}
