/*
 * Builds RouteTrackRepositoryImpl objects around a PlacesDatabase taken from a provider at the
 * moment each repository is made, not when the factory is created.
 */
package com.brilabex.navi.routetrack;

import com.brilabex.navi.persistence.data.PlacesDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RouteTrackRepositoryImpl_Factory implements Factory<RouteTrackRepositoryImpl> {
  private final Provider<PlacesDatabase> placesDatabaseProvider;

  public RouteTrackRepositoryImpl_Factory(Provider<PlacesDatabase> placesDatabaseProvider) {
    this.placesDatabaseProvider = placesDatabaseProvider;
  }

  @Override
  public RouteTrackRepositoryImpl get() {
    // Empty scope metadata means nothing is reused here: every call asks the provider again and
    // constructs a new repository.
    return newInstance(placesDatabaseProvider.get());
  }

  public static RouteTrackRepositoryImpl_Factory create(
      Provider<PlacesDatabase> placesDatabaseProvider) {
    return new RouteTrackRepositoryImpl_Factory(placesDatabaseProvider);
  }

  // Lets callers that already hold a database build a repository without going through a provider.
  public static RouteTrackRepositoryImpl newInstance(PlacesDatabase placesDatabase) {
    return new RouteTrackRepositoryImpl(placesDatabase);
  }
}
