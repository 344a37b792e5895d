/*
 * Creates SpeedLimitViewModel objects from three providers (navigation, settings and features),
 * taking a fresh value from each whenever get() runs.
 */
package com.brilabex.navi.speed.viewmodel;

import com.brilabex.navi.feature.FeaturesManager;
import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.sdk.rx.navigation.RxNavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SpeedLimitViewModel_Factory implements Factory<SpeedLimitViewModel> {
  private final Provider<RxNavigationManager> rxNavigationManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<FeaturesManager> featuresManagerProvider;

  /**
   * The provider fields are final and are set only here, so a factory always resolves from the
   * sources it was built with.
   */
  public SpeedLimitViewModel_Factory(Provider<RxNavigationManager> rxNavigationManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<FeaturesManager> featuresManagerProvider) {
    this.rxNavigationManagerProvider = rxNavigationManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.featuresManagerProvider = featuresManagerProvider;
  }

  @Override
  public SpeedLimitViewModel get() {
    // Arguments are resolved left to right (navigation, then settings, then features), matching
    // the parameter order of newInstance and of the view model constructor.
    return newInstance(rxNavigationManagerProvider.get(), settingsManagerProvider.get(), featuresManagerProvider.get());
  }

  /**
   * The static entry point the object graph uses to wrap the providers. It returns a new factory
   * on every call.
   */
  public static SpeedLimitViewModel_Factory create(
      Provider<RxNavigationManager> rxNavigationManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<FeaturesManager> featuresManagerProvider) {
    return new SpeedLimitViewModel_Factory(rxNavigationManagerProvider, settingsManagerProvider, featuresManagerProvider);
  }

  /**
   * Passes straight to the constructor, for callers that already hold all three dependencies.
   */
  public static SpeedLimitViewModel newInstance(RxNavigationManager rxNavigationManager,
      SettingsManager settingsManager, FeaturesManager featuresManager) {
    return new SpeedLimitViewModel(rxNavigationManager, settingsManager, featuresManager);
  }
}
