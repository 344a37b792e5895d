/*
 * Supplies ThemeManager for an activity-scoped graph by calling
 * ThemeManagersModule.provideThemeManager with an AppCompatActivity, a SettingsManager and an
 * AutoTimeNightManager. get() resolves the three values from their providers in that order. The
 * static provideThemeManager then forwards them to the module and checks the result for null.
 */
package com.brilabex.navi.managers.theme.di;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AutoTimeNightManager;

import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.navi.managers.theme.ThemeManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Activity scope appears only as metadata, and each get() here produces a fresh module call. Reuse
 * within one activity must therefore be supplied by whatever wraps this factory.
 */
@ScopeMetadata("com.brilabex.navi.di.utils.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ThemeManagersModule_ProvideThemeManagerFactory implements Factory<ThemeManager> {
  private final ThemeManagersModule module;

  private final Provider<AppCompatActivity> appCompatActivityProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<AutoTimeNightManager> autoTimeNightManagerProvider;

  // The constructor only stores the module and providers, and nothing is resolved until get().
  public ThemeManagersModule_ProvideThemeManagerFactory(ThemeManagersModule module,
      Provider<AppCompatActivity> appCompatActivityProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AutoTimeNightManager> autoTimeNightManagerProvider) {
    this.module = module;
    this.appCompatActivityProvider = appCompatActivityProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.autoTimeNightManagerProvider = autoTimeNightManagerProvider;
  }

  @Override
  public ThemeManager get() {
    return provideThemeManager(module, appCompatActivityProvider.get(), settingsManagerProvider.get(), autoTimeNightManagerProvider.get());
  }

  public static ThemeManagersModule_ProvideThemeManagerFactory create(ThemeManagersModule module,
      Provider<AppCompatActivity> appCompatActivityProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AutoTimeNightManager> autoTimeNightManagerProvider) {
    return new ThemeManagersModule_ProvideThemeManagerFactory(module, appCompatActivityProvider, settingsManagerProvider, autoTimeNightManagerProvider);
  }

  public static ThemeManager provideThemeManager(ThemeManagersModule instance,
      AppCompatActivity appCompatActivity, SettingsManager settingsManager,
      AutoTimeNightManager autoTimeNightManager) {
    // checkNotNullFromProvides throws a NullPointerException on a null module result and returns
    // any other value as is.
    return Preconditions.checkNotNullFromProvides(instance.provideThemeManager(appCompatActivity, settingsManager, autoTimeNightManager));
  }
}
