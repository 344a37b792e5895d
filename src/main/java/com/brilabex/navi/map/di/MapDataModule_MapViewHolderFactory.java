/*
 * Binds the MapViewHolder interface to MapViewHolderImpl by passing the implementation from its
 * provider through MapDataModule.mapViewHolder. Both the module and the provider are fixed at
 * construction. The static mapViewHolder() does the same work for a caller that already holds the
 * module and the implementation.
 */
package com.brilabex.navi.map.di;

import com.brilabex.navi.map.MapViewHolder;
import com.brilabex.navi.map.MapViewHolderImpl;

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
public final class MapDataModule_MapViewHolderFactory implements Factory<MapViewHolder> {
  private final MapDataModule module;

  private final Provider<MapViewHolderImpl> mapViewHolderProvider;

  public MapDataModule_MapViewHolderFactory(MapDataModule module,
      Provider<MapViewHolderImpl> mapViewHolderProvider) {
    this.module = module;
    this.mapViewHolderProvider = mapViewHolderProvider;
  }

  @Override
  public MapViewHolder get() {
    return mapViewHolder(module, mapViewHolderProvider.get());
  }

  public static MapDataModule_MapViewHolderFactory create(MapDataModule module,
      Provider<MapViewHolderImpl> mapViewHolderProvider) {
    return new MapDataModule_MapViewHolderFactory(module, mapViewHolderProvider);
  }

  public static MapViewHolder mapViewHolder(MapDataModule instance, MapViewHolderImpl mapViewHolder) {
    // A null returned by the module triggers a NullPointerException here rather than a null
    // injection.
    return Preconditions.checkNotNullFromProvides(instance.mapViewHolder(mapViewHolder));
  }
}
