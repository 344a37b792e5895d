/*
 * Implements the assisted DriveWithRouteFragmentViewModel.Factory interface by forwarding each
 * call to one DriveWithRouteFragmentViewModel_Factory. The static create method wraps a single
 * instance of this adapter in a Provider, so every lookup of the interface gets the same adapter.
 */
package com.brilabex.navi.navigation.viewmodel;

import com.brilabex.navi.navigation.PoiOnRouteDelegate;
import com.brilabex.navi.navigation.Requestor;
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel;
import com.brilabex.navi.quickmenu.viewmodel.QuickMenuViewModel;
import com.brilabex.navi.utils.gpx.GpxImporter;
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class DriveWithRouteFragmentViewModel_Factory_Impl implements DriveWithRouteFragmentViewModel.Factory {
  private final DriveWithRouteFragmentViewModel_Factory delegateFactory;

  DriveWithRouteFragmentViewModel_Factory_Impl(
      DriveWithRouteFragmentViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * The seven caller-supplied values, including the isPreview flag and the PoiOnRouteDelegate, are
   * passed on unchanged and in the same order. Any other dependencies are left to the delegate.
   */
  @Override
  public DriveWithRouteFragmentViewModel create(BrilabexPoiDetailViewModel poiDetailViewModel,
      BrilabexBottomSheetViewModel routeInfoBsViewModel, QuickMenuViewModel quickMenuViewModel,
      Requestor requestor, boolean isPreview, PoiOnRouteDelegate poiOnRouteDelegate,
      GpxImporter gpxImporter) {
    return delegateFactory.get(poiDetailViewModel, routeInfoBsViewModel, quickMenuViewModel, requestor, isPreview, poiOnRouteDelegate, gpxImporter);
  }

  /**
   * InstanceFactory returns the same object on every get, so all callers share one adapter and
   * therefore one delegate.
   */
  public static Provider<DriveWithRouteFragmentViewModel.Factory> create(
      DriveWithRouteFragmentViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new DriveWithRouteFragmentViewModel_Factory_Impl(delegateFactory));
  }
}
