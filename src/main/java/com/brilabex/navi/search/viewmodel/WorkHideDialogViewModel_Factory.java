/*
 * Supplies WorkHideDialogViewModel instances for Dagger, each built around a SettingsManager taken
 * from an injected Provider. create wraps the provider in a new factory. get fetches a manager on
 * every call and passes it to newInstance, which only calls the constructor.
 */
package com.brilabex.navi.search.viewmodel;

import com.brilabex.navi.managers.settings.SettingsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WorkHideDialogViewModel_Factory implements Factory<WorkHideDialogViewModel> {
  private final Provider<SettingsManager> settingsManagerProvider;

  public WorkHideDialogViewModel_Factory(Provider<SettingsManager> settingsManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public WorkHideDialogViewModel get() {
    // The provider is asked anew on each call, so whether dialogs share one SettingsManager
    // depends on the provider's scope.
    return newInstance(settingsManagerProvider.get());
  }

  public static WorkHideDialogViewModel_Factory create(
      Provider<SettingsManager> settingsManagerProvider) {
    return new WorkHideDialogViewModel_Factory(settingsManagerProvider);
  }

  // Builds the view model directly from a SettingsManager the caller already holds, skipping the
  // provider.
  public static WorkHideDialogViewModel newInstance(SettingsManager settingsManager) {
    return new WorkHideDialogViewModel(settingsManager);
  }
}
