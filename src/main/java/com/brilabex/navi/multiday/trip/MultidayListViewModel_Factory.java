/*
 * Builds MultidayListViewModel instances from a trip repository and a distance formatter. get()
 * resolves both providers at call time and hands the results to newInstance(), the one place that
 * calls the constructor. create() only wraps the providers and builds nothing. Each get()
 * constructs a new view model.
 */
package com.brilabex.navi.multiday.trip;

import com.brilabex.navi.managers.distance.DistanceFormatter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MultidayListViewModel_Factory implements Factory<MultidayListViewModel> {
  private final Provider<MultidayTripRepository> multidayTripRepositoryProvider;

  private final Provider<DistanceFormatter> distanceFormatterProvider;

  public MultidayListViewModel_Factory(
      Provider<MultidayTripRepository> multidayTripRepositoryProvider,
      Provider<DistanceFormatter> distanceFormatterProvider) {
    this.multidayTripRepositoryProvider = multidayTripRepositoryProvider;
    this.distanceFormatterProvider = distanceFormatterProvider;
  }

  @Override
  public MultidayListViewModel get() {
    // Arguments follow constructor order, with the repository first and the formatter second.
    return newInstance(multidayTripRepositoryProvider.get(), distanceFormatterProvider.get());
  }

  public static MultidayListViewModel_Factory create(
      Provider<MultidayTripRepository> multidayTripRepositoryProvider,
      Provider<DistanceFormatter> distanceFormatterProvider) {
    return new MultidayListViewModel_Factory(multidayTripRepositoryProvider, distanceFormatterProvider);
  }

  /**
   * Lets other generated code build the view model from values it has already resolved, without
   * going through the providers.
   */
  public static MultidayListViewModel newInstance(
      MultidayTripRepository multidayTripRepository, DistanceFormatter distanceFormatter) {
    return new MultidayListViewModel(multidayTripRepository, distanceFormatter);
  }
}
