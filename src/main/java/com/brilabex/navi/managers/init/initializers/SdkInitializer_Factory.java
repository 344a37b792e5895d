/*
 * Creates SdkInitializer objects for Dagger from an application context, an app data storage
 * manager, a logger and a persistence manager, each drawn from a stored provider when get() is
 * called and passed on through newInstance. The qualifier metadata records that the Context
 * dependency is the one bound under ForApplication, so the initializer receives that specific
 * Context binding rather than any other. Nothing is cached: every get() resolves all four
 * providers and returns a new SdkInitializer.
 */
package com.brilabex.navi.managers.init.initializers;

import android.content.Context;

import com.brilabex.navi.managers.persistence.PersistenceManager;
import com.brilabex.navi.managers.storage.AppDataStorageManager;
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.brilabex.navi.di.utils.ForApplication")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SdkInitializer_Factory implements Factory<SdkInitializer> {
  // Must supply the Context qualified with ForApplication; an unqualified Context binding does not
  // satisfy this dependency.
  private final Provider<Context> appContextProvider;

  private final Provider<AppDataStorageManager> appDataStorageManagerProvider;

  private final Provider<BrilabexLogger> loggerProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  public SdkInitializer_Factory(Provider<Context> appContextProvider,
      Provider<AppDataStorageManager> appDataStorageManagerProvider,
      Provider<BrilabexLogger> loggerProvider, Provider<PersistenceManager> persistenceManagerProvider) {
    this.appContextProvider = appContextProvider;
    this.appDataStorageManagerProvider = appDataStorageManagerProvider;
    this.loggerProvider = loggerProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  @Override
  public SdkInitializer get() {
    // Arguments follow the constructor order: context, storage manager, logger, persistence
    // manager.
    return newInstance(appContextProvider.get(), appDataStorageManagerProvider.get(), loggerProvider.get(), persistenceManagerProvider.get());
  }

  public static SdkInitializer_Factory create(Provider<Context> appContextProvider,
      Provider<AppDataStorageManager> appDataStorageManagerProvider,
      Provider<BrilabexLogger> loggerProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new SdkInitializer_Factory(appContextProvider, appDataStorageManagerProvider, loggerProvider, persistenceManagerProvider);
  }

  public static SdkInitializer newInstance(Context appContext,
      AppDataStorageManager appDataStorageManager, BrilabexLogger logger,
      PersistenceManager persistenceManager) {
    return new SdkInitializer(appContext, appDataStorageManager, logger, persistenceManager);
  }
}
