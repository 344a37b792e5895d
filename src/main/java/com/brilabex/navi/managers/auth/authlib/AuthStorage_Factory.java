/*
 * Builds AuthStorage around a SharedPreferences instance taken from its provider on each get. The
 * Named qualifier in QualifierMetadata ties the preferences to a specific named binding, so
 * changing that binding changes which preferences AuthStorage receives.
 */
package com.brilabex.navi.managers.auth.authlib;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthStorage_Factory implements Factory<AuthStorage> {
  private final Provider<SharedPreferences> preferencesProvider;

  public AuthStorage_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AuthStorage get() {
    return newInstance(preferencesProvider.get());
  }

  public static AuthStorage_Factory create(Provider<SharedPreferences> preferencesProvider) {
    return new AuthStorage_Factory(preferencesProvider);
  }

  // Wraps whatever preferences are passed in, with no check made here.
  public static AuthStorage newInstance(SharedPreferences preferences) {
    return new AuthStorage(preferences);
  }
}
