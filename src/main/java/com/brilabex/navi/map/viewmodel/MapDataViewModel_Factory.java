/*
 * Creates MapDataViewModel from three dependencies: places manager, favorites manager and map data
 * model. The factory keeps their providers and, on each get, resolves all three and passes them to
 * newInstance, which calls the constructor. No scope or qualifier is recorded, so bindings match
 * by type alone.
 */
package com.brilabex.navi.map.viewmodel;

import com.brilabex.navi.managers.persistence.FavoritesManager;
import com.brilabex.navi.managers.persistence.PlacesManager;
import com.brilabex.navi.map.MapDataModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MapDataViewModel_Factory implements Factory<MapDataViewModel> {
  private final Provider<PlacesManager> placesManagerProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<MapDataModel> mapDataModelProvider;

  public MapDataViewModel_Factory(Provider<PlacesManager> placesManagerProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<MapDataModel> mapDataModelProvider) {
    this.placesManagerProvider = placesManagerProvider;
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.mapDataModelProvider = mapDataModelProvider;
  }

  @Override
  public MapDataViewModel get() {
    // Resolves the providers left to right and returns a new view model each time, with no
    // caching.
    return newInstance(placesManagerProvider.get(), favoritesManagerProvider.get(), mapDataModelProvider.get());
  }

  public static MapDataViewModel_Factory create(Provider<PlacesManager> placesManagerProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<MapDataModel> mapDataModelProvider) {
    return new MapDataViewModel_Factory(placesManagerProvider, favoritesManagerProvider, mapDataModelProvider);
  }

  /**
   * Direct construction from ready objects, skipping the providers entirely.
   */
  public static MapDataViewModel newInstance(PlacesManager placesManager,
      FavoritesManager favoritesManager, MapDataModel mapDataModel) {
    return new MapDataViewModel(placesManager, favoritesManager, mapDataModel);
  }
}
