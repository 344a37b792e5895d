/*
 * Converts the app's MapDataModel, taken from its provider, into the SDK type MapView.MapDataModel
 * through MapDataModule.provideSdkMapDataModel. Unlike the polyline factories, it carries no scope
 * or qualifier metadata. Each get() asks the provider and the module again, and a null result is
 * rejected before injection.
 */
package com.brilabex.navi.map.di;

import com.brilabex.navi.map.MapDataModel;
import com.brilabex.sdk.map.MapView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class MapDataModule_ProvideSdkMapDataModelFactory implements Factory<MapView.MapDataModel> {
  private final MapDataModule module;

  private final Provider<MapDataModel> mapDataModelProvider;

  public MapDataModule_ProvideSdkMapDataModelFactory(MapDataModule module,
      Provider<MapDataModel> mapDataModelProvider) {
    this.module = module;
    this.mapDataModelProvider = mapDataModelProvider;
  }

  @Override
  public MapView.MapDataModel get() {
    return provideSdkMapDataModel(module, mapDataModelProvider.get());
  }

  public static MapDataModule_ProvideSdkMapDataModelFactory create(MapDataModule module,
      Provider<MapDataModel> mapDataModelProvider) {
    return new MapDataModule_ProvideSdkMapDataModelFactory(module, mapDataModelProvider);
  }

  public static MapView.MapDataModel provideSdkMapDataModel(MapDataModule instance,
      MapDataModel mapDataModel) {
    // The module method must return a non-null SDK model; otherwise checkNotNullFromProvides
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSdkMapDataModel(mapDataModel));
  }
}
