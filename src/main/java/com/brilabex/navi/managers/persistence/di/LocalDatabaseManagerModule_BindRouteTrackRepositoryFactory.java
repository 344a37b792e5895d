/*
 * Exposes RouteTrackRepositoryImpl as the RouteTrackRepository interface. get() resolves the
 * implementation from routeTrackRepositoryProvider and passes it, together with the stored
 * LocalDatabaseManagerModule, to bindRouteTrackRepository. That static method calls the module's
 * method and rejects a null return. Construction of the repository is left to the provider.
 */
package com.brilabex.navi.managers.persistence.di;

import com.brilabex.navi.routetrack.RouteTrackRepository;
import com.brilabex.navi.routetrack.RouteTrackRepositoryImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LocalDatabaseManagerModule_BindRouteTrackRepositoryFactory implements Factory<RouteTrackRepository> {
  private final LocalDatabaseManagerModule module;

  private final Provider<RouteTrackRepositoryImpl> routeTrackRepositoryProvider;

  public LocalDatabaseManagerModule_BindRouteTrackRepositoryFactory(
      LocalDatabaseManagerModule module,
      Provider<RouteTrackRepositoryImpl> routeTrackRepositoryProvider) {
    this.module = module;
    this.routeTrackRepositoryProvider = routeTrackRepositoryProvider;
  }

  @Override
  public RouteTrackRepository get() {
    // Each call asks the provider again, so any caching of the repository depends on that
    // provider, not on this class.
    return bindRouteTrackRepository(module, routeTrackRepositoryProvider.get());
  }

  public static LocalDatabaseManagerModule_BindRouteTrackRepositoryFactory create(
      LocalDatabaseManagerModule module,
      Provider<RouteTrackRepositoryImpl> routeTrackRepositoryProvider) {
    return new LocalDatabaseManagerModule_BindRouteTrackRepositoryFactory(module, routeTrackRepositoryProvider);
  }

  public static RouteTrackRepository bindRouteTrackRepository(LocalDatabaseManagerModule instance,
      RouteTrackRepositoryImpl routeTrackRepository) {
    // A null from the module becomes a NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.bindRouteTrackRepository(routeTrackRepository));
  }
}
