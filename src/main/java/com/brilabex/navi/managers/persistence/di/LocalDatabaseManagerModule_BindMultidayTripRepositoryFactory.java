/*
 * Exposes MultidayTripRepositoryImpl as the MultidayTripRepository interface. get() resolves the
 * implementation from its provider and passes it, with the stored LocalDatabaseManagerModule, to
 * bindMultidayTripRepository. That method calls the module's method of the same name and rejects a
 * null return. This factory never constructs the repository itself; it relies on the provider for
 * construction and on the module for the interface type.
 */
package com.brilabex.navi.managers.persistence.di;

import com.brilabex.navi.multiday.trip.MultidayTripRepository;
import com.brilabex.navi.multiday.trip.MultidayTripRepositoryImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LocalDatabaseManagerModule_BindMultidayTripRepositoryFactory implements Factory<MultidayTripRepository> {
  private final LocalDatabaseManagerModule module;

  /**
   * Supplies the concrete repository; how it is built is decided by whoever supplies this
   * provider.
   */
  private final Provider<MultidayTripRepositoryImpl> multidayTripRepositoryProvider;

  public LocalDatabaseManagerModule_BindMultidayTripRepositoryFactory(
      LocalDatabaseManagerModule module,
      Provider<MultidayTripRepositoryImpl> multidayTripRepositoryProvider) {
    this.module = module;
    this.multidayTripRepositoryProvider = multidayTripRepositoryProvider;
  }

  @Override
  public MultidayTripRepository get() {
    // The implementation is resolved before the module method runs, so the module only ever
    // receives a ready object.
    return bindMultidayTripRepository(module, multidayTripRepositoryProvider.get());
  }

  public static LocalDatabaseManagerModule_BindMultidayTripRepositoryFactory create(
      LocalDatabaseManagerModule module,
      Provider<MultidayTripRepositoryImpl> multidayTripRepositoryProvider) {
    return new LocalDatabaseManagerModule_BindMultidayTripRepositoryFactory(module, multidayTripRepositoryProvider);
  }

  public static MultidayTripRepository bindMultidayTripRepository(
      LocalDatabaseManagerModule instance, MultidayTripRepositoryImpl multidayTripRepository) {
    // The module's result passes through unchanged unless it is null, which throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.bindMultidayTripRepository(multidayTripRepository));
  }
}
