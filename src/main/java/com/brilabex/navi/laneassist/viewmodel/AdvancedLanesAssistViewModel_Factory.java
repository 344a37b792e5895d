/*
 * Creates AdvancedLanesAssistViewModel objects whose only dependency is a FeaturesManager. The
 * provider is kept from construction and queried on every get, so each view model receives
 * whatever FeaturesManager the provider returns at that moment. No scope is recorded, so every get
 * yields a new view model.
 */
package com.brilabex.navi.laneassist.viewmodel;

import com.brilabex.navi.feature.FeaturesManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdvancedLanesAssistViewModel_Factory implements Factory<AdvancedLanesAssistViewModel> {
  private final Provider<FeaturesManager> featuresManagerProvider;

  public AdvancedLanesAssistViewModel_Factory(
      Provider<FeaturesManager> featuresManagerProvider) {
    this.featuresManagerProvider = featuresManagerProvider;
  }

  @Override
  public AdvancedLanesAssistViewModel get() {
    return newInstance(featuresManagerProvider.get());
  }

  public static AdvancedLanesAssistViewModel_Factory create(
      Provider<FeaturesManager> featuresManagerProvider) {
    return new AdvancedLanesAssistViewModel_Factory(featuresManagerProvider);
  }

  /**
   * Bypasses the provider for callers already holding a FeaturesManager.
   */
  public static AdvancedLanesAssistViewModel newInstance(FeaturesManager featuresManager) {
    return new AdvancedLanesAssistViewModel(featuresManager);
  }
}
