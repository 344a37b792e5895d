/*
 * Builds FavoritesInitializer objects for Dagger: the constructor or create() stores three
 * providers, and each get() pulls one persistence manager, one local database manager and one
 * resources manager from them, then hands them to newInstance, which calls the
 * FavoritesInitializer constructor. No instance is cached here, so every get() yields a fresh
 * FavoritesInitializer.
 */
package com.brilabex.navi.managers.init.initializers;

import com.brilabex.navi.managers.persistence.LocalDatabaseManager;
import com.brilabex.navi.managers.persistence.PersistenceManager;
import com.brilabex.navi.managers.resources.ResourcesManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty scope and qualifier metadata mark this binding as unscoped and its dependencies as
 * unqualified.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FavoritesInitializer_Factory implements Factory<FavoritesInitializer> {
  private final Provider<PersistenceManager> persistenceManagerProvider;

  private final Provider<LocalDatabaseManager> localDatabaseManagerProvider;

  private final Provider<ResourcesManager> resourcesManagerProvider;

  public FavoritesInitializer_Factory(Provider<PersistenceManager> persistenceManagerProvider,
      Provider<LocalDatabaseManager> localDatabaseManagerProvider,
      Provider<ResourcesManager> resourcesManagerProvider) {
    this.persistenceManagerProvider = persistenceManagerProvider;
    this.localDatabaseManagerProvider = localDatabaseManagerProvider;
    this.resourcesManagerProvider = resourcesManagerProvider;
  }

  @Override
  public FavoritesInitializer get() {
    // Providers are queried left to right in constructor-parameter order, so any side effects of
    // creating the dependencies happen in that order.
    return newInstance(persistenceManagerProvider.get(), localDatabaseManagerProvider.get(), resourcesManagerProvider.get());
  }

  public static FavoritesInitializer_Factory create(
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<LocalDatabaseManager> localDatabaseManagerProvider,
      Provider<ResourcesManager> resourcesManagerProvider) {
    return new FavoritesInitializer_Factory(persistenceManagerProvider, localDatabaseManagerProvider, resourcesManagerProvider);
  }

  // Lets callers that already hold the three dependencies build an initializer without going
  // through providers.
  public static FavoritesInitializer newInstance(PersistenceManager persistenceManager,
      LocalDatabaseManager localDatabaseManager, ResourcesManager resourcesManager) {
    return new FavoritesInitializer(persistenceManager, localDatabaseManager, resourcesManager);
  }
}
