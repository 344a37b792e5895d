/*
 * Assembles AuthLibrary from a Context, an OkHttpClient, an AuthStorage and an InfoManager.
 * QualifierMetadata lists ForApplication and javax.inject.Named, so at least some of these
 * dependencies come from qualified bindings rather than default ones. get resolves all four
 * providers on each call and builds a new AuthLibrary through newInstance, with no caching here.
 */
package com.brilabex.navi.managers.auth.authlib;

import android.content.Context;

import com.brilabex.navi.managers.info.InfoManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata({
    "com.brilabex.navi.di.utils.ForApplication",
    "javax.inject.Named"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthLibrary_Factory implements Factory<AuthLibrary> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<AuthStorage> authStorageProvider;

  private final Provider<InfoManager> infoManagerProvider;

  public AuthLibrary_Factory(Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider, Provider<AuthStorage> authStorageProvider,
      Provider<InfoManager> infoManagerProvider) {
    this.contextProvider = contextProvider;
    this.httpClientProvider = httpClientProvider;
    this.authStorageProvider = authStorageProvider;
    this.infoManagerProvider = infoManagerProvider;
  }

  @Override
  public AuthLibrary get() {
    // The providers are read in constructor parameter order. A failure in any of them propagates
    // before AuthLibrary is constructed.
    return newInstance(contextProvider.get(), httpClientProvider.get(), authStorageProvider.get(), infoManagerProvider.get());
  }

  public static AuthLibrary_Factory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider, Provider<AuthStorage> authStorageProvider,
      Provider<InfoManager> infoManagerProvider) {
    return new AuthLibrary_Factory(contextProvider, httpClientProvider, authStorageProvider, infoManagerProvider);
  }

  // This is the direct construction path for callers that already hold all four dependencies.
  public static AuthLibrary newInstance(Context context, OkHttpClient httpClient,
      AuthStorage authStorage, InfoManager infoManager) {
    return new AuthLibrary(context, httpClient, authStorage, infoManager);
  }
}
