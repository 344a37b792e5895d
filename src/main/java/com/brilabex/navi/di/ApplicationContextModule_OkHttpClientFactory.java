/*
 * Dagger factory for the OkHttpClient, bound under both a Named qualifier and ForApplication, with
 * Singleton scope recorded in its metadata. get resolves the Context from its provider and passes
 * it, with the stored module, to the static okHttpClient method. That method builds the client
 * through the module and throws if the module returns null.
 */
package com.brilabex.navi.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "javax.inject.Named",
    "com.brilabex.navi.di.utils.ForApplication"
})
@DaggerGenerated
public final class ApplicationContextModule_OkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApplicationContextModule module;

  private final Provider<Context> contextProvider;

  public ApplicationContextModule_OkHttpClientFactory(ApplicationContextModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // This class keeps no client, so calling get twice asks the module twice.
    return okHttpClient(module, contextProvider.get());
  }

  public static ApplicationContextModule_OkHttpClientFactory create(ApplicationContextModule module,
      Provider<Context> contextProvider) {
    return new ApplicationContextModule_OkHttpClientFactory(module, contextProvider);
  }

  // Static form that takes the module and Context as arguments.
  public static OkHttpClient okHttpClient(ApplicationContextModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.okHttpClient(context));
  }
}
