/*
 * Provides AuthManager by reading an AuthLibrary from its provider and passing it to the
 * AuthManager constructor. ScopeMetadata names javax.inject.Singleton, but this factory does no
 * caching and builds a new AuthManager on every get. Keeping one instance depends on how the
 * component wraps this factory.
 */
package com.brilabex.navi.managers.auth;

import com.brilabex.navi.managers.auth.authlib.AuthLibrary;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthManager_Factory implements Factory<AuthManager> {
  private final Provider<AuthLibrary> authLibraryProvider;

  public AuthManager_Factory(Provider<AuthLibrary> authLibraryProvider) {
    this.authLibraryProvider = authLibraryProvider;
  }

  @Override
  public AuthManager get() {
    return newInstance(authLibraryProvider.get());
  }

  public static AuthManager_Factory create(Provider<AuthLibrary> authLibraryProvider) {
    return new AuthManager_Factory(authLibraryProvider);
  }

  // Bypasses the provider when an AuthLibrary is already at hand.
  public static AuthManager newInstance(AuthLibrary authLibrary) {
    return new AuthManager(authLibrary);
  }
}
