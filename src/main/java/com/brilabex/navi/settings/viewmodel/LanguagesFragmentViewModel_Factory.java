/*
 * Builds LanguagesFragmentViewModel objects, each given a SettingsManager read from one provider.
 * create wraps the provider, get reads it and calls newInstance, which runs the constructor.
 */
package com.brilabex.navi.settings.viewmodel;

import com.brilabex.navi.managers.settings.SettingsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded and get creates a new view model each time.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LanguagesFragmentViewModel_Factory implements Factory<LanguagesFragmentViewModel> {
  private final Provider<SettingsManager> settingsManagerProvider;

  public LanguagesFragmentViewModel_Factory(Provider<SettingsManager> settingsManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public LanguagesFragmentViewModel get() {
    // The provider is consulted on every call, so its own binding decides whether view models
    // share one settings manager.
    return newInstance(settingsManagerProvider.get());
  }

  public static LanguagesFragmentViewModel_Factory create(
      Provider<SettingsManager> settingsManagerProvider) {
    return new LanguagesFragmentViewModel_Factory(settingsManagerProvider);
  }

  public static LanguagesFragmentViewModel newInstance(SettingsManager settingsManager) {
    return new LanguagesFragmentViewModel(settingsManager);
  }
}
