/*
 * Supplies MapRequestorImpl built around a MapViewHolder. The javax.inject.Singleton scope in
 * @ScopeMetadata marks the binding as component-scoped, so the component is expected to keep one
 * instance. Every get call on this factory still constructs a new object.
 */
package com.brilabex.navi.maprequestor;

import com.brilabex.navi.map.MapViewHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MapRequestorImpl_Factory implements Factory<MapRequestorImpl> {
  private final Provider<MapViewHolder> mapViewHolderProvider;

  public MapRequestorImpl_Factory(Provider<MapViewHolder> mapViewHolderProvider) {
    this.mapViewHolderProvider = mapViewHolderProvider;
  }

  // Resolves the map view holder at call time, not when the factory is created.
  @Override
  public MapRequestorImpl get() {
    return newInstance(mapViewHolderProvider.get());
  }

  public static MapRequestorImpl_Factory create(Provider<MapViewHolder> mapViewHolderProvider) {
    return new MapRequestorImpl_Factory(mapViewHolderProvider);
  }

  // Constructs directly from a holder the caller already has.
  public static MapRequestorImpl newInstance(MapViewHolder mapViewHolder) {
    return new MapRequestorImpl(mapViewHolder);
  }
}
