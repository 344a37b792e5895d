/*
 * Builds ReleaseFetcher-style NewReleaseFetcher objects for a Dagger-style graph by holding five
 * Providers and drawing from them on demand. Each get() asks every provider for a value in
 * constructor order and passes the results to newInstance, which casts three Object arguments to
 * their concrete types and calls the NewReleaseFetcher constructor. create only wraps the
 * providers, and nothing is cached here, so whether instances are shared depends entirely on the
 * providers supplied.
 */
package com.google.firebase.appdistribution.impl;

import android.content.Context;

import com.google.firebase.appdistribution.impl.dagger.internal.DaggerGenerated;
import com.google.firebase.appdistribution.impl.dagger.internal.Factory;
import com.google.firebase.appdistribution.impl.dagger.internal.QualifierMetadata;
import com.google.firebase.appdistribution.impl.dagger.internal.ScopeMetadata;

import java.util.concurrent.Executor;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.google.firebase.annotations.concurrent.Lightweight")
@DaggerGenerated
public final class NewReleaseFetcher_Factory implements Factory<NewReleaseFetcher> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<FirebaseAppDistributionTesterApiClient> firebaseAppDistributionTesterApiClientProvider;

  private final Provider<ReleaseIdentifier> releaseIdentifierProvider;

  private final Provider<DevModeDetector> devModeDetectorProvider;

  /**
   * Supplies the Executor handed to NewReleaseFetcher as its last constructor argument.
   */
  private final Provider<Executor> lightweightExecutorProvider;

  public NewReleaseFetcher_Factory(Provider<Context> applicationContextProvider,
      Provider<FirebaseAppDistributionTesterApiClient> firebaseAppDistributionTesterApiClientProvider,
      Provider<ReleaseIdentifier> releaseIdentifierProvider,
      Provider<DevModeDetector> devModeDetectorProvider,
      Provider<Executor> lightweightExecutorProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.firebaseAppDistributionTesterApiClientProvider = firebaseAppDistributionTesterApiClientProvider;
    this.releaseIdentifierProvider = releaseIdentifierProvider;
    this.devModeDetectorProvider = devModeDetectorProvider;
    this.lightweightExecutorProvider = lightweightExecutorProvider;
  }

  @Override
  public NewReleaseFetcher get() {
    // Every call pulls a fresh value from all five providers, so two get() calls produce two
    // distinct NewReleaseFetcher objects unless the providers themselves return shared instances.
    return newInstance(applicationContextProvider.get(), firebaseAppDistributionTesterApiClientProvider.get(), releaseIdentifierProvider.get(), devModeDetectorProvider.get(), lightweightExecutorProvider.get());
  }

  public static NewReleaseFetcher_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<FirebaseAppDistributionTesterApiClient> firebaseAppDistributionTesterApiClientProvider,
      Provider<ReleaseIdentifier> releaseIdentifierProvider,
      Provider<DevModeDetector> devModeDetectorProvider,
      Provider<Executor> lightweightExecutorProvider) {
    return new NewReleaseFetcher_Factory(applicationContextProvider, firebaseAppDistributionTesterApiClientProvider, releaseIdentifierProvider, devModeDetectorProvider, lightweightExecutorProvider);
  }

  /**
   * The tester client, release identifier and dev-mode detector arrive as Object and are cast
   * below, so passing any other type fails with ClassCastException at construction rather than at
   * compile time.
   */
  public static NewReleaseFetcher newInstance(Context applicationContext,
      Object firebaseAppDistributionTesterApiClient,
      Object releaseIdentifier, Object devModeDetector,
      Executor lightweightExecutor) {
    return new NewReleaseFetcher(applicationContext, (FirebaseAppDistributionTesterApiClient) firebaseAppDistributionTesterApiClient, (ReleaseIdentifier) releaseIdentifier, (DevModeDetector) devModeDetector, lightweightExecutor);
  }
}
