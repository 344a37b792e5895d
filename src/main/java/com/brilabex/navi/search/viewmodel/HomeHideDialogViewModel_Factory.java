/*
 * Supplies HomeHideDialogViewModel instances for Dagger, each built around a SettingsManager taken
 * from an injected Provider. create wraps the provider in a new factory. get asks that provider
 * for a manager on every call and hands it to newInstance, which only calls the constructor.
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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeHideDialogViewModel_Factory implements Factory<HomeHideDialogViewModel> {
  private final Provider<SettingsManager> settingsManagerProvider;

  public HomeHideDialogViewModel_Factory(Provider<SettingsManager> settingsManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public HomeHideDialogViewModel get() {
    // The provider is queried on each call, so whether view models share one SettingsManager
    // depends on how that provider is scoped, not on this factory.
    return newInstance(settingsManagerProvider.get());
  }

  public static HomeHideDialogViewModel_Factory create(
      Provider<SettingsManager> settingsManagerProvider) {
    return new HomeHideDialogViewModel_Factory(settingsManagerProvider);
  }

  // Lets a caller that already holds a SettingsManager build the view model without going through
  // a provider.
  public static HomeHideDialogViewModel newInstance(SettingsManager settingsManager) {
    return new HomeHideDialogViewModel(settingsManager);
  }
}
