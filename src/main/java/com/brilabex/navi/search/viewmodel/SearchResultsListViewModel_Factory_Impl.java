/*
 * Bridges SearchResultsListViewModel.Factory to its generated delegate. It receives the saved
 * state, the parent search view model, the home, work, my-position and select-from-map item view
 * models, the recent-results adapter and the search request. It passes them on, so one list view
 * model is built from already existing collaborators.
 */
package com.brilabex.navi.search.viewmodel;

import android.os.Bundle;

import com.brilabex.navi.search.SearchRequest;
import com.brilabex.navi.search.adapters.RecentResultsAdapter;
import com.brilabex.navi.search.viewmodel.items.MyPositionViewModel;
import com.brilabex.navi.search.viewmodel.items.SelectFromMapViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchResultsListViewModel_Factory_Impl implements SearchResultsListViewModel.Factory {
  private final SearchResultsListViewModel_Factory delegateFactory;

  SearchResultsListViewModel_Factory_Impl(SearchResultsListViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SearchResultsListViewModel create(Bundle savedInstanceState,
      SearchFragmentViewModel searchFragmentViewModel, HomeViewModel homeViewModel,
      WorkViewModel workViewModel, MyPositionViewModel myPositionViewModel,
      SelectFromMapViewModel selectFromMapViewModel, RecentResultsAdapter recentAdapter,
      SearchRequest searchRequest) {
    // Arguments are forwarded in the same order as the interface declares them. A change to either
    // signature must be mirrored in the other so the values still line up.
    return delegateFactory.get(savedInstanceState, searchFragmentViewModel, homeViewModel, workViewModel, myPositionViewModel, selectFromMapViewModel, recentAdapter, searchRequest);
  }

  public static Provider<SearchResultsListViewModel.Factory> create(
      SearchResultsListViewModel_Factory delegateFactory) {
    // Exposed through InstanceFactory, so the returned provider always hands out the same adapter
    // object.
    return InstanceFactory.create(new SearchResultsListViewModel_Factory_Impl(delegateFactory));
  }
}
