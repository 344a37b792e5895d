/*
 * Supplies OffroadPositionManagerImpl objects from three dependencies: map data, location manager
 * and the SDK's reactive position manager. The constructor and create only store the providers.
 * Nothing is resolved until get, which pulls each dependency and passes them to newInstance in
 * constructor order.
 */
package com.brilabex.navi.map.tracks;

import com.brilabex.navi.managers.location.LocationManager;
import com.brilabex.navi.map.MapDataModel;
import com.brilabex.sdk.rx.position.RxPositionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OffroadPositionManagerImpl_Factory implements Factory<OffroadPositionManagerImpl> {
  private final Provider<MapDataModel> mapDataModelProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<RxPositionManager> rxPositionManagerProvider;

  public OffroadPositionManagerImpl_Factory(Provider<MapDataModel> mapDataModelProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<RxPositionManager> rxPositionManagerProvider) {
    this.mapDataModelProvider = mapDataModelProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.rxPositionManagerProvider = rxPositionManagerProvider;
  }

  @Override
  public OffroadPositionManagerImpl get() {
    // A new manager is built on every call, since no scope is recorded and no instance is kept
    // here.
    return newInstance(mapDataModelProvider.get(), locationManagerProvider.get(), rxPositionManagerProvider.get());
  }

  public static OffroadPositionManagerImpl_Factory create(
      Provider<MapDataModel> mapDataModelProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<RxPositionManager> rxPositionManagerProvider) {
    return new OffroadPositionManagerImpl_Factory(mapDataModelProvider, locationManagerProvider, rxPositionManagerProvider);
  }

  /**
   * Lets callers or tests build the manager from ready objects without any Provider.
   */
  public static OffroadPositionManagerImpl newInstance(MapDataModel mapDataModel,
      LocationManager locationManager, RxPositionManager rxPositionManager) {
    return new OffroadPositionManagerImpl(mapDataModel, locationManager, rxPositionManager);
  }
}
