/*
 * Maps PersistenceManagerImpl to the PersistenceManager interface. get() resolves the
 * implementation from its provider and passes it, with the stored PersistenceManagerModule, to
 * providePersistenceManager. That method calls the module and rejects a null return. The
 * implementation is built from SharedPreferences, so the chain runs from Context to preferences to
 * implementation to this interface.
 */
package com.brilabex.navi.managers.persistence.di;

import com.brilabex.navi.managers.persistence.PersistenceManager;
import com.brilabex.navi.managers.persistence.PersistenceManagerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PersistenceManagerModule_ProvidePersistenceManagerFactory implements Factory<PersistenceManager> {
  private final PersistenceManagerModule module;

  /**
   * Supplies the concrete manager; this factory only converts it to the interface type through the
   * module.
   */
  private final Provider<PersistenceManagerImpl> persistenceManagerImplProvider;

  public PersistenceManagerModule_ProvidePersistenceManagerFactory(
      PersistenceManagerModule module,
      Provider<PersistenceManagerImpl> persistenceManagerImplProvider) {
    this.module = module;
    this.persistenceManagerImplProvider = persistenceManagerImplProvider;
  }

  @Override
  public PersistenceManager get() {
    // Every call resolves the provider again, so any single-instance behaviour must come from
    // outside this class.
    return providePersistenceManager(module, persistenceManagerImplProvider.get());
  }

  public static PersistenceManagerModule_ProvidePersistenceManagerFactory create(
      PersistenceManagerModule module,
      Provider<PersistenceManagerImpl> persistenceManagerImplProvider) {
    return new PersistenceManagerModule_ProvidePersistenceManagerFactory(module, persistenceManagerImplProvider);
  }

  public static PersistenceManager providePersistenceManager(PersistenceManagerModule instance,
      PersistenceManagerImpl persistenceManagerImpl) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePersistenceManager(persistenceManagerImpl));
  }
}
