/*
 * Implements WalkWithRouteFragmentViewModel.Factory by forwarding each call to one
 * WalkWithRouteFragmentViewModel_Factory. The static create method wraps a single instance of this
 * adapter in a Provider, so all callers share it.
 */
package com.brilabex.navi.navigation.viewmodel;

import com.brilabex.navi.navigation.Requestor;
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel;
import com.brilabex.navi.quickmenu.viewmodel.QuickMenuViewModel;
import com.brilabex.navi.utils.gpx.GpxImporter;
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class WalkWithRouteFragmentViewModel_Factory_Impl implements WalkWithRouteFragmentViewModel.Factory {
  private final WalkWithRouteFragmentViewModel_Factory delegateFactory;

  WalkWithRouteFragmentViewModel_Factory_Impl(
      WalkWithRouteFragmentViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * This takes the same values as the drive variant except for the PoiOnRouteDelegate. The six
   * arguments are forwarded unchanged and in order.
   */
  @Override
  public WalkWithRouteFragmentViewModel create(BrilabexPoiDetailViewModel poiDetailViewModel,
      BrilabexBottomSheetViewModel routeInfoBsViewModel, QuickMenuViewModel quickMenuViewModel,
      Requestor requestor, boolean isPreview, GpxImporter gpxImporter) {
    return delegateFactory.get(poiDetailViewModel, routeInfoBsViewModel, quickMenuViewModel, requestor, isPreview, gpxImporter);
  }

  public static Provider<WalkWithRouteFragmentViewModel.Factory> create(
      WalkWithRouteFragmentViewModel_Factory delegateFactory) {
    // InstanceFactory gives back this same adapter on every get.
    return InstanceFactory.create(new WalkWithRouteFragmentViewModel_Factory_Impl(delegateFactory));
  }
}
