/*
 * Builds LicenseManagerImpl objects for Dagger from a logger and a settings manager, each pulled
 * from its Provider only when get() is called.
 */
package com.brilabex.navi.licensing;

import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope recorded here is metadata only; get() below makes a new LicenseManagerImpl
 * on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LicenseManagerImpl_Factory implements Factory<LicenseManagerImpl> {
  private final Provider<BrilabexLogger> loggerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public LicenseManagerImpl_Factory(Provider<BrilabexLogger> loggerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public LicenseManagerImpl get() {
    // Resolves the logger before the settings manager, in constructor order; a null provider
    // passed to the constructor surfaces here as a NullPointerException.
    return newInstance(loggerProvider.get(), settingsManagerProvider.get());
  }

  public static LicenseManagerImpl_Factory create(Provider<BrilabexLogger> loggerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new LicenseManagerImpl_Factory(loggerProvider, settingsManagerProvider);
  }

  public static LicenseManagerImpl newInstance(BrilabexLogger logger,
      SettingsManager settingsManager) {
    return new LicenseManagerImpl(logger, settingsManager);
  }
}
