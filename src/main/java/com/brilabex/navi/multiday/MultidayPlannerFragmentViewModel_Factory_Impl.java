/*
 * Implements MultidayPlannerFragmentViewModel.Factory by forwarding to
 * MultidayPlannerFragmentViewModel_Factory. It combines the request, bottom-sheet view model and
 * trip id supplied by the caller with the dependencies the delegate gets from the graph.
 */
package com.brilabex.navi.multiday;

import com.brilabex.navi.routescreen.RoutePlannerRequest;
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class MultidayPlannerFragmentViewModel_Factory_Impl implements MultidayPlannerFragmentViewModel.Factory {
  private final MultidayPlannerFragmentViewModel_Factory delegateFactory;

  MultidayPlannerFragmentViewModel_Factory_Impl(
      MultidayPlannerFragmentViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * multiDayTripId is a boxed Long, so null reaches the delegate unchanged. The delegate decides
   * what an absent id means.
   */
  @Override
  public MultidayPlannerFragmentViewModel create(RoutePlannerRequest request,
      BrilabexBottomSheetViewModel bottomSheetViewModel, Long multiDayTripId) {
    return delegateFactory.get(request, bottomSheetViewModel, multiDayTripId);
  }

  /**
   * Wraps a single adapter in an InstanceFactory, so every get on the Provider returns that same
   * Factory.
   */
  public static Provider<MultidayPlannerFragmentViewModel.Factory> create(
      MultidayPlannerFragmentViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MultidayPlannerFragmentViewModel_Factory_Impl(delegateFactory));
  }
}
