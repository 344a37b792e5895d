/*
 * Builds PlacesOnRouteSettingsFragmentViewModel objects for dependency injection, each wired to a
 * PlacesOnRouteNotificationManager taken from one provider. create wraps the provider, get reads
 * it and forwards the manager to newInstance, which calls the view model constructor.
 */
package com.brilabex.navi.settings.placesonroute;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, and get constructs a new view model each time it is called.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlacesOnRouteSettingsFragmentViewModel_Factory implements Factory<PlacesOnRouteSettingsFragmentViewModel> {
  private final Provider<PlacesOnRouteNotificationManager> placesOnRouteNotificationManagerProvider;

  public PlacesOnRouteSettingsFragmentViewModel_Factory(
      Provider<PlacesOnRouteNotificationManager> placesOnRouteNotificationManagerProvider) {
    this.placesOnRouteNotificationManagerProvider = placesOnRouteNotificationManagerProvider;
  }

  @Override
  public PlacesOnRouteSettingsFragmentViewModel get() {
    // Whether separate view models share one manager depends on the provider: if it is the
    // singleton-scoped manager binding, every view model gets the same manager.
    return newInstance(placesOnRouteNotificationManagerProvider.get());
  }

  public static PlacesOnRouteSettingsFragmentViewModel_Factory create(
      Provider<PlacesOnRouteNotificationManager> placesOnRouteNotificationManagerProvider) {
    return new PlacesOnRouteSettingsFragmentViewModel_Factory(placesOnRouteNotificationManagerProvider);
  }

  public static PlacesOnRouteSettingsFragmentViewModel newInstance(
      PlacesOnRouteNotificationManager placesOnRouteNotificationManager) {
    return new PlacesOnRouteSettingsFragmentViewModel(placesOnRouteNotificationManager);
  }
}
