/*
 * Builds SpeedViewModel objects that combine navigation, settings, position and feature
 * dependencies. Each dependency is taken from its own provider at get() time, and newInstance
 * performs the actual construction.
 */
package com.brilabex.navi.speed.viewmodel;

import com.brilabex.navi.feature.FeaturesManager;
import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.sdk.rx.navigation.RxNavigationManager;
import com.brilabex.sdk.rx.position.RxPositionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SpeedViewModel_Factory implements Factory<SpeedViewModel> {
  /**
   * These four final fields are assigned only in the constructor and are read only by get().
   */
  private final Provider<RxNavigationManager> rxNavigationManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<RxPositionManager> rxPositionManagerProvider;

  private final Provider<FeaturesManager> featuresManagerProvider;

  public SpeedViewModel_Factory(Provider<RxNavigationManager> rxNavigationManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<RxPositionManager> rxPositionManagerProvider,
      Provider<FeaturesManager> featuresManagerProvider) {
    this.rxNavigationManagerProvider = rxNavigationManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.rxPositionManagerProvider = rxPositionManagerProvider;
    this.featuresManagerProvider = featuresManagerProvider;
  }

  @Override
  public SpeedViewModel get() {
    // A single call makes four separate provider lookups. If a provider is unscoped, two
    // SpeedViewModel objects receive different manager instances.
    return newInstance(rxNavigationManagerProvider.get(), settingsManagerProvider.get(), rxPositionManagerProvider.get(), featuresManagerProvider.get());
  }

  /**
   * Returns a new factory around the given providers and keeps no static state.
   */
  public static SpeedViewModel_Factory create(
      Provider<RxNavigationManager> rxNavigationManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<RxPositionManager> rxPositionManagerProvider,
      Provider<FeaturesManager> featuresManagerProvider) {
    return new SpeedViewModel_Factory(rxNavigationManagerProvider, settingsManagerProvider, rxPositionManagerProvider, featuresManagerProvider);
  }

  /**
   * The parameter order here is the one the SpeedViewModel constructor expects, and get() follows
   * the same order when it resolves the providers.
   */
  public static SpeedViewModel newInstance(RxNavigationManager rxNavigationManager,
      SettingsManager settingsManager, RxPositionManager rxPositionManager,
      FeaturesManager featuresManager) {
    return new SpeedViewModel(rxNavigationManager, settingsManager, rxPositionManager, featuresManager);
  }
}
