/*
 * Builds PlacesManagerImpl over a LocalDatabaseManager. The provider is stored at construction and
 * resolved on each get(), and the result goes straight to newInstance and the constructor. No
 * instance is kept, so two get() calls give two managers, sharing a database manager only if the
 * provider returns the same one.
 */
package com.brilabex.navi.managers.persistence;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PlacesManagerImpl_Factory implements Factory<PlacesManagerImpl> {
  private final Provider<LocalDatabaseManager> localDatabaseManagerProvider;

  public PlacesManagerImpl_Factory(Provider<LocalDatabaseManager> localDatabaseManagerProvider) {
    this.localDatabaseManagerProvider = localDatabaseManagerProvider;
  }

  @Override
  public PlacesManagerImpl get() {
    // The provider is consulted at call time, not at construction, so it may change what it
    // returns between calls.
    return newInstance(localDatabaseManagerProvider.get());
  }

  public static PlacesManagerImpl_Factory create(
      Provider<LocalDatabaseManager> localDatabaseManagerProvider) {
    return new PlacesManagerImpl_Factory(localDatabaseManagerProvider);
  }

  public static PlacesManagerImpl newInstance(LocalDatabaseManager localDatabaseManager) {
    return new PlacesManagerImpl(localDatabaseManager);
  }
}
