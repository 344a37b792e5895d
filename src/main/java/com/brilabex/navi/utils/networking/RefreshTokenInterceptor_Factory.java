/*
 * Creates RefreshTokenInterceptor from three providers: auth manager, application coroutine scope
 * and logger. get resolves them in that order and delegates to newInstance. The Singleton scope
 * metadata means the shared instance is cached by the surrounding component. This factory keeps no
 * instance and builds a new one on every get.
 */
package com.brilabex.navi.utils.networking;

import com.brilabex.navi.managers.auth.AuthManager;
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger;
import com.brilabex.navi.utils.coroutine.AppCoroutineScope;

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
public final class RefreshTokenInterceptor_Factory implements Factory<RefreshTokenInterceptor> {
  private final Provider<AuthManager> authManagerProvider;

  // The coroutine scope is resolved and passed through unchanged, so the interceptor receives
  // whatever AppCoroutineScope the graph binds.
  private final Provider<AppCoroutineScope> appCoroutineScopeProvider;

  private final Provider<BrilabexLogger> loggerProvider;

  public RefreshTokenInterceptor_Factory(Provider<AuthManager> authManagerProvider,
      Provider<AppCoroutineScope> appCoroutineScopeProvider, Provider<BrilabexLogger> loggerProvider) {
    this.authManagerProvider = authManagerProvider;
    this.appCoroutineScopeProvider = appCoroutineScopeProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public RefreshTokenInterceptor get() {
    // Each call asks all three providers again; only the scoping around this factory prevents
    // several interceptors from existing.
    return newInstance(authManagerProvider.get(), appCoroutineScopeProvider.get(), loggerProvider.get());
  }

  public static RefreshTokenInterceptor_Factory create(Provider<AuthManager> authManagerProvider,
      Provider<AppCoroutineScope> appCoroutineScopeProvider, Provider<BrilabexLogger> loggerProvider) {
    return new RefreshTokenInterceptor_Factory(authManagerProvider, appCoroutineScopeProvider, loggerProvider);
  }

  public static RefreshTokenInterceptor newInstance(AuthManager authManager,
      AppCoroutineScope appCoroutineScope, BrilabexLogger logger) {
    return new RefreshTokenInterceptor(authManager, appCoroutineScope, logger);
  }
}
