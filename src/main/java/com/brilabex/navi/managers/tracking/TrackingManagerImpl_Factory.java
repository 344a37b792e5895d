/*
 * Builds TrackingManagerImpl instances for Dagger from two providers, a route track repository and
 * a tracking model, and hands both to the constructor as Lazy handles rather than as resolved
 * objects. The instance get path and the static newInstance path end in the same constructor call.
 */
package com.brilabex.navi.managers.tracking;

import com.brilabex.navi.map.tracks.TrackingModel;
import com.brilabex.navi.routetrack.RouteTrackRepository;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.brilabex.navi.di.utils.TrackingRoute")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrackingManagerImpl_Factory implements Factory<TrackingManagerImpl> {
  private final Provider<RouteTrackRepository> routeTrackRepositoryProvider;

  private final Provider<TrackingModel> trackingModelProvider;

  public TrackingManagerImpl_Factory(
      Provider<RouteTrackRepository> routeTrackRepositoryProvider,
      Provider<TrackingModel> trackingModelProvider) {
    this.routeTrackRepositoryProvider = routeTrackRepositoryProvider;
    this.trackingModelProvider = trackingModelProvider;
  }

  @Override
  public TrackingManagerImpl get() {
    // DoubleCheck.lazy holds off on each provider until the manager first calls get on its handle,
    // then keeps that result. A fresh pair of handles is made on every call here, so two managers
    // never share a handle.
    return newInstance(DoubleCheck.lazy(routeTrackRepositoryProvider), DoubleCheck.lazy(trackingModelProvider));
  }

  public static TrackingManagerImpl_Factory create(
      Provider<RouteTrackRepository> routeTrackRepositoryProvider,
      Provider<TrackingModel> trackingModelProvider) {
    return new TrackingManagerImpl_Factory(routeTrackRepositoryProvider, trackingModelProvider);
  }

  public static TrackingManagerImpl newInstance(Lazy<RouteTrackRepository> routeTrackRepository,
      Lazy<TrackingModel> trackingModel) {
    return new TrackingManagerImpl(routeTrackRepository, trackingModel);
  }
}
