/*
 * Implements the BrowseMapFragmentViewModel.Factory interface by passing the caller's runtime
 * arguments, a POI detail view model and a GPX importer, to a delegate factory that builds the
 * view model.
 */
package com.brilabex.navi.map.viewmodel;

import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel;
import com.brilabex.navi.utils.gpx.GpxImporter;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class BrowseMapFragmentViewModel_Factory_Impl implements BrowseMapFragmentViewModel.Factory {
  private final BrowseMapFragmentViewModel_Factory delegateFactory;

  BrowseMapFragmentViewModel_Factory_Impl(BrowseMapFragmentViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BrowseMapFragmentViewModel create(BrilabexPoiDetailViewModel poiDetailViewModel,
      GpxImporter gpxImporter) {
    return delegateFactory.get(poiDetailViewModel, gpxImporter);
  }

  public static Provider<BrowseMapFragmentViewModel.Factory> create(
      BrowseMapFragmentViewModel_Factory delegateFactory) {
    // InstanceFactory returns this one Impl object on every get, so all consumers share the same
    // wrapper around the delegate.
    return InstanceFactory.create(new BrowseMapFragmentViewModel_Factory_Impl(delegateFactory));
  }
}
