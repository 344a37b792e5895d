/*
 * Assisted-injection delegate behind PorCategorySettingsFragmentViewModel_Factory_Impl: it holds the providers of the graph's
 * dependencies and builds a PorCategorySettingsFragmentViewModel from them together with the assisted values.
 */
package com.brilabex.navi.settings.placesonroute.category;

import com.brilabex.navi.managers.settings.SettingsManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Keeps a provider only for SettingsManager. The group string is assisted and arrives on each get
 * call, so one factory can build a view model for any group.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PorCategorySettingsFragmentViewModel_Factory {
  private final Provider<SettingsManager> settingsManagerProvider;

  // The constructor just stores the provider; the settings manager is fetched later, in get.
  public PorCategorySettingsFragmentViewModel_Factory(Provider<SettingsManager> settingsManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
  }

  // Passes the caller's group first and then the settings manager fetched at call time. Each call
  // builds a new view model for that group.
  public PorCategorySettingsFragmentViewModel get(String group) {
    return newInstance(group, settingsManagerProvider.get());
  }

  // A static factory with the same effect as the constructor.
  public static PorCategorySettingsFragmentViewModel_Factory create(Provider<SettingsManager> settingsManagerProvider) {
    return new PorCategorySettingsFragmentViewModel_Factory(settingsManagerProvider);
  }

  // Builds the view model directly from a group and a settings manager, in the constructor's
  // parameter order, without using the provider.
  public static PorCategorySettingsFragmentViewModel newInstance(String group,
      SettingsManager settingsManager) {
    return new PorCategorySettingsFragmentViewModel(group, settingsManager);
  }
}
