/*
 * Constructs FavoritesManagerImpl from a CountryNameFormatter and a LocalDatabaseManager, keeping
 * one provider for each. get() resolves both and hands them to newInstance, which invokes the
 * constructor with the same parameter order. Nothing is cached here, so each get() produces a
 * separate FavoritesManagerImpl holding whatever instances the providers return at that moment.
 */
package com.brilabex.navi.managers.persistence;

import com.brilabex.navi.utils.CountryNameFormatter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FavoritesManagerImpl_Factory implements Factory<FavoritesManagerImpl> {
  private final Provider<CountryNameFormatter> countryNameFormatterProvider;

  private final Provider<LocalDatabaseManager> localDatabaseManagerProvider;

  public FavoritesManagerImpl_Factory(
      Provider<CountryNameFormatter> countryNameFormatterProvider,
      Provider<LocalDatabaseManager> localDatabaseManagerProvider) {
    this.countryNameFormatterProvider = countryNameFormatterProvider;
    this.localDatabaseManagerProvider = localDatabaseManagerProvider;
  }

  @Override
  public FavoritesManagerImpl get() {
    // The formatter is fetched before the database manager because arguments are evaluated left to
    // right.
    return newInstance(countryNameFormatterProvider.get(), localDatabaseManagerProvider.get());
  }

  public static FavoritesManagerImpl_Factory create(
      Provider<CountryNameFormatter> countryNameFormatterProvider,
      Provider<LocalDatabaseManager> localDatabaseManagerProvider) {
    return new FavoritesManagerImpl_Factory(countryNameFormatterProvider, localDatabaseManagerProvider);
  }

  public static FavoritesManagerImpl newInstance(CountryNameFormatter countryNameFormatter,
      LocalDatabaseManager localDatabaseManager) {
    return new FavoritesManagerImpl(countryNameFormatter, localDatabaseManager);
  }
}
