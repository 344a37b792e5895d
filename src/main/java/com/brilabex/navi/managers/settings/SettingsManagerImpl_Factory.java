/*
 * Builds SettingsManagerImpl from a Context and a SharedPreferences instance. get fetches both
 * from their providers on each call and hands them to newInstance, which is a plain constructor
 * call with no null checks. Callers that already hold both dependencies can call newInstance
 * directly and skip the providers.
 */
package com.brilabex.navi.managers.settings;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.brilabex.navi.di.utils.ForApplication")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsManagerImpl_Factory implements Factory<SettingsManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SettingsManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SettingsManagerImpl get() {
    // Both providers are read on every call, so each run of this method returns a new
    // SettingsManagerImpl.
    return newInstance(contextProvider.get(), sharedPreferencesProvider.get());
  }

  public static SettingsManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SettingsManagerImpl_Factory(contextProvider, sharedPreferencesProvider);
  }

  public static SettingsManagerImpl newInstance(Context context,
      SharedPreferences sharedPreferences) {
    return new SettingsManagerImpl(context, sharedPreferences);
  }
}
