/*
 * Turns a MapRequestorImpl into the MapRequestor interface by handing it to
 * MapDataModule.mapRequestor. The factory keeps the module and the implementation provider, and
 * each get() fetches the implementation again and calls the module again. Whether one requestor is
 * shared therefore rests on how that provider is scoped.
 */
package com.brilabex.navi.map.di;

import com.brilabex.navi.maprequestor.MapRequestor;
import com.brilabex.navi.maprequestor.MapRequestorImpl;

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
public final class MapDataModule_MapRequestorFactory implements Factory<MapRequestor> {
  private final MapDataModule module;

  private final Provider<MapRequestorImpl> mapRequestorImplProvider;

  public MapDataModule_MapRequestorFactory(MapDataModule module,
      Provider<MapRequestorImpl> mapRequestorImplProvider) {
    this.module = module;
    this.mapRequestorImplProvider = mapRequestorImplProvider;
  }

  @Override
  public MapRequestor get() {
    return mapRequestor(module, mapRequestorImplProvider.get());
  }

  public static MapDataModule_MapRequestorFactory create(MapDataModule module,
      Provider<MapRequestorImpl> mapRequestorImplProvider) {
    return new MapDataModule_MapRequestorFactory(module, mapRequestorImplProvider);
  }

  public static MapRequestor mapRequestor(MapDataModule instance, MapRequestorImpl mapRequestorImpl) {
    // The module's return value must be non-null; checkNotNullFromProvides throws
    // NullPointerException otherwise.
    return Preconditions.checkNotNullFromProvides(instance.mapRequestor(mapRequestorImpl));
  }
}
