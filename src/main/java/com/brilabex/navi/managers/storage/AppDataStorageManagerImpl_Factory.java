/*
 * Builds AppDataStorageManagerImpl objects by taking a Context and a PersistenceManager from their
 * providers and passing them to the constructor. The instance get() path and the static
 * newInstance path share the same construction, so callers that already hold plain values can skip
 * the providers. The factory keeps no created object, and each get() call yields a new one.
 */
package com.brilabex.navi.managers.storage;

import android.content.Context;

import com.brilabex.navi.managers.persistence.PersistenceManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is only recorded here as metadata. Nothing in this class caches, so any reuse
 * must come from whatever wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.brilabex.navi.di.utils.ForApplication")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppDataStorageManagerImpl_Factory implements Factory<AppDataStorageManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  public AppDataStorageManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    this.contextProvider = contextProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  @Override
  public AppDataStorageManagerImpl get() {
    // Java evaluates arguments left to right, so the Context provider is asked before the
    // PersistenceManager provider.
    return newInstance(contextProvider.get(), persistenceManagerProvider.get());
  }

  public static AppDataStorageManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new AppDataStorageManagerImpl_Factory(contextProvider, persistenceManagerProvider);
  }

  public static AppDataStorageManagerImpl newInstance(Context context,
      PersistenceManager persistenceManager) {
    return new AppDataStorageManagerImpl(context, persistenceManager);
  }
}
