/*
 * Implements the TrackPlannerBottomSheetContentViewModel.Factory interface by forwarding to a
 * delegate factory. create passes the RoutePlannerBottomSheetContentModel the caller supplies at
 * runtime to delegateFactory.get, which combines it with the injected dependencies.
 */
package com.brilabex.navi.trackplanner.viewmodel;

import com.brilabex.navi.routescreen.model.RoutePlannerBottomSheetContentModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class TrackPlannerBottomSheetContentViewModel_Factory_Impl implements TrackPlannerBottomSheetContentViewModel.Factory {
  private final TrackPlannerBottomSheetContentViewModel_Factory delegateFactory;

  TrackPlannerBottomSheetContentViewModel_Factory_Impl(
      TrackPlannerBottomSheetContentViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TrackPlannerBottomSheetContentViewModel create(
      RoutePlannerBottomSheetContentModel routePlannerBottomSheetContentModel) {
    return delegateFactory.get(routePlannerBottomSheetContentModel);
  }

  public static Provider<TrackPlannerBottomSheetContentViewModel.Factory> create(
      TrackPlannerBottomSheetContentViewModel_Factory delegateFactory) {
    // The adapter is wrapped in InstanceFactory, so every injection of the Factory interface
    // receives this one adapter and shares the same delegate.
    return InstanceFactory.create(new TrackPlannerBottomSheetContentViewModel_Factory_Impl(delegateFactory));
  }
}
