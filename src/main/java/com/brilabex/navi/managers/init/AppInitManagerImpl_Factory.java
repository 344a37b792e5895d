/*
 * Creates AppInitManagerImpl from nine dependencies and splits them by how eagerly they are
 * resolved. The SDK initializer, settings, persistence, logger, dispatcher provider and
 * AutoTimeNightManager are fetched right away in get(). The map, favorites and managers
 * initializers are wrapped in Lazy handles and built only when AppInitManagerImpl first calls
 * get() on them. With this split, the init manager decides when, or whether, those three
 * initializers are created.
 */
package com.brilabex.navi.managers.init;

import androidx.appcompat.app.AutoTimeNightManager;

import com.brilabex.navi.managers.init.initializers.FavoritesInitializer;
import com.brilabex.navi.managers.init.initializers.ManagersInitializer;
import com.brilabex.navi.managers.init.initializers.MapInitializer;
import com.brilabex.navi.managers.init.initializers.SdkInitializer;
import com.brilabex.navi.managers.persistence.PersistenceManager;
import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger;
import com.brilabex.navi.utils.coroutine.DispatcherProvider;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppInitManagerImpl_Factory implements Factory<AppInitManagerImpl> {
  /**
   * Resolved eagerly in get(), unlike the next three initializer providers.
   */
  private final Provider<SdkInitializer> sdkInitializerProvider;

  /**
   * This provider and the two after it are never called directly here. They are wrapped in
   * DoubleCheck.lazy on each get().
   */
  private final Provider<MapInitializer> mapInitializerProvider;

  private final Provider<FavoritesInitializer> favoritesInitializerProvider;

  private final Provider<ManagersInitializer> managersInitializerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  private final Provider<BrilabexLogger> loggerProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<AutoTimeNightManager> autoTimeNightManagerProvider;

  public AppInitManagerImpl_Factory(Provider<SdkInitializer> sdkInitializerProvider,
      Provider<MapInitializer> mapInitializerProvider,
      Provider<FavoritesInitializer> favoritesInitializerProvider,
      Provider<ManagersInitializer> managersInitializerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<PersistenceManager> persistenceManagerProvider, Provider<BrilabexLogger> loggerProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<AutoTimeNightManager> autoTimeNightManagerProvider) {
    this.sdkInitializerProvider = sdkInitializerProvider;
    this.mapInitializerProvider = mapInitializerProvider;
    this.favoritesInitializerProvider = favoritesInitializerProvider;
    this.managersInitializerProvider = managersInitializerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
    this.loggerProvider = loggerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.autoTimeNightManagerProvider = autoTimeNightManagerProvider;
  }

  @Override
  public AppInitManagerImpl get() {
    // DoubleCheck.lazy wraps each provider so that the first Lazy.get() resolves it and later
    // calls return that same object, with locking across threads. A new Lazy is created on every
    // factory get(), so two AppInitManagerImpl instances share memoized initializers only if the
    // underlying providers return shared objects.
    return newInstance(sdkInitializerProvider.get(), DoubleCheck.lazy(mapInitializerProvider), DoubleCheck.lazy(favoritesInitializerProvider), DoubleCheck.lazy(managersInitializerProvider), settingsManagerProvider.get(), persistenceManagerProvider.get(), loggerProvider.get(), dispatcherProvider.get(), autoTimeNightManagerProvider.get());
  }

  public static AppInitManagerImpl_Factory create(Provider<SdkInitializer> sdkInitializerProvider,
      Provider<MapInitializer> mapInitializerProvider,
      Provider<FavoritesInitializer> favoritesInitializerProvider,
      Provider<ManagersInitializer> managersInitializerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<PersistenceManager> persistenceManagerProvider, Provider<BrilabexLogger> loggerProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<AutoTimeNightManager> autoTimeNightManagerProvider) {
    // Only stores the providers. None of them is called until get().
    return new AppInitManagerImpl_Factory(sdkInitializerProvider, mapInitializerProvider, favoritesInitializerProvider, managersInitializerProvider, settingsManagerProvider, persistenceManagerProvider, loggerProvider, dispatcherProvider, autoTimeNightManagerProvider);
  }

  /**
   * The three deferred initializers must be passed as Lazy values, so a caller constructing
   * directly supplies its own Lazy wrappers. The remaining six arguments are plain,
   * already-resolved objects.
   */
  public static AppInitManagerImpl newInstance(SdkInitializer sdkInitializer,
      Lazy<MapInitializer> mapInitializer, Lazy<FavoritesInitializer> favoritesInitializer,
      Lazy<ManagersInitializer> managersInitializer, SettingsManager settingsManager,
      PersistenceManager persistenceManager, BrilabexLogger logger,
      DispatcherProvider dispatcherProvider, AutoTimeNightManager autoTimeNightManager) {
    return new AppInitManagerImpl(sdkInitializer, mapInitializer, favoritesInitializer, managersInitializer, settingsManager, persistenceManager, logger, dispatcherProvider, autoTimeNightManager);
  }
}
