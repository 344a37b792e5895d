/*
 * Supplies FeaturesManagerImpl objects for dependency injection: three providers, for settings,
 * traffic and licensing, are stored at construction, and get resolves each one and hands the
 * results to the constructor. Static create builds the factory from providers, while newInstance
 * lets callers that already hold the three dependencies construct directly. The Singleton scope is
 * only recorded as metadata; get never caches, so sharing one instance depends on whoever wraps
 * this factory.
 */
package com.brilabex.navi.feature;

import com.brilabex.navi.licensing.LicenseManager;
import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.sdk.rx.navigation.traffic.RxTrafficManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FeaturesManagerImpl_Factory implements Factory<FeaturesManagerImpl> {
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<RxTrafficManager> rxTrafficManagerProvider;

  private final Provider<LicenseManager> licenseManagerProvider;

  public FeaturesManagerImpl_Factory(Provider<SettingsManager> settingsManagerProvider,
      Provider<RxTrafficManager> rxTrafficManagerProvider,
      Provider<LicenseManager> licenseManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.rxTrafficManagerProvider = rxTrafficManagerProvider;
    this.licenseManagerProvider = licenseManagerProvider;
  }

  @Override
  public FeaturesManagerImpl get() {
    // Providers are queried left to right, so the settings dependency is obtained before the
    // traffic and license ones.
    return newInstance(settingsManagerProvider.get(), rxTrafficManagerProvider.get(), licenseManagerProvider.get());
  }

  public static FeaturesManagerImpl_Factory create(Provider<SettingsManager> settingsManagerProvider,
      Provider<RxTrafficManager> rxTrafficManagerProvider,
      Provider<LicenseManager> licenseManagerProvider) {
    return new FeaturesManagerImpl_Factory(settingsManagerProvider, rxTrafficManagerProvider, licenseManagerProvider);
  }

  public static FeaturesManagerImpl newInstance(SettingsManager settingsManager,
      RxTrafficManager rxTrafficManager, LicenseManager licenseManager) {
    return new FeaturesManagerImpl(settingsManager, rxTrafficManager, licenseManager);
  }
}
