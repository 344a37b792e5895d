/*
 * Supplies a RestoreRouteManager by passing a Context and an RxNavigationManager to
 * RestoreRouteModule.provideRestoreRouteManager. get resolves both providers on every call and
 * goes through the static provideRestoreRouteManager, which turns a null result from the module
 * into an exception. The factory holds no built manager, so repeated get calls each reach the
 * module again unless a cache wraps this factory.
 */
package com.brilabex.navi.managers.restoreroute.di;

import android.content.Context;

import com.brilabex.navi.managers.restoreroute.RestoreRouteManager;
import com.brilabex.sdk.rx.navigation.RxNavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.brilabex.navi.di.utils.ForApplication")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RestoreRouteModule_ProvideRestoreRouteManagerFactory implements Factory<RestoreRouteManager> {
  // The module instance given at creation, which does the real construction on every get.
  private final RestoreRouteModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RxNavigationManager> rxNavigationManagerProvider;

  public RestoreRouteModule_ProvideRestoreRouteManagerFactory(RestoreRouteModule module,
      Provider<Context> contextProvider,
      Provider<RxNavigationManager> rxNavigationManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.rxNavigationManagerProvider = rxNavigationManagerProvider;
  }

  @Override
  public RestoreRouteManager get() {
    // The context is resolved before the navigation manager. Both are fetched anew on each call,
    // not at construction.
    return provideRestoreRouteManager(module, contextProvider.get(), rxNavigationManagerProvider.get());
  }

  public static RestoreRouteModule_ProvideRestoreRouteManagerFactory create(
      RestoreRouteModule module, Provider<Context> contextProvider,
      Provider<RxNavigationManager> rxNavigationManagerProvider) {
    return new RestoreRouteModule_ProvideRestoreRouteManagerFactory(module, contextProvider, rxNavigationManagerProvider);
  }

  public static RestoreRouteManager provideRestoreRouteManager(RestoreRouteModule instance,
      Context context, RxNavigationManager rxNavigationManager) {
    // A null return from the module method fails here with a NullPointerException instead of
    // reaching the code that injects the manager.
    return Preconditions.checkNotNullFromProvides(instance.provideRestoreRouteManager(context, rxNavigationManager));
  }
}
