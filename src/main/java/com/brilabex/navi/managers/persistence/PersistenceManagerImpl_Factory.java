/*
 * Creates PersistenceManagerImpl on top of a SharedPreferences instance. The provider given to
 * create is stored and resolved only inside get(), which passes the preferences to newInstance.
 * newInstance calls the constructor directly and can be used alone when preferences are already
 * available. Each get() builds a new object.
 */
package com.brilabex.navi.managers.persistence;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class PersistenceManagerImpl_Factory implements Factory<PersistenceManagerImpl> {
  /**
   * The Named entry in QualifierMetadata records that this dependency is looked up under a
   * javax.inject.Named qualifier.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PersistenceManagerImpl_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PersistenceManagerImpl get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static PersistenceManagerImpl_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PersistenceManagerImpl_Factory(sharedPreferencesProvider);
  }

  public static PersistenceManagerImpl newInstance(SharedPreferences sharedPreferences) {
    return new PersistenceManagerImpl(sharedPreferences);
  }
}
