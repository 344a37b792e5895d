/*
 * Builds CurrentStreetViewModel objects for Dagger from two providers, a navigation manager and a
 * features manager. get resolves both providers and passes their values to newInstance, which does
 * the actual construction. The static create and newInstance methods let callers build the
 * factory, or the view model directly, without going through get. @ScopeMetadata names no scope,
 * so this class keeps no cached instance.
 */
package com.brilabex.navi.mapinfo.viewmodel;

import com.brilabex.navi.feature.FeaturesManager;
import com.brilabex.sdk.rx.navigation.RxNavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
public final class CurrentStreetViewModel_Factory implements Factory<CurrentStreetViewModel> {
  private final Provider<RxNavigationManager> rxNavigationManagerProvider;

  private final Provider<FeaturesManager> featuresManagerProvider;

  public CurrentStreetViewModel_Factory(
      Provider<RxNavigationManager> rxNavigationManagerProvider,
      Provider<FeaturesManager> featuresManagerProvider) {
    this.rxNavigationManagerProvider = rxNavigationManagerProvider;
    this.featuresManagerProvider = featuresManagerProvider;
  }

  // Asks both providers again on every call, in constructor order, and always constructs a new
  // view model.
  @Override
  public CurrentStreetViewModel get() {
    return newInstance(rxNavigationManagerProvider.get(), featuresManagerProvider.get());
  }

  public static CurrentStreetViewModel_Factory create(
      Provider<RxNavigationManager> rxNavigationManagerProvider,
      Provider<FeaturesManager> featuresManagerProvider) {
    return new CurrentStreetViewModel_Factory(rxNavigationManagerProvider, featuresManagerProvider);
  }

  // Skips the providers, for callers that already hold both dependencies.
  public static CurrentStreetViewModel newInstance(RxNavigationManager rxNavigationManager,
      FeaturesManager featuresManager) {
    return new CurrentStreetViewModel(rxNavigationManager, featuresManager);
  }
}
