/*
 * Produces RemainingTimeSlotViewModel instances from five providers: a navigation manager, a route
 * events manager, a features manager, a map data model and a settings manager. Storing the
 * providers in the constructor has no side effects. The dependencies are requested only when get()
 * runs, one value per provider, and are handed through newInstance to the view model constructor.
 * The settings manager comes last here, unlike in the estimated-time factory, so argument order
 * must follow this view model's own constructor.
 */
package com.brilabex.navi.navigation.viewmodel.infobarslots;

import com.brilabex.navi.feature.FeaturesManager;
import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.navi.map.MapDataModel;
import com.brilabex.navi.navigation.RouteEventsManager;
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
public final class RemainingTimeSlotViewModel_Factory implements Factory<RemainingTimeSlotViewModel> {
  // All provider fields are final, so the factory never replaces a provider after construction.
  private final Provider<RxNavigationManager> rxNavigationManagerProvider;

  private final Provider<RouteEventsManager> routeEventsManagerProvider;

  private final Provider<FeaturesManager> featuresManagerProvider;

  private final Provider<MapDataModel> mapDataModelProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public RemainingTimeSlotViewModel_Factory(
      Provider<RxNavigationManager> rxNavigationManagerProvider,
      Provider<RouteEventsManager> routeEventsManagerProvider,
      Provider<FeaturesManager> featuresManagerProvider,
      Provider<MapDataModel> mapDataModelProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.rxNavigationManagerProvider = rxNavigationManagerProvider;
    this.routeEventsManagerProvider = routeEventsManagerProvider;
    this.featuresManagerProvider = featuresManagerProvider;
    this.mapDataModelProvider = mapDataModelProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public RemainingTimeSlotViewModel get() {
    // A failure in any provider propagates out of get() before the view model is built, leaving
    // nothing half-constructed in this factory.
    return newInstance(rxNavigationManagerProvider.get(), routeEventsManagerProvider.get(), featuresManagerProvider.get(), mapDataModelProvider.get(), settingsManagerProvider.get());
  }

  // Static alternative to the constructor, with the same parameter order.
  public static RemainingTimeSlotViewModel_Factory create(
      Provider<RxNavigationManager> rxNavigationManagerProvider,
      Provider<RouteEventsManager> routeEventsManagerProvider,
      Provider<FeaturesManager> featuresManagerProvider,
      Provider<MapDataModel> mapDataModelProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new RemainingTimeSlotViewModel_Factory(rxNavigationManagerProvider, routeEventsManagerProvider, featuresManagerProvider, mapDataModelProvider, settingsManagerProvider);
  }

  public static RemainingTimeSlotViewModel newInstance(RxNavigationManager rxNavigationManager,
      RouteEventsManager routeEventsManager, FeaturesManager featuresManager,
      MapDataModel mapDataModel, SettingsManager settingsManager) {
    return new RemainingTimeSlotViewModel(rxNavigationManager, routeEventsManager, featuresManager, mapDataModel, settingsManager);
  }
}
