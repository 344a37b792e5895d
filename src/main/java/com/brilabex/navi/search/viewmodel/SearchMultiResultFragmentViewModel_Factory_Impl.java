/*
 * Bridges SearchMultiResultFragmentViewModel.Factory to its generated delegate. create takes the
 * caller's runtime values, including the search request and POI category list, and forwards them
 * to the delegate's get. The static create publishes a single adapter as a Provider of the
 * interface.
 */
package com.brilabex.navi.search.viewmodel;

import android.os.Bundle;

import com.brilabex.navi.poidatainfo.PoiDataInfoTransformer;
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel;
import com.brilabex.navi.search.ResultsAdapter;
import com.brilabex.navi.search.SearchRequest;
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import io.reactivex.Completable;

import java.util.List;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchMultiResultFragmentViewModel_Factory_Impl implements SearchMultiResultFragmentViewModel.Factory {
  private final SearchMultiResultFragmentViewModel_Factory delegateFactory;

  SearchMultiResultFragmentViewModel_Factory_Impl(
      SearchMultiResultFragmentViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SearchMultiResultFragmentViewModel create(Bundle savedInstanceState,
      BrilabexBottomSheetViewModel recyclerBottomSheetViewModel,
      BrilabexPoiDetailViewModel poiDetailViewModel, Completable layoutReady,
      PoiDataInfoTransformer poiDataInfoTransformer, SearchRequest searchRequest,
      SearchFragmentViewModel searchFragmentViewModel, ResultsAdapter resultsAdapter,
      List<String> poiCategories) {
    // The order is reshuffled compared with the interface. searchFragmentViewModel moves from
    // seventh place to fourth, directly after poiDetailViewModel, and the remaining arguments keep
    // their relative order. Any parameter change on either side must preserve this mapping,
    // because the delegate's get expects exactly this sequence.
    return delegateFactory.get(savedInstanceState, recyclerBottomSheetViewModel, poiDetailViewModel, searchFragmentViewModel, layoutReady, poiDataInfoTransformer, searchRequest, resultsAdapter, poiCategories);
  }

  public static Provider<SearchMultiResultFragmentViewModel.Factory> create(
      SearchMultiResultFragmentViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SearchMultiResultFragmentViewModel_Factory_Impl(delegateFactory));
  }
}
