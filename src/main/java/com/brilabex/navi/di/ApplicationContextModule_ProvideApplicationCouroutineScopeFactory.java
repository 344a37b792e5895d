/*
 * Dagger factory for the AppCoroutineScope, with Singleton scope recorded in its metadata. It
 * feeds one binding into another: get first resolves a DispatcherProvider from the injected
 * provider. It then passes that, with the stored module, to the static
 * provideApplicationCouroutineScope method, which has the module build the scope and throws
 * through checkNotNullFromProvides on a null result.
 */
package com.brilabex.navi.di;

import com.brilabex.navi.utils.coroutine.AppCoroutineScope;
import com.brilabex.navi.utils.coroutine.DispatcherProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationContextModule_ProvideApplicationCouroutineScopeFactory implements Factory<AppCoroutineScope> {
  private final ApplicationContextModule module;

  /**
   * Supplies the DispatcherProvider the scope is built from, and is only read when get runs.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  public ApplicationContextModule_ProvideApplicationCouroutineScopeFactory(
      ApplicationContextModule module, Provider<DispatcherProvider> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AppCoroutineScope get() {
    // The dispatcher is fetched again on every call, and no scope is kept here.
    return provideApplicationCouroutineScope(module, dispatcherProvider.get());
  }

  public static ApplicationContextModule_ProvideApplicationCouroutineScopeFactory create(
      ApplicationContextModule module, Provider<DispatcherProvider> dispatcherProvider) {
    return new ApplicationContextModule_ProvideApplicationCouroutineScopeFactory(module, dispatcherProvider);
  }

  /**
   * Static form that bypasses both providers and takes the dependencies as arguments.
   */
  public static AppCoroutineScope provideApplicationCouroutineScope(
      ApplicationContextModule instance, DispatcherProvider dispatcherProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationCouroutineScope(dispatcherProvider));
  }
}
