/*
 * Implements the TrackPlannerFragmentViewModel.Factory interface by forwarding to a delegate
 * factory. create takes four runtime values: the track planner request, the bottom sheet view
 * model, the bottom sheet model and the content view model. It passes them unchanged to
 * delegateFactory.get, which adds the injected dependencies.
 */
package com.brilabex.navi.trackplanner.viewmodel;

import com.brilabex.navi.routescreen.model.RoutePlannerBottomSheetModel;
import com.brilabex.navi.trackplanner.TrackPlannerRequest;
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class TrackPlannerFragmentViewModel_Factory_Impl implements TrackPlannerFragmentViewModel.Factory {
  private final TrackPlannerFragmentViewModel_Factory delegateFactory;

  TrackPlannerFragmentViewModel_Factory_Impl(
      TrackPlannerFragmentViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TrackPlannerFragmentViewModel create(TrackPlannerRequest trackPlannerRequest,
      BrilabexBottomSheetViewModel bottomSheetViewModel,
      RoutePlannerBottomSheetModel bottomSheetModel,
      TrackPlannerBottomSheetContentViewModel bottomSheetContentViewModel) {
    // The arguments keep the interface's order. The delegate decides how they are combined with
    // its providers.
    return delegateFactory.get(trackPlannerRequest, bottomSheetViewModel, bottomSheetModel, bottomSheetContentViewModel);
  }

  public static Provider<TrackPlannerFragmentViewModel.Factory> create(
      TrackPlannerFragmentViewModel_Factory delegateFactory) {
    // InstanceFactory always hands out this single adapter, so all callers share one delegate
    // factory.
    return InstanceFactory.create(new TrackPlannerFragmentViewModel_Factory_Impl(delegateFactory));
  }
}
