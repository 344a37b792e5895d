/*
 * Supplies LanguageManager for an activity-scoped graph by passing an AppCompatActivity and a
 * SettingsManager, both resolved from providers, to ThemeManagersModule.provideLanguageManager.
 * get() handles resolution, and the static provideLanguageManager makes the module call with a
 * null check. Either route reaches the same module method.
 */
package com.brilabex.navi.managers.theme.di;

import androidx.appcompat.app.AppCompatActivity;

import com.brilabex.navi.managers.language.LanguageManager;
import com.brilabex.navi.managers.settings.SettingsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The activity scope is only recorded here. The factory holds no instance and calls the module on
 * each get().
 */
@ScopeMetadata("com.brilabex.navi.di.utils.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ThemeManagersModule_ProvideLanguageManagerFactory implements Factory<LanguageManager> {
  private final ThemeManagersModule module;

  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public ThemeManagersModule_ProvideLanguageManagerFactory(ThemeManagersModule module,
      Provider<AppCompatActivity> activityProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public LanguageManager get() {
    // The activity provider is called before the settings provider because Java evaluates
    // arguments left to right.
    return provideLanguageManager(module, activityProvider.get(), settingsManagerProvider.get());
  }

  public static ThemeManagersModule_ProvideLanguageManagerFactory create(
      ThemeManagersModule module, Provider<AppCompatActivity> activityProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new ThemeManagersModule_ProvideLanguageManagerFactory(module, activityProvider, settingsManagerProvider);
  }

  public static LanguageManager provideLanguageManager(ThemeManagersModule instance,
      AppCompatActivity activity, SettingsManager settingsManager) {
    // A null from the module raises a NullPointerException rather than reaching the injection
    // site.
    return Preconditions.checkNotNullFromProvides(instance.provideLanguageManager(activity, settingsManager));
  }
}
