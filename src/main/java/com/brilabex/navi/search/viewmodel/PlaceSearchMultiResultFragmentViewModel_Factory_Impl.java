/*
 * Bridges PlaceSearchMultiResultFragmentViewModel.Factory to its generated delegate. create
 * receives the runtime values from the caller and forwards them to the delegate's get. The static
 * create exposes one such adapter, wrapped in an InstanceFactory, as a Provider of the interface.
 */
package com.brilabex.navi.search.viewmodel;

import android.os.Bundle;

import com.brilabex.navi.poidatainfo.PoiDataInfoTransformer;
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel;
import com.brilabex.navi.search.ResultsAdapter;
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import io.reactivex.Completable;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlaceSearchMultiResultFragmentViewModel_Factory_Impl implements PlaceSearchMultiResultFragmentViewModel.Factory {
  private final PlaceSearchMultiResultFragmentViewModel_Factory delegateFactory;

  PlaceSearchMultiResultFragmentViewModel_Factory_Impl(
      PlaceSearchMultiResultFragmentViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PlaceSearchMultiResultFragmentViewModel create(Bundle savedInstanceState,
      BrilabexBottomSheetViewModel recyclerBottomSheetViewModel,
      BrilabexPoiDetailViewModel poiDetailViewModel, Completable layoutReady,
      PoiDataInfoTransformer poiDataInfoTransformer, PlaceResultRequest placeResultRequest,
      ResultsAdapter resultsAdapter, SearchFragmentViewModel searchFragmentViewModel) {
    // The argument order differs from the interface. searchFragmentViewModel moves from last place
    // to fourth, right after poiDetailViewModel, and the other arguments keep their relative
    // order. The delegate's get expects this order, so any edit to either signature must keep this
    // mapping in step.
    return delegateFactory.get(savedInstanceState, recyclerBottomSheetViewModel, poiDetailViewModel, searchFragmentViewModel, layoutReady, poiDataInfoTransformer, placeResultRequest, resultsAdapter);
  }

  public static Provider<PlaceSearchMultiResultFragmentViewModel.Factory> create(
      PlaceSearchMultiResultFragmentViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PlaceSearchMultiResultFragmentViewModel_Factory_Impl(delegateFactory));
  }
}
