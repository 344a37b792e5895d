/*
 * Builds InaccurateGpsViewModel objects from four providers: position, location, permissions and
 * map skin managers. Each get call resolves all four providers and hands the values to
 * newInstance, which calls the view model's constructor. No scope is named, so nothing here is
 * cached and each get yields a new object. The argument order in get, create and newInstance must
 * match the constructor's parameter order.
 */
package com.brilabex.navi.mapinfo.viewmodel;

import com.brilabex.navi.managers.location.LocationManager;
import com.brilabex.navi.managers.permissions.PermissionsManager;
import com.brilabex.navi.managers.theme.MapSkinManager;
import com.brilabex.sdk.rx.position.RxPositionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InaccurateGpsViewModel_Factory implements Factory<InaccurateGpsViewModel> {
  // Providers are stored instead of values, so each get call resolves them again. Whether that
  // returns the same manager depends on how that manager is bound.
  private final Provider<RxPositionManager> rxPositionManagerProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<PermissionsManager> permissionsManagerProvider;

  private final Provider<MapSkinManager> mapSkinManagerProvider;

  public InaccurateGpsViewModel_Factory(Provider<RxPositionManager> rxPositionManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<MapSkinManager> mapSkinManagerProvider) {
    this.rxPositionManagerProvider = rxPositionManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.mapSkinManagerProvider = mapSkinManagerProvider;
  }

  // Resolves the providers left to right. If one of them throws, the view model is never built and
  // the exception reaches the caller.
  @Override
  public InaccurateGpsViewModel get() {
    return newInstance(rxPositionManagerProvider.get(), locationManagerProvider.get(), permissionsManagerProvider.get(), mapSkinManagerProvider.get());
  }

  // Static entry point that only wraps the four providers and resolves none of them yet.
  public static InaccurateGpsViewModel_Factory create(
      Provider<RxPositionManager> rxPositionManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<MapSkinManager> mapSkinManagerProvider) {
    return new InaccurateGpsViewModel_Factory(rxPositionManagerProvider, locationManagerProvider, permissionsManagerProvider, mapSkinManagerProvider);
  }

  // Builds the view model from values the caller already holds, without any provider lookup.
  public static InaccurateGpsViewModel newInstance(RxPositionManager rxPositionManager,
      LocationManager locationManager, PermissionsManager permissionsManager,
      MapSkinManager mapSkinManager) {
    return new InaccurateGpsViewModel(rxPositionManager, locationManager, permissionsManager, mapSkinManager);
  }
}
