/*
 * Adapts the RoutePlannerFragmentViewModel.Factory interface onto
 * RoutePlannerFragmentViewModel_Factory: callers pass the request and bottom-sheet view model at
 * runtime, and the delegate combines them with what it injects itself.
 */
package com.brilabex.navi.routescreen.viewmodel;

import com.brilabex.navi.routescreen.RoutePlannerRequest;
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RoutePlannerFragmentViewModel_Factory_Impl implements RoutePlannerFragmentViewModel.Factory {
  private final RoutePlannerFragmentViewModel_Factory delegateFactory;

  RoutePlannerFragmentViewModel_Factory_Impl(RoutePlannerFragmentViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RoutePlannerFragmentViewModel create(RoutePlannerRequest request,
      BrilabexBottomSheetViewModel bottomSheetViewModel) {
    // Arguments are forwarded unchanged and in the same order; nothing is checked or cached here,
    // so each call asks the delegate again.
    return delegateFactory.get(request, bottomSheetViewModel);
  }

  public static Provider<RoutePlannerFragmentViewModel.Factory> create(
      RoutePlannerFragmentViewModel_Factory delegateFactory) {
    // Wraps one adapter in InstanceFactory so the returned Provider hands out that same adapter on
    // every get().
    return InstanceFactory.create(new RoutePlannerFragmentViewModel_Factory_Impl(delegateFactory));
  }
}
