/*
 * Provides the PolylineModel that carries no route qualifier, created by
 * MapDataModule.providePolylineModel from a Context supplied by its provider. Its qualifier
 * metadata lists only ForApplication, unlike the breadcrumb, offroad and tracking variants.
 */
package com.brilabex.navi.map.di;

import android.content.Context;

import com.brilabex.navi.utils.PolylineModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is recorded here, but nothing in this class caches, so two get() calls give
 * two module calls.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.brilabex.navi.di.utils.ForApplication")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MapDataModule_ProvidePolylineModelFactory implements Factory<PolylineModel> {
  private final MapDataModule module;

  private final Provider<Context> contextProvider;

  public MapDataModule_ProvidePolylineModelFactory(MapDataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PolylineModel get() {
    return providePolylineModel(module, contextProvider.get());
  }

  public static MapDataModule_ProvidePolylineModelFactory create(MapDataModule module,
      Provider<Context> contextProvider) {
    return new MapDataModule_ProvidePolylineModelFactory(module, contextProvider);
  }

  public static PolylineModel providePolylineModel(MapDataModule instance, Context context) {
    // The model must not be null; a null from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providePolylineModel(context));
  }
}
