/*
 * Builds RecentsManagerImpl over a LocalDatabaseManager. get() resolves the stored
 * databaseManagerProvider and passes the result to newInstance, which calls the constructor
 * directly. The factory holds no instance of its own, so each call yields a new manager wired to
 * whatever the provider supplies.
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
public final class RecentsManagerImpl_Factory implements Factory<RecentsManagerImpl> {
  private final Provider<LocalDatabaseManager> databaseManagerProvider;

  public RecentsManagerImpl_Factory(Provider<LocalDatabaseManager> databaseManagerProvider) {
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public RecentsManagerImpl get() {
    // Any exception from the provider propagates unchanged, and no manager is created.
    return newInstance(databaseManagerProvider.get());
  }

  public static RecentsManagerImpl_Factory create(
      Provider<LocalDatabaseManager> databaseManagerProvider) {
    return new RecentsManagerImpl_Factory(databaseManagerProvider);
  }

  public static RecentsManagerImpl newInstance(LocalDatabaseManager databaseManager) {
    return new RecentsManagerImpl(databaseManager);
  }
}
