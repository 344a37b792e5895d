/*
 * Supplies SharedPreferences by calling sharedPreferences on the companion of
 * SettingsManagerModule with a Context. The function lives on the companion, so the factory stores
 * no module instance, only the context provider. The scope metadata is empty, so nothing here
 * limits the result to one instance, and every get calls the companion function again.
 */
package com.brilabex.navi.managers.settings.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.brilabex.navi.di.utils.ForApplication")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsManagerModule_Companion_SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public SettingsManagerModule_Companion_SharedPreferencesFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return sharedPreferences(contextProvider.get());
  }

  public static SettingsManagerModule_Companion_SharedPreferencesFactory create(
      Provider<Context> contextProvider) {
    return new SettingsManagerModule_Companion_SharedPreferencesFactory(contextProvider);
  }

  public static SharedPreferences sharedPreferences(Context context) {
    // A null return from the companion function is turned into a NullPointerException here, so it
    // never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(SettingsManagerModule.Companion.sharedPreferences(context));
  }
}
