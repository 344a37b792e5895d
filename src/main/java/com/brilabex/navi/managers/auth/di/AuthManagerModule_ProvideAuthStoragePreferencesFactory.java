/*
 * Supplies the SharedPreferences used for auth storage by passing an application Context from
 * contextProvider to AuthManagerModule.provideAuthStoragePreferences. Callers either build the
 * factory with create and call get, or call the static provideAuthStoragePreferences directly with
 * a Context they already have.
 */
package com.brilabex.navi.managers.auth.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata({
    "javax.inject.Named",
    "com.brilabex.navi.di.utils.ForApplication"
})
@ScopeMetadata
public final class AuthManagerModule_ProvideAuthStoragePreferencesFactory implements Factory<SharedPreferences> {
  private final AuthManagerModule module;

  private final Provider<Context> contextProvider;

  public AuthManagerModule_ProvideAuthStoragePreferencesFactory(AuthManagerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is resolved again on every call and nothing is cached, so each get runs the
    // module method anew.
    return provideAuthStoragePreferences(module, contextProvider.get());
  }

  public static AuthManagerModule_ProvideAuthStoragePreferencesFactory create(AuthManagerModule module,
      Provider<Context> contextProvider) {
    return new AuthManagerModule_ProvideAuthStoragePreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideAuthStoragePreferences(AuthManagerModule instance,
      Context context) {
    // If the module method returns null, checkNotNullFromProvides throws here instead of passing
    // null on.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthStoragePreferences(context));
  }
}
