/*
 * Produces MapGestureImpl objects bound to a MapViewHolder obtained from a stored provider. get
 * fetches the holder anew on each call and builds a new instance; the Singleton scope is recorded
 * as metadata but not enforced here.
 */
package com.brilabex.navi.gesture;

import com.brilabex.navi.map.MapViewHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MapGestureImpl_Factory implements Factory<MapGestureImpl> {
  private final Provider<MapViewHolder> mapViewHolderProvider;

  public MapGestureImpl_Factory(Provider<MapViewHolder> mapViewHolderProvider) {
    this.mapViewHolderProvider = mapViewHolderProvider;
  }

  @Override
  public MapGestureImpl get() {
    return newInstance(mapViewHolderProvider.get());
  }

  public static MapGestureImpl_Factory create(Provider<MapViewHolder> mapViewHolderProvider) {
    return new MapGestureImpl_Factory(mapViewHolderProvider);
  }

  public static MapGestureImpl newInstance(MapViewHolder mapViewHolder) {
    // Usable without a provider when a holder is already at hand.
    return new MapGestureImpl(mapViewHolder);
  }
}
