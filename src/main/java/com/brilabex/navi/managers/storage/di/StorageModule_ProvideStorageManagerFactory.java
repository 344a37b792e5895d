/*
 * Supplies StorageManager by calling StorageModule.provideStorageManager with an
 * AppDataStorageManager and a logger taken from providers. Control runs from get(), which resolves
 * both dependencies, through the static provideStorageManager, which forwards them to the module
 * and checks the result for null. The static create and provideStorageManager methods let callers
 * either build a reusable factory or call the module directly with values they already hold.
 */
package com.brilabex.navi.managers.storage.di;

import com.brilabex.navi.managers.storage.AppDataStorageManager;
import com.brilabex.navi.managers.storage.StorageManager;
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton is recorded only as metadata, and get() itself makes a fresh module call every time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StorageModule_ProvideStorageManagerFactory implements Factory<StorageManager> {
  private final StorageModule module;

  private final Provider<AppDataStorageManager> appDataStorageManagerProvider;

  private final Provider<BrilabexLogger> loggerProvider;

  public StorageModule_ProvideStorageManagerFactory(StorageModule module,
      Provider<AppDataStorageManager> appDataStorageManagerProvider,
      Provider<BrilabexLogger> loggerProvider) {
    this.module = module;
    this.appDataStorageManagerProvider = appDataStorageManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public StorageManager get() {
    // The app-data manager provider is queried before the logger provider, following Java's
    // left-to-right argument order.
    return provideStorageManager(module, appDataStorageManagerProvider.get(), loggerProvider.get());
  }

  public static StorageModule_ProvideStorageManagerFactory create(StorageModule module,
      Provider<AppDataStorageManager> appDataStorageManagerProvider,
      Provider<BrilabexLogger> loggerProvider) {
    return new StorageModule_ProvideStorageManagerFactory(module, appDataStorageManagerProvider, loggerProvider);
  }

  public static StorageManager provideStorageManager(StorageModule instance,
      AppDataStorageManager appDataStorageManager, BrilabexLogger logger) {
    return Preconditions.checkNotNullFromProvides(instance.provideStorageManager(appDataStorageManager, logger));
  }
}
