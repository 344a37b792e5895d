/*
 * Adapts SearchResultsPoiCategoryViewModel_Factory to its Factory interface. create forwards the
 * caller's SearchRequest to the delegate's get, and the static create publishes a single adapter
 * as a Provider.
 */
package com.brilabex.navi.search.viewmodel;

import com.brilabex.navi.search.SearchRequest;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchResultsPoiCategoryViewModel_Factory_Impl implements SearchResultsPoiCategoryViewModel.Factory {
  private final SearchResultsPoiCategoryViewModel_Factory delegateFactory;

  SearchResultsPoiCategoryViewModel_Factory_Impl(
      SearchResultsPoiCategoryViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SearchResultsPoiCategoryViewModel create(SearchRequest searchRequest) {
    // The only runtime input is the SearchRequest; any other dependencies come from the delegate.
    return delegateFactory.get(searchRequest);
  }

  public static Provider<SearchResultsPoiCategoryViewModel.Factory> create(
      SearchResultsPoiCategoryViewModel_Factory delegateFactory) {
    // The InstanceFactory always returns this same adapter instance.
    return InstanceFactory.create(new SearchResultsPoiCategoryViewModel_Factory_Impl(delegateFactory));
  }
}
