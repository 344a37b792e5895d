/*
 * Assisted-injection delegate behind NearbyCategoriesFragmentViewModel_Factory_Impl: it holds the providers of the graph's
 * dependencies and builds a NearbyCategoriesFragmentViewModel from them together with the assisted values.
 */
package com.brilabex.navi.places;

import com.brilabex.navi.search.NaviSearchManager;
import com.brilabex.sdk.position.GeoCoordinates;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NearbyCategoriesFragmentViewModel_Factory {
  // This provider is asked once on every call of get, so each view model gets whatever the graph's
  // binding hands out at that moment.
  private final Provider<NaviSearchManager> naviSearchManagerProvider;

  public NearbyCategoriesFragmentViewModel_Factory(Provider<NaviSearchManager> naviSearchManagerProvider) {
    this.naviSearchManagerProvider = naviSearchManagerProvider;
  }

  // searchedCoordinates is the assisted value and is passed through unchanged. Only
  // NaviSearchManager comes from the graph. Each call returns a new view model.
  public NearbyCategoriesFragmentViewModel get(GeoCoordinates searchedCoordinates) {
    return newInstance(naviSearchManagerProvider.get(), searchedCoordinates);
  }

  // create only wraps the given provider in a new delegate. Nothing is resolved until get is
  // called.
  public static NearbyCategoriesFragmentViewModel_Factory create(Provider<NaviSearchManager> naviSearchManagerProvider) {
    return new NearbyCategoriesFragmentViewModel_Factory(naviSearchManagerProvider);
  }

  // This builds the view model directly from an already resolved NaviSearchManager, with no
  // provider involved. get uses it after resolving the provider.
  public static NearbyCategoriesFragmentViewModel newInstance(NaviSearchManager naviSearchManager,
      GeoCoordinates searchedCoordinates) {
    return new NearbyCategoriesFragmentViewModel(naviSearchManager, searchedCoordinates);
  }
}
