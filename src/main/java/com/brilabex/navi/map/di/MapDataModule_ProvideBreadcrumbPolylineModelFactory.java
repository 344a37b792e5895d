/*
 * Produces the PolylineModel marked BreadcrumbRoute by passing an injected Context to
 * MapDataModule.provideBreadcrumbPolylineModel and rejecting a null result. Among the four
 * PolylineModel factories here, only this route qualifier sets the binding apart, while
 * ForApplication appears on all of them.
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
 * Singleton scope is only recorded as metadata; get() builds a new model on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "com.brilabex.navi.di.utils.BreadcrumbRoute",
    "com.brilabex.navi.di.utils.ForApplication"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MapDataModule_ProvideBreadcrumbPolylineModelFactory implements Factory<PolylineModel> {
  private final MapDataModule module;

  private final Provider<Context> contextProvider;

  public MapDataModule_ProvideBreadcrumbPolylineModelFactory(MapDataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PolylineModel get() {
    return provideBreadcrumbPolylineModel(module, contextProvider.get());
  }

  public static MapDataModule_ProvideBreadcrumbPolylineModelFactory create(MapDataModule module,
      Provider<Context> contextProvider) {
    return new MapDataModule_ProvideBreadcrumbPolylineModelFactory(module, contextProvider);
  }

  public static PolylineModel provideBreadcrumbPolylineModel(MapDataModule instance,
      Context context) {
    // NullPointerException is thrown if the module yields null, since the provided model is
    // required to be non-null.
    return Preconditions.checkNotNullFromProvides(instance.provideBreadcrumbPolylineModel(context));
  }
}
