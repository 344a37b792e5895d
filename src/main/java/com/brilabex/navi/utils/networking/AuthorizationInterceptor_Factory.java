/*
 * Creates AuthorizationInterceptor from an AuthManager provider and a BrilabexLogger provider: get
 * resolves both and hands them to newInstance. The scope metadata marks the type as
 * Singleton-scoped. The single shared instance is kept outside this class, since get itself always
 * constructs a new interceptor.
 */
package com.brilabex.navi.utils.networking;

import com.brilabex.navi.managers.auth.AuthManager;
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger;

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
public final class AuthorizationInterceptor_Factory implements Factory<AuthorizationInterceptor> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<BrilabexLogger> loggerProvider;

  public AuthorizationInterceptor_Factory(Provider<AuthManager> authManagerProvider,
      Provider<BrilabexLogger> loggerProvider) {
    this.authManagerProvider = authManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public AuthorizationInterceptor get() {
    // The auth manager is resolved before the logger, matching the constructor's parameter order.
    return newInstance(authManagerProvider.get(), loggerProvider.get());
  }

  public static AuthorizationInterceptor_Factory create(Provider<AuthManager> authManagerProvider,
      Provider<BrilabexLogger> loggerProvider) {
    return new AuthorizationInterceptor_Factory(authManagerProvider, loggerProvider);
  }

  public static AuthorizationInterceptor newInstance(AuthManager authManager,
      BrilabexLogger logger) {
    return new AuthorizationInterceptor(authManager, logger);
  }
}
