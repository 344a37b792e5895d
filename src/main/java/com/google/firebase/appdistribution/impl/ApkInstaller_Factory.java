/*
 * Supplies ApkInstaller instances. create stores a provider for the lifecycle notifier and one for
 * the Lightweight-qualified executor. get reads each provider once per call and passes the results
 * to newInstance, which casts the notifier and calls the ApkInstaller constructor.
 */
package com.google.firebase.appdistribution.impl;

import com.google.firebase.appdistribution.impl.dagger.internal.DaggerGenerated;
import com.google.firebase.appdistribution.impl.dagger.internal.Factory;
import com.google.firebase.appdistribution.impl.dagger.internal.QualifierMetadata;
import com.google.firebase.appdistribution.impl.dagger.internal.ScopeMetadata;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Only one executor is injected, and the Lightweight qualifier selects it. The singleton scope
 * here is metadata only: this class keeps no single instance.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.google.firebase.annotations.concurrent.Lightweight")
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava",
  "cast"
})
public final class ApkInstaller_Factory implements Factory<ApkInstaller> {
  private final Provider<FirebaseAppDistributionLifecycleNotifier> lifeCycleNotifierProvider;

  private final Provider<Executor> lightweightExecutorProvider;

  public ApkInstaller_Factory(
      Provider<FirebaseAppDistributionLifecycleNotifier> lifeCycleNotifierProvider,
      Provider<Executor> lightweightExecutorProvider) {
    this.lifeCycleNotifierProvider = lifeCycleNotifierProvider;
    this.lightweightExecutorProvider = lightweightExecutorProvider;
  }

  @Override
  public ApkInstaller get() {
    // A new ApkInstaller comes back from every call, since nothing here caches the result.
    return newInstance(lifeCycleNotifierProvider.get(), lightweightExecutorProvider.get());
  }

  public static ApkInstaller_Factory create(
      Provider<FirebaseAppDistributionLifecycleNotifier> lifeCycleNotifierProvider,
      Provider<Executor> lightweightExecutorProvider) {
    return new ApkInstaller_Factory(lifeCycleNotifierProvider, lightweightExecutorProvider);
  }

  // The notifier is typed as Object, so passing any other type throws a ClassCastException at the
  // cast below.
  public static ApkInstaller newInstance(Object lifeCycleNotifier,
      Executor lightweightExecutor) {
    return new ApkInstaller((FirebaseAppDistributionLifecycleNotifier) lifeCycleNotifier, lightweightExecutor);
  }
}
