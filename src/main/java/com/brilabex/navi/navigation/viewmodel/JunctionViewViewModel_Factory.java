/*
 * Builds a JunctionViewViewModel from a JunctionInfoManager provider and a FeaturesManager
 * provider. get resolves both providers and calls newInstance, which passes the two values to the
 * view model's constructor.
 */
package com.brilabex.navi.navigation.viewmodel;

import com.brilabex.navi.feature.FeaturesManager;
import com.brilabex.navi.navigation.manager.JunctionInfoManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Both metadata annotations are empty, so the view model is unscoped and unqualified. This matches
 * get, which builds a new view model on every call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class JunctionViewViewModel_Factory implements Factory<JunctionViewViewModel> {
  private final Provider<JunctionInfoManager> junctionInfoManagerProvider;

  private final Provider<FeaturesManager> featuresManagerProvider;

  public JunctionViewViewModel_Factory(Provider<JunctionInfoManager> junctionInfoManagerProvider,
      Provider<FeaturesManager> featuresManagerProvider) {
    this.junctionInfoManagerProvider = junctionInfoManagerProvider;
    this.featuresManagerProvider = featuresManagerProvider;
  }

  @Override
  public JunctionViewViewModel get() {
    // The JunctionInfoManager is resolved before the FeaturesManager. If the first provider
    // throws, the second is never asked.
    return newInstance(junctionInfoManagerProvider.get(), featuresManagerProvider.get());
  }

  public static JunctionViewViewModel_Factory create(
      Provider<JunctionInfoManager> junctionInfoManagerProvider,
      Provider<FeaturesManager> featuresManagerProvider) {
    return new JunctionViewViewModel_Factory(junctionInfoManagerProvider, featuresManagerProvider);
  }

  // The view model is built straight from values that are already resolved, with no null checks.
  public static JunctionViewViewModel newInstance(JunctionInfoManager junctionInfoManager,
      FeaturesManager featuresManager) {
    return new JunctionViewViewModel(junctionInfoManager, featuresManager);
  }
}
