/*
 * Supplies the PolylineModel qualified OffroadRoute, built by
 * MapDataModule.provideOffroadPolylineModel from a Context taken from its provider. The route
 * qualifier keeps this binding apart from the breadcrumb, tracking and unqualified polyline
 * models.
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
 * Singleton appears only as scope metadata; this factory's get() never reuses an earlier result,
 * so it calls the module each time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"com.brilabex.navi.di.utils.OffroadRoute", "com.brilabex.navi.di.utils.ForApplication"})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MapDataModule_ProvideOffroadPolylineModelFactory implements Factory<PolylineModel> {
  private final MapDataModule module;

  private final Provider<Context> contextProvider;

  public MapDataModule_ProvideOffroadPolylineModelFactory(MapDataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PolylineModel get() {
    return provideOffroadPolylineModel(module, contextProvider.get());
  }

  public static MapDataModule_ProvideOffroadPolylineModelFactory create(MapDataModule module,
      Provider<Context> contextProvider) {
    return new MapDataModule_ProvideOffroadPolylineModelFactory(module, contextProvider);
  }

  public static PolylineModel provideOffroadPolylineModel(MapDataModule instance, Context context) {
    // checkNotNullFromProvides turns a null return from the module into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideOffroadPolylineModel(context));
  }
}
