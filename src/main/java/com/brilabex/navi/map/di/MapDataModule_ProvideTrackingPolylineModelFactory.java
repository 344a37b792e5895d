/*
 * Provides the PolylineModel marked TrackingRoute by giving the provider's Context to
 * MapDataModule.provideTrackingPolylineModel. The module and the context provider are fixed at
 * construction, and each get() builds the model again, with a null check on the result.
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
 * TrackingRoute is the qualifier that distinguishes this PolylineModel from the other three, and
 * ForApplication is shared by all of them.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "com.brilabex.navi.di.utils.TrackingRoute",
    "com.brilabex.navi.di.utils.ForApplication"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MapDataModule_ProvideTrackingPolylineModelFactory implements Factory<PolylineModel> {
  private final MapDataModule module;

  private final Provider<Context> contextProvider;

  public MapDataModule_ProvideTrackingPolylineModelFactory(MapDataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PolylineModel get() {
    return provideTrackingPolylineModel(module, contextProvider.get());
  }

  public static MapDataModule_ProvideTrackingPolylineModelFactory create(MapDataModule module,
      Provider<Context> contextProvider) {
    return new MapDataModule_ProvideTrackingPolylineModelFactory(module, contextProvider);
  }

  public static PolylineModel provideTrackingPolylineModel(MapDataModule instance, Context context) {
    // If the module returns null, NullPointerException is thrown here, so no null tracking model
    // is injected.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingPolylineModel(context));
  }
}
