/*
 * Builds ReleaseIdentifier objects by holding Providers for a context, a tester API client, a
 * dev-mode detector and two executors. get() draws one value from each provider and passes them
 * through newInstance, which casts the two Object arguments and calls the ReleaseIdentifier
 * constructor. create only wraps the providers; nothing is cached, so sharing depends on the
 * providers.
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
@QualifierMetadata({
  "com.google.firebase.annotations.concurrent.Background",
  "com.google.firebase.annotations.concurrent.Lightweight"
})
@DaggerGenerated
public final class ReleaseIdentifier_Factory implements Factory<ReleaseIdentifier> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<FirebaseAppDistributionTesterApiClient> testerApiClientProvider;

  private final Provider<DevModeDetector> devModeDetectorProvider;

  // Both executor fields share the type Provider<Executor>, so only argument position tells them
  // apart.
  private final Provider<Executor> backgroundExecutorProvider;

  private final Provider<Executor> lightweightExecutorProvider;

  public ReleaseIdentifier_Factory(Provider<Context> applicationContextProvider,
      Provider<FirebaseAppDistributionTesterApiClient> testerApiClientProvider,
      Provider<DevModeDetector> devModeDetectorProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<Executor> lightweightExecutorProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.testerApiClientProvider = testerApiClientProvider;
    this.devModeDetectorProvider = devModeDetectorProvider;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    this.lightweightExecutorProvider = lightweightExecutorProvider;
  }

  @Override
  public ReleaseIdentifier get() {
    // Argument order must match newInstance exactly: the background executor comes fourth and the
    // lightweight one fifth, and because both are Executor, swapping them would still compile
    // while running work on the wrong executor.
    return newInstance(applicationContextProvider.get(), testerApiClientProvider.get(), devModeDetectorProvider.get(), backgroundExecutorProvider.get(), lightweightExecutorProvider.get());
  }

  public static ReleaseIdentifier_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<FirebaseAppDistributionTesterApiClient> testerApiClientProvider,
      Provider<DevModeDetector> devModeDetectorProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<Executor> lightweightExecutorProvider) {
    return new ReleaseIdentifier_Factory(applicationContextProvider, testerApiClientProvider, devModeDetectorProvider, backgroundExecutorProvider, lightweightExecutorProvider);
  }

  // The tester client and dev-mode detector are typed Object and cast below, so a wrong argument
  // type surfaces as ClassCastException when this runs.
  public static ReleaseIdentifier newInstance(Context applicationContext,
      Object testerApiClient, Object devModeDetector,
      Executor backgroundExecutor, Executor lightweightExecutor) {
    return new ReleaseIdentifier(applicationContext, (FirebaseAppDistributionTesterApiClient) testerApiClient, (DevModeDetector) devModeDetector, backgroundExecutor, lightweightExecutor);
  }
}
