/*
 * Supplies DistanceFormatterImpl instances whose only dependency is a SettingsManager, taken from
 * its Provider each time get() runs. No instance is cached here, so each get() returns a newly
 * constructed formatter.
 */
package com.brilabex.navi.managers.distance;

import com.brilabex.navi.managers.settings.SettingsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DistanceFormatterImpl_Factory implements Factory<DistanceFormatterImpl> {
  private final Provider<SettingsManager> settingsManagerProvider;

  public DistanceFormatterImpl_Factory(Provider<SettingsManager> settingsManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public DistanceFormatterImpl get() {
    // The provider is asked on every call. If it returns the same SettingsManager each time, every
    // formatter built here shares it.
    return newInstance(settingsManagerProvider.get());
  }

  public static DistanceFormatterImpl_Factory create(
      Provider<SettingsManager> settingsManagerProvider) {
    return new DistanceFormatterImpl_Factory(settingsManagerProvider);
  }

  public static DistanceFormatterImpl newInstance(SettingsManager settingsManager) {
    return new DistanceFormatterImpl(settingsManager);
  }
}
