/*
 * Dagger factory for the DispatcherProvider, with no scope and no qualifier. It depends on no
 * other binding: get passes the stored ApplicationContextModule to the static
 * coroutineDispatcherProvider method. That method calls the module and rejects a null result
 * through checkNotNullFromProvides.
 */
package com.brilabex.navi.di;

import com.brilabex.navi.utils.coroutine.DispatcherProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApplicationContextModule_CoroutineDispatcherProviderFactory implements Factory<DispatcherProvider> {
  private final ApplicationContextModule module;

  public ApplicationContextModule_CoroutineDispatcherProviderFactory(
      ApplicationContextModule module) {
    this.module = module;
  }

  @Override
  public DispatcherProvider get() {
    // Nothing is cached, so every call to get reaches the module again.
    return coroutineDispatcherProvider(module);
  }

  public static ApplicationContextModule_CoroutineDispatcherProviderFactory create(
      ApplicationContextModule module) {
    return new ApplicationContextModule_CoroutineDispatcherProviderFactory(module);
  }

  /**
   * Static form for callers that already hold the module.
   */
  public static DispatcherProvider coroutineDispatcherProvider(ApplicationContextModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.coroutineDispatcherProvider());
  }
}
