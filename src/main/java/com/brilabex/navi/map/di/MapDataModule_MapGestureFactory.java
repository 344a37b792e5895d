/*
 * Exposes a MapGesture by passing a MapGestureImpl from its provider through the module's
 * mapGesture method, so consumers depend only on the interface. The module instance is kept for
 * the factory's lifetime. Each get() resolves the implementation from the provider again and calls
 * the module anew.
 */
package com.brilabex.navi.map.di;

import com.brilabex.navi.gesture.MapGesture;
import com.brilabex.navi.gesture.MapGestureImpl;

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
public final class MapDataModule_MapGestureFactory implements Factory<MapGesture> {
  private final MapDataModule module;

  private final Provider<MapGestureImpl> mapGestureImplProvider;

  public MapDataModule_MapGestureFactory(MapDataModule module,
      Provider<MapGestureImpl> mapGestureImplProvider) {
    this.module = module;
    this.mapGestureImplProvider = mapGestureImplProvider;
  }

  @Override
  public MapGesture get() {
    return mapGesture(module, mapGestureImplProvider.get());
  }

  public static MapDataModule_MapGestureFactory create(MapDataModule module,
      Provider<MapGestureImpl> mapGestureImplProvider) {
    return new MapDataModule_MapGestureFactory(module, mapGestureImplProvider);
  }

  public static MapGesture mapGesture(MapDataModule instance, MapGestureImpl mapGestureImpl) {
    // A null result from the module stops injection here with a NullPointerException, not later at
    // the point of use.
    return Preconditions.checkNotNullFromProvides(instance.mapGesture(mapGestureImpl));
  }
}
