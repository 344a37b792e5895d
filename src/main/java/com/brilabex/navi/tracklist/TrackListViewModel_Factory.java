/*
 * Builds TrackListViewModel instances for Dagger: the factory holds providers for the route track
 * repository and the distance formatter, and get resolves both and hands them to newInstance,
 * which calls the constructor.
 */
package com.brilabex.navi.tracklist;

import com.brilabex.navi.managers.distance.DistanceFormatter;
import com.brilabex.navi.routetrack.RouteTrackRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TrackListViewModel_Factory implements Factory<TrackListViewModel> {
  private final Provider<RouteTrackRepository> routeTrackRepositoryProvider;

  private final Provider<DistanceFormatter> distanceFormatterProvider;

  public TrackListViewModel_Factory(
      Provider<RouteTrackRepository> routeTrackRepositoryProvider,
      Provider<DistanceFormatter> distanceFormatterProvider) {
    this.routeTrackRepositoryProvider = routeTrackRepositoryProvider;
    this.distanceFormatterProvider = distanceFormatterProvider;
  }

  @Override
  public TrackListViewModel get() {
    // Both dependencies are resolved on every get, in argument order, so each view model receives
    // whatever the two providers return at that moment.
    return newInstance(routeTrackRepositoryProvider.get(), distanceFormatterProvider.get());
  }

  public static TrackListViewModel_Factory create(
      Provider<RouteTrackRepository> routeTrackRepositoryProvider,
      Provider<DistanceFormatter> distanceFormatterProvider) {
    return new TrackListViewModel_Factory(
        routeTrackRepositoryProvider, distanceFormatterProvider);
  }

  /**
   * Static so callers that already hold the two dependencies can build the view model without any
   * providers; its parameter order must match the TrackListViewModel constructor.
   */
  public static TrackListViewModel newInstance(RouteTrackRepository routeTrackRepository,
      DistanceFormatter distanceFormatter) {
    return new TrackListViewModel(routeTrackRepository, distanceFormatter);
  }
}
