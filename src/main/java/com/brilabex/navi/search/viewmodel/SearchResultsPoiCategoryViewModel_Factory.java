/*
 * Assisted-injection delegate behind SearchResultsPoiCategoryViewModel_Factory_Impl: it holds the providers of the graph's
 * dependencies and builds a SearchResultsPoiCategoryViewModel from them together with the assisted values.
 */
package com.brilabex.navi.search.viewmodel;

import com.brilabex.navi.search.NaviSearchManager;
import com.brilabex.navi.search.SearchRequest;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Keeps a provider only for NaviSearchManager, the one injected dependency. The SearchRequest is
 * assisted, so callers pass it in on each get call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchResultsPoiCategoryViewModel_Factory {
  private final Provider<NaviSearchManager> naviSearchManagerProvider;

  public SearchResultsPoiCategoryViewModel_Factory(Provider<NaviSearchManager> naviSearchManagerProvider) {
    this.naviSearchManagerProvider = naviSearchManagerProvider;
  }

  // The provider is resolved on every call, so each view model gets whatever NaviSearchManager the
  // provider returns at that moment.
  public SearchResultsPoiCategoryViewModel get(SearchRequest searchRequest) {
    return newInstance(searchRequest, naviSearchManagerProvider.get());
  }

  // A static factory with the same effect as the constructor.
  public static SearchResultsPoiCategoryViewModel_Factory create(Provider<NaviSearchManager> naviSearchManagerProvider) {
    return new SearchResultsPoiCategoryViewModel_Factory(naviSearchManagerProvider);
  }

  // Builds the view model straight from given values, with no providers involved; the arguments
  // follow the constructor's order.
  public static SearchResultsPoiCategoryViewModel newInstance(SearchRequest searchRequest,
      NaviSearchManager naviSearchManager) {
    return new SearchResultsPoiCategoryViewModel(searchRequest, naviSearchManager);
  }
}
