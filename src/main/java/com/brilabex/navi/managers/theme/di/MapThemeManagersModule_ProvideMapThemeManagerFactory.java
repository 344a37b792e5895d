/*
 * Supplies the MapThemeManager binding for an activity-scoped graph by calling
 * MapThemeManagersModule.provideMapThemeManager with a MapActivity, a MapSkinManager, a
 * SettingsManager and an AutoTimeNightManager. get() resolves all four from their providers and
 * passes them, with the module, to the static provideMapThemeManager, which makes the module call
 * and rejects a null result. The create method only stores the providers, so no dependency is
 * resolved until get() is called.
 */
package com.brilabex.navi.managers.theme.di;

import androidx.appcompat.app.AutoTimeNightManager;

import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.navi.managers.theme.MapSkinManager;
import com.brilabex.navi.managers.theme.MapThemeManager;
import com.brilabex.navi.map.MapActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * ActivityScope is kept as metadata only. This factory builds a new manager on every get(), so
 * reuse of one manager per activity depends on a caching wrapper around it.
 */
@ScopeMetadata("com.brilabex.navi.di.utils.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MapThemeManagersModule_ProvideMapThemeManagerFactory implements Factory<MapThemeManager> {
  private final MapThemeManagersModule module;

  private final Provider<MapActivity> mapActivityProvider;

  private final Provider<MapSkinManager> mapSkinManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<AutoTimeNightManager> autoTimeNightManagerProvider;

  public MapThemeManagersModule_ProvideMapThemeManagerFactory(MapThemeManagersModule module,
      Provider<MapActivity> mapActivityProvider,
      Provider<MapSkinManager> mapSkinManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AutoTimeNightManager> autoTimeNightManagerProvider) {
    this.module = module;
    this.mapActivityProvider = mapActivityProvider;
    this.mapSkinManagerProvider = mapSkinManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.autoTimeNightManagerProvider = autoTimeNightManagerProvider;
  }

  @Override
  public MapThemeManager get() {
    // Dependencies are fetched in parameter order, activity first and AutoTimeNightManager last.
    // If any provider throws, the module is never called.
    return provideMapThemeManager(module, mapActivityProvider.get(), mapSkinManagerProvider.get(), settingsManagerProvider.get(), autoTimeNightManagerProvider.get());
  }

  public static MapThemeManagersModule_ProvideMapThemeManagerFactory create(
      MapThemeManagersModule module, Provider<MapActivity> mapActivityProvider,
      Provider<MapSkinManager> mapSkinManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AutoTimeNightManager> autoTimeNightManagerProvider) {
    return new MapThemeManagersModule_ProvideMapThemeManagerFactory(module, mapActivityProvider, mapSkinManagerProvider, settingsManagerProvider, autoTimeNightManagerProvider);
  }

  public static MapThemeManager provideMapThemeManager(MapThemeManagersModule instance,
      MapActivity mapActivity, MapSkinManager mapSkinManager, SettingsManager settingsManager,
      AutoTimeNightManager autoTimeNightManager) {
    // Throws a NullPointerException when the module returns null, so consumers can rely on a
    // non-null MapThemeManager.
    return Preconditions.checkNotNullFromProvides(instance.provideMapThemeManager(mapActivity, mapSkinManager, settingsManager, autoTimeNightManager));
  }
}
