/*
 * Produces SimpleLaneAssistViewModel objects from an RxNavigationManager and a FeaturesManager.
 * The factory stores a provider for each, and get resolves both and hands them to newInstance,
 * which calls the constructor. No scope is recorded, so each get returns a separate view model,
 * while the two managers are whatever their providers yield.
 */
package com.brilabex.navi.laneassist.viewmodel;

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
public final class SimpleLaneAssistViewModel_Factory implements Factory<SimpleLaneAssistViewModel> {
  private final Provider<RxNavigationManager> rxNavigationManagerProvider;

  private final Provider<FeaturesManager> featuresManagerProvider;

  public SimpleLaneAssistViewModel_Factory(
      Provider<RxNavigationManager> rxNavigationManagerProvider,
      Provider<FeaturesManager> featuresManagerProvider) {
    this.rxNavigationManagerProvider = rxNavigationManagerProvider;
    this.featuresManagerProvider = featuresManagerProvider;
  }

  @Override
  public SimpleLaneAssistViewModel get() {
    // The navigation manager provider is asked before the features manager one, matching the
    // constructor's parameter order.
    return newInstance(rxNavigationManagerProvider.get(), featuresManagerProvider.get());
  }

  public static SimpleLaneAssistViewModel_Factory create(
      Provider<RxNavigationManager> rxNavigationManagerProvider,
      Provider<FeaturesManager> featuresManagerProvider) {
    // create and the public constructor are equivalent; create is the static entry point.
    return new SimpleLaneAssistViewModel_Factory(rxNavigationManagerProvider, featuresManagerProvider);
  }

  public static SimpleLaneAssistViewModel newInstance(
      RxNavigationManager rxNavigationManager, FeaturesManager featuresManager) {
    return new SimpleLaneAssistViewModel(rxNavigationManager, featuresManager);
  }
}
