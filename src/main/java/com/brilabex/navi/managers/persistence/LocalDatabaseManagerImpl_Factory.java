/*
 * Creates LocalDatabaseManagerImpl around a PlacesDatabase. The constructor stores the database
 * provider. get() resolves it and passes the result to newInstance, which calls the constructor.
 * The ScopeMetadata carries no scope name, and get() keeps no reference to its result, so every
 * call returns a fresh manager.
 */
package com.brilabex.navi.managers.persistence;

import com.brilabex.navi.persistence.data.PlacesDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocalDatabaseManagerImpl_Factory implements Factory<LocalDatabaseManagerImpl> {
  private final Provider<PlacesDatabase> placesDatabaseProvider;

  public LocalDatabaseManagerImpl_Factory(Provider<PlacesDatabase> placesDatabaseProvider) {
    this.placesDatabaseProvider = placesDatabaseProvider;
  }

  @Override
  public LocalDatabaseManagerImpl get() {
    return newInstance(placesDatabaseProvider.get());
  }

  public static LocalDatabaseManagerImpl_Factory create(
      Provider<PlacesDatabase> placesDatabaseProvider) {
    return new LocalDatabaseManagerImpl_Factory(placesDatabaseProvider);
  }

  public static LocalDatabaseManagerImpl newInstance(PlacesDatabase placesDatabase) {
    return new LocalDatabaseManagerImpl(placesDatabase);
  }
}
