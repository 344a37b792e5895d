/*
 * Supplies DistanceToPositionSlotViewModel instances to the Dagger graph. The factory keeps three
 * providers, and each get() call asks them for a settings manager, a map data model and a current
 * position model, then hands these to newInstance, which calls the view model constructor. The
 * providers are queried only at get() time, never at construction, so dependencies resolve lazily
 * and every get() builds a fresh view model.
 */
package com.brilabex.navi.navigation.viewmodel.infobarslots;

import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.navi.map.MapDataModel;
import com.brilabex.navi.position.CurrentPositionModel;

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
public final class DistanceToPositionSlotViewModel_Factory implements Factory<DistanceToPositionSlotViewModel> {
  // Holds providers rather than instances, so no dependency is fetched until get() runs.
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<MapDataModel> mapDataModelProvider;

  private final Provider<CurrentPositionModel> currentPositionModelProvider;

  public DistanceToPositionSlotViewModel_Factory(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<MapDataModel> mapDataModelProvider,
      Provider<CurrentPositionModel> currentPositionModelProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.mapDataModelProvider = mapDataModelProvider;
    this.currentPositionModelProvider = currentPositionModelProvider;
  }

  @Override
  public DistanceToPositionSlotViewModel get() {
    // Providers are queried left to right, in the view model's constructor-parameter order; if one
    // throws, the remaining ones are not called and no view model is created.
    return newInstance(settingsManagerProvider.get(), mapDataModelProvider.get(), currentPositionModelProvider.get());
  }

  public static DistanceToPositionSlotViewModel_Factory create(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<MapDataModel> mapDataModelProvider,
      Provider<CurrentPositionModel> currentPositionModelProvider) {
    return new DistanceToPositionSlotViewModel_Factory(settingsManagerProvider, mapDataModelProvider, currentPositionModelProvider);
  }

  public static DistanceToPositionSlotViewModel newInstance(SettingsManager settingsManager,
      MapDataModel mapDataModel, CurrentPositionModel currentPositionModel) {
    return new DistanceToPositionSlotViewModel(settingsManager, mapDataModel, currentPositionModel);
  }
}
