/*
 * Builds MapSkinManagerImpl from a MapDataModel taken from its provider: get() resolves the
 * dependency and newInstance does the construction. No scope is recorded and nothing is cached, so
 * each get() yields a new manager. If that provider is unscoped, each manager may also receive a
 * different MapDataModel.
 */
package com.brilabex.navi.managers.theme;

import com.brilabex.navi.map.MapDataModel;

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
public final class MapSkinManagerImpl_Factory implements Factory<MapSkinManagerImpl> {
  private final Provider<MapDataModel> mapDataModelProvider;

  public MapSkinManagerImpl_Factory(Provider<MapDataModel> mapDataModelProvider) {
    this.mapDataModelProvider = mapDataModelProvider;
  }

  @Override
  public MapSkinManagerImpl get() {
    return newInstance(mapDataModelProvider.get());
  }

  public static MapSkinManagerImpl_Factory create(Provider<MapDataModel> mapDataModelProvider) {
    return new MapSkinManagerImpl_Factory(mapDataModelProvider);
  }

  public static MapSkinManagerImpl newInstance(MapDataModel mapDataModel) {
    return new MapSkinManagerImpl(mapDataModel);
  }
}
