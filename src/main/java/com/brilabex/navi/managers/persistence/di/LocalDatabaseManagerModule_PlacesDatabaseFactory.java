/*
 * Obtains the PlacesDatabase from LocalDatabaseManagerModule.placesDatabase using a Context. The
 * module and Context provider are stored at construction. Each get() fetches a Context and calls
 * the static placesDatabase, which asks the module and rejects a null result. Other factories that
 * need a PlacesDatabase take it through a Provider.
 */
package com.brilabex.navi.managers.persistence.di;

import android.content.Context;

import com.brilabex.navi.persistence.data.PlacesDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.brilabex.navi.di.utils.ForApplication")
@DaggerGenerated
public final class LocalDatabaseManagerModule_PlacesDatabaseFactory implements Factory<PlacesDatabase> {
  private final LocalDatabaseManagerModule module;

  private final Provider<Context> contextProvider;

  public LocalDatabaseManagerModule_PlacesDatabaseFactory(LocalDatabaseManagerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlacesDatabase get() {
    // The module method runs on every call; this class keeps nothing between calls.
    return placesDatabase(module, contextProvider.get());
  }

  public static LocalDatabaseManagerModule_PlacesDatabaseFactory create(
      LocalDatabaseManagerModule module, Provider<Context> contextProvider) {
    return new LocalDatabaseManagerModule_PlacesDatabaseFactory(module, contextProvider);
  }

  public static PlacesDatabase placesDatabase(LocalDatabaseManagerModule instance,
      Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null database.
    return Preconditions.checkNotNullFromProvides(instance.placesDatabase(context));
  }
}
