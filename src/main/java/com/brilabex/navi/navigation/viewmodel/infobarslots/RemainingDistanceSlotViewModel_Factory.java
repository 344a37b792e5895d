/*
 * Creates RemainingDistanceSlotViewModel objects from four providers: a navigation manager, a
 * settings manager, a map data model and a current route model. Construction just records the
 * providers. Each get() call asks each of them for a value in declaration order and forwards the
 * four values through newInstance into the view model constructor. Because newInstance always uses
 * new, repeated get() calls never share a view model, even when the providers return shared
 * dependencies.
 */
package com.brilabex.navi.navigation.viewmodel.infobarslots;

import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.navi.map.MapDataModel;
import com.brilabex.navi.position.CurrentRouteModel;
import com.brilabex.sdk.rx.navigation.RxNavigationManager;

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
public final class RemainingDistanceSlotViewModel_Factory implements Factory<RemainingDistanceSlotViewModel> {
  // Held as providers so that dependency lookup is deferred until a view model is requested.
  private final Provider<RxNavigationManager> rxNavigationManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<MapDataModel> mapDataModelProvider;

  private final Provider<CurrentRouteModel> currentRouteModelProvider;

  public RemainingDistanceSlotViewModel_Factory(
      Provider<RxNavigationManager> rxNavigationManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<MapDataModel> mapDataModelProvider,
      Provider<CurrentRouteModel> currentRouteModelProvider) {
    this.rxNavigationManagerProvider = rxNavigationManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.mapDataModelProvider = mapDataModelProvider;
    this.currentRouteModelProvider = currentRouteModelProvider;
  }

  @Override
  public RemainingDistanceSlotViewModel get() {
    return newInstance(rxNavigationManagerProvider.get(), settingsManagerProvider.get(), mapDataModelProvider.get(), currentRouteModelProvider.get());
  }

  public static RemainingDistanceSlotViewModel_Factory create(
      Provider<RxNavigationManager> rxNavigationManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<MapDataModel> mapDataModelProvider,
      Provider<CurrentRouteModel> currentRouteModelProvider) {
    return new RemainingDistanceSlotViewModel_Factory(rxNavigationManagerProvider, settingsManagerProvider, mapDataModelProvider, currentRouteModelProvider);
  }

  // Builds the view model from already resolved dependencies; get() uses it, and it works without
  // the factory. Its parameter order mirrors the view model constructor.
  public static RemainingDistanceSlotViewModel newInstance(RxNavigationManager rxNavigationManager,
      SettingsManager settingsManager, MapDataModel mapDataModel,
      CurrentRouteModel currentRouteModel) {
    return new RemainingDistanceSlotViewModel(rxNavigationManager, settingsManager, mapDataModel, currentRouteModel);
  }
}
