/*
 * Dagger factory for the AutoTimeNightManager, marked Singleton and ForApplication in its
 * metadata. It holds a module instance next to a Context provider. get resolves the Context and
 * passes both to the static autoTimeNightManager method, which calls the module's provider method
 * and throws if that method returns null.
 */
package com.brilabex.navi.di;

import android.content.Context;

import androidx.appcompat.app.AutoTimeNightManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.brilabex.navi.di.utils.ForApplication")
@DaggerGenerated
public final class AndroidSystemServicesModule_AutoTimeNightManagerFactory implements Factory<AutoTimeNightManager> {
  private final AndroidSystemServicesModule module;

  private final Provider<Context> contextProvider;

  public AndroidSystemServicesModule_AutoTimeNightManagerFactory(AndroidSystemServicesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AutoTimeNightManager get() {
    // The Context is resolved on each call, not at construction, so the provider is not used until
    // the first request.
    return autoTimeNightManager(module, contextProvider.get());
  }

  public static AndroidSystemServicesModule_AutoTimeNightManagerFactory create(
      AndroidSystemServicesModule module, Provider<Context> contextProvider) {
    return new AndroidSystemServicesModule_AutoTimeNightManagerFactory(module, contextProvider);
  }

  /**
   * Static form that takes the module as an argument, so the same provider call works without a
   * factory object.
   */
  public static AutoTimeNightManager autoTimeNightManager(AndroidSystemServicesModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.autoTimeNightManager(context));
  }
}
