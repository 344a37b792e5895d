/*
 * Builds a RouteProgressViewModel from providers for the navigation manager, the current route
 * model and the settings manager. get resolves all three providers and calls newInstance, which
 * calls the constructor in the same parameter order.
 */
package com.brilabex.navi.navigation.viewmodel;

import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.navi.position.CurrentRouteModel;
import com.brilabex.sdk.rx.navigation.RxNavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty scope metadata means nothing is cached, so each get builds a separate view model.
 * Instances do not share state through this factory.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RouteProgressViewModel_Factory implements Factory<RouteProgressViewModel> {
  // The three providers are stored without being resolved. Each get asks all three of them again.
  private final Provider<RxNavigationManager> rxNavigationManagerProvider;

  private final Provider<CurrentRouteModel> currentRouteModelProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public RouteProgressViewModel_Factory(Provider<RxNavigationManager> rxNavigationManagerProvider,
      Provider<CurrentRouteModel> currentRouteModelProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.rxNavigationManagerProvider = rxNavigationManagerProvider;
    this.currentRouteModelProvider = currentRouteModelProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public RouteProgressViewModel get() {
    // The arguments are evaluated left to right: navigation manager, then route model, then
    // settings. If an earlier provider throws, the later ones are skipped and nothing is built.
    // Null results are passed on without a check.
    return newInstance(rxNavigationManagerProvider.get(), currentRouteModelProvider.get(), settingsManagerProvider.get());
  }

  // This only wraps the providers, and a new factory is made on every call. Each parameter type is
  // different, so a misordered argument does not compile.
  public static RouteProgressViewModel_Factory create(
      Provider<RxNavigationManager> rxNavigationManagerProvider,
      Provider<CurrentRouteModel> currentRouteModelProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new RouteProgressViewModel_Factory(rxNavigationManagerProvider, currentRouteModelProvider, settingsManagerProvider);
  }

  // This builds the view model directly from values that are already resolved, without going
  // through any providers.
  public static RouteProgressViewModel newInstance(RxNavigationManager rxNavigationManager,
      CurrentRouteModel currentRouteModel, SettingsManager settingsManager) {
    return new RouteProgressViewModel(rxNavigationManager, currentRouteModel, settingsManager);
  }
}
