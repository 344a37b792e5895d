/*
 * Exposes the Gson built by GsonModule.provideGson. The module method is called again on every
 * get(), and a null result is rejected.
 */
package com.brilabex.navi.managers.gson.di;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GsonModule_ProvideGsonFactory implements Factory<Gson> {
  private final GsonModule module;

  public GsonModule_ProvideGsonFactory(GsonModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static GsonModule_ProvideGsonFactory create(GsonModule module) {
    return new GsonModule_ProvideGsonFactory(module);
  }

  public static Gson provideGson(GsonModule instance) {
    // checkNotNullFromProvides throws when the module returns null, so a missing Gson fails at
    // this binding instead of later where it is used.
    return Preconditions.checkNotNullFromProvides(instance.provideGson());
  }
}
