/*
 * Builds TesterApiHttpClient instances for Dagger from three injected providers: a context, the
 * Firebase options and an HTTPS connection factory. The providers are stored once at construction,
 * and each call to get() reads all three and passes the values to newInstance, which calls the
 * client's constructor.
 */
package com.google.firebase.appdistribution.impl;

import android.content.Context;

import com.google.firebase.FirebaseOptions;
import com.google.firebase.appdistribution.impl.dagger.internal.DaggerGenerated;
import com.google.firebase.appdistribution.impl.dagger.internal.Factory;
import com.google.firebase.appdistribution.impl.dagger.internal.QualifierMetadata;
import com.google.firebase.appdistribution.impl.dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TesterApiHttpClient_Factory implements Factory<TesterApiHttpClient> {
  // Providers are read lazily, only inside get(), so nothing is resolved when this factory is
  // created.
  private final Provider<Context> applicationContextProvider;

  private final Provider<FirebaseOptions> firebaseOptionsProvider;

  private final Provider<HttpsUrlConnectionFactory> httpsUrlConnectionFactoryProvider;

  public TesterApiHttpClient_Factory(Provider<Context> applicationContextProvider,
      Provider<FirebaseOptions> firebaseOptionsProvider,
      Provider<HttpsUrlConnectionFactory> httpsUrlConnectionFactoryProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.firebaseOptionsProvider = firebaseOptionsProvider;
    this.httpsUrlConnectionFactoryProvider = httpsUrlConnectionFactoryProvider;
  }

  @Override
  public TesterApiHttpClient get() {
    // Each call asks every provider again and constructs a new client, so any reuse depends on the
    // providers or an enclosing scope.
    return newInstance(applicationContextProvider.get(), firebaseOptionsProvider.get(), httpsUrlConnectionFactoryProvider.get());
  }

  // Only wraps the providers without calling them.
  public static TesterApiHttpClient_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<FirebaseOptions> firebaseOptionsProvider,
      Provider<HttpsUrlConnectionFactory> httpsUrlConnectionFactoryProvider) {
    return new TesterApiHttpClient_Factory(applicationContextProvider, firebaseOptionsProvider, httpsUrlConnectionFactoryProvider);
  }

  // The connection factory arrives typed as Object and is cast, so passing anything other than a
  // HttpsUrlConnectionFactory throws ClassCastException.
  public static TesterApiHttpClient newInstance(Context applicationContext,
      FirebaseOptions firebaseOptions, Object httpsUrlConnectionFactory) {
    return new TesterApiHttpClient(applicationContext, firebaseOptions, (HttpsUrlConnectionFactory) httpsUrlConnectionFactory);
  }
}
