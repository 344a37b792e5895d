/*
 * Creates MultidayTripRepositoryImpl from the places database and the SDK's RxRouter. Both
 * dependencies are resolved from providers only when get() runs, and newInstance() does the
 * construction, so other generated code can build the repository from values it already has. Every
 * get() call builds a separate repository, and any sharing must come from scoping where this
 * factory is used.
 */
package com.brilabex.navi.multiday.trip;

import com.brilabex.navi.persistence.data.PlacesDatabase;
import com.brilabex.sdk.rx.route.RxRouter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MultidayTripRepositoryImpl_Factory implements Factory<MultidayTripRepositoryImpl> {
  private final Provider<PlacesDatabase> placesDatabaseProvider;

  private final Provider<RxRouter> rxRouterProvider;

  public MultidayTripRepositoryImpl_Factory(Provider<PlacesDatabase> placesDatabaseProvider,
      Provider<RxRouter> rxRouterProvider) {
    this.placesDatabaseProvider = placesDatabaseProvider;
    this.rxRouterProvider = rxRouterProvider;
  }

  @Override
  public MultidayTripRepositoryImpl get() {
    // The database is fetched before the router, which matters only if creating them has side
    // effects.
    return newInstance(placesDatabaseProvider.get(), rxRouterProvider.get());
  }

  public static MultidayTripRepositoryImpl_Factory create(
      Provider<PlacesDatabase> placesDatabaseProvider, Provider<RxRouter> rxRouterProvider) {
    return new MultidayTripRepositoryImpl_Factory(placesDatabaseProvider, rxRouterProvider);
  }

  public static MultidayTripRepositoryImpl newInstance(PlacesDatabase placesDatabase,
      RxRouter rxRouter) {
    return new MultidayTripRepositoryImpl(placesDatabase, rxRouter);
  }
}
