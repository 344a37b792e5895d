/*
 * Supplies PlacesOnRouteNotificationManager objects for dependency injection from a
 * SettingsManager provider and a BrilabexLogger provider. create wraps the two providers in a
 * factory; get pulls one value from each and passes both to newInstance, which calls the
 * constructor directly.
 */
package com.brilabex.navi.settings.placesonroute;

import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope is only recorded here: get builds a new manager on every call, so keeping a
 * single shared instance is left to whatever wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlacesOnRouteNotificationManager_Factory implements Factory<PlacesOnRouteNotificationManager> {
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<BrilabexLogger> loggerProvider;

  public PlacesOnRouteNotificationManager_Factory(
      Provider<SettingsManager> settingsManagerProvider, Provider<BrilabexLogger> loggerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PlacesOnRouteNotificationManager get() {
    // Both providers are read again on every call, settings manager first and logger second, so
    // their own scoping decides whether the manager gets shared or fresh dependencies.
    return newInstance(settingsManagerProvider.get(), loggerProvider.get());
  }

  public static PlacesOnRouteNotificationManager_Factory create(
      Provider<SettingsManager> settingsManagerProvider, Provider<BrilabexLogger> loggerProvider) {
    return new PlacesOnRouteNotificationManager_Factory(settingsManagerProvider, loggerProvider);
  }

  // Callers that already hold both dependencies can skip the providers and build a manager here.
  public static PlacesOnRouteNotificationManager newInstance(SettingsManager settingsManager,
      BrilabexLogger logger) {
    return new PlacesOnRouteNotificationManager(settingsManager, logger);
  }
}
