/*
 * Builds RouteEventsManager objects for the dependency graph: create wraps three providers, and
 * each get() pulls a settings, a navigation and a licence dependency from them and hands them to
 * newInstance, which calls the constructor directly.
 */
package com.brilabex.navi.navigation;

import com.brilabex.navi.licensing.LicenseManager;
import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.sdk.rx.navigation.RxNavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records singleton scope for the RouteEventsManager binding, but this class keeps no instance
 * itself, so any reuse has to come from whatever holds the factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RouteEventsManager_Factory implements Factory<RouteEventsManager> {
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<RxNavigationManager> rxNavigationManagerProvider;

  private final Provider<LicenseManager> licenseManagerProvider;

  public RouteEventsManager_Factory(Provider<SettingsManager> settingsManagerProvider,
      Provider<RxNavigationManager> rxNavigationManagerProvider,
      Provider<LicenseManager> licenseManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.rxNavigationManagerProvider = rxNavigationManagerProvider;
    this.licenseManagerProvider = licenseManagerProvider;
  }

  @Override
  public RouteEventsManager get() {
    // Resolves the providers in constructor order on every call and never caches, so two calls
    // give two separate managers. An exception from any provider stops construction before the
    // constructor runs.
    return newInstance(settingsManagerProvider.get(), rxNavigationManagerProvider.get(), licenseManagerProvider.get());
  }

  public static RouteEventsManager_Factory create(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<RxNavigationManager> rxNavigationManagerProvider,
      Provider<LicenseManager> licenseManagerProvider) {
    return new RouteEventsManager_Factory(settingsManagerProvider, rxNavigationManagerProvider, licenseManagerProvider);
  }

  public static RouteEventsManager newInstance(SettingsManager settingsManager,
      RxNavigationManager rxNavigationManager, LicenseManager licenseManager) {
    return new RouteEventsManager(settingsManager, rxNavigationManager, licenseManager);
  }
}
