/*
 * Maps LocalDatabaseManagerImpl to the LocalDatabaseManager interface. get() resolves the
 * implementation from its provider and passes it, with the stored LocalDatabaseManagerModule, to
 * provideLocalDatabaseManager. That method asks the module for the interface-typed result and
 * rejects null. Manager factories depend on the LocalDatabaseManager interface, so they all reach
 * the database through this binding rather than the implementation type.
 */
package com.brilabex.navi.managers.persistence.di;

import com.brilabex.navi.managers.persistence.LocalDatabaseManager;
import com.brilabex.navi.managers.persistence.LocalDatabaseManagerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LocalDatabaseManagerModule_ProvideLocalDatabaseManagerFactory implements Factory<LocalDatabaseManager> {
  private final LocalDatabaseManagerModule module;

  /**
   * Supplies the concrete manager, which in turn needs a PlacesDatabase from its own provider.
   */
  private final Provider<LocalDatabaseManagerImpl> localDatabaseManagerProvider;

  public LocalDatabaseManagerModule_ProvideLocalDatabaseManagerFactory(
      LocalDatabaseManagerModule module,
      Provider<LocalDatabaseManagerImpl> localDatabaseManagerProvider) {
    this.module = module;
    this.localDatabaseManagerProvider = localDatabaseManagerProvider;
  }

  @Override
  public LocalDatabaseManager get() {
    // The implementation is fully built before the module sees it.
    return provideLocalDatabaseManager(module, localDatabaseManagerProvider.get());
  }

  public static LocalDatabaseManagerModule_ProvideLocalDatabaseManagerFactory create(
      LocalDatabaseManagerModule module,
      Provider<LocalDatabaseManagerImpl> localDatabaseManagerProvider) {
    return new LocalDatabaseManagerModule_ProvideLocalDatabaseManagerFactory(module, localDatabaseManagerProvider);
  }

  public static LocalDatabaseManager provideLocalDatabaseManager(LocalDatabaseManagerModule instance,
      LocalDatabaseManagerImpl localDatabaseManager) {
    // A null from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalDatabaseManager(localDatabaseManager));
  }
}
