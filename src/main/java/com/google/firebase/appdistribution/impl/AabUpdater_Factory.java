/*
 * Supplies AabUpdater instances to the injection graph. create wraps four providers in a factory,
 * and get reads one value from each provider and hands them to newInstance, which casts the two
 * Object arguments and calls the AabUpdater constructor. The providers are stored once and never
 * replaced, so every get call reads all four again.
 */
package com.google.firebase.appdistribution.impl;

import com.google.firebase.appdistribution.impl.dagger.internal.DaggerGenerated;
import com.google.firebase.appdistribution.impl.dagger.internal.Factory;
import com.google.firebase.appdistribution.impl.dagger.internal.QualifierMetadata;
import com.google.firebase.appdistribution.impl.dagger.internal.ScopeMetadata;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Both executor dependencies have the same Executor type, so only the Blocking and Lightweight
 * qualifiers listed here tell them apart. blockingExecutorProvider and lightweightExecutorProvider
 * must keep that order in every constructor and newInstance call, because swapping them still
 * compiles.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
  "com.google.firebase.annotations.concurrent.Blocking",
  "com.google.firebase.annotations.concurrent.Lightweight"
})
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava",
  "cast"
})
public final class AabUpdater_Factory implements Factory<AabUpdater> {
  private final Provider<FirebaseAppDistributionLifecycleNotifier> lifecycleNotifierProvider;

  private final Provider<HttpsUrlConnectionFactory> httpsUrlConnectionFactoryProvider;

  private final Provider<Executor> blockingExecutorProvider;

  private final Provider<Executor> lightweightExecutorProvider;

  public AabUpdater_Factory(
      Provider<FirebaseAppDistributionLifecycleNotifier> lifecycleNotifierProvider,
      Provider<HttpsUrlConnectionFactory> httpsUrlConnectionFactoryProvider,
      Provider<Executor> blockingExecutorProvider,
      Provider<Executor> lightweightExecutorProvider) {
    this.lifecycleNotifierProvider = lifecycleNotifierProvider;
    this.httpsUrlConnectionFactoryProvider = httpsUrlConnectionFactoryProvider;
    this.blockingExecutorProvider = blockingExecutorProvider;
    this.lightweightExecutorProvider = lightweightExecutorProvider;
  }

  @Override
  public AabUpdater get() {
    // Each call builds a fresh AabUpdater. The factory holds no instance, so the singleton scope
    // declared above is not enforced by this class.
    return newInstance(lifecycleNotifierProvider.get(), httpsUrlConnectionFactoryProvider.get(), blockingExecutorProvider.get(), lightweightExecutorProvider.get());
  }

  public static AabUpdater_Factory create(
      Provider<FirebaseAppDistributionLifecycleNotifier> lifecycleNotifierProvider,
      Provider<HttpsUrlConnectionFactory> httpsUrlConnectionFactoryProvider,
      Provider<Executor> blockingExecutorProvider,
      Provider<Executor> lightweightExecutorProvider) {
    return new AabUpdater_Factory(lifecycleNotifierProvider, httpsUrlConnectionFactoryProvider, blockingExecutorProvider, lightweightExecutorProvider);
  }

  // The notifier and the connection factory arrive as Object and are cast in the body, so any
  // other type fails with a ClassCastException at run time rather than at compile time.
  public static AabUpdater newInstance(
      Object lifecycleNotifier,
      Object httpsUrlConnectionFactory,
      Executor blockingExecutor,
      Executor lightweightExecutor) {
    return new AabUpdater((FirebaseAppDistributionLifecycleNotifier) lifecycleNotifier, (HttpsUrlConnectionFactory) httpsUrlConnectionFactory, blockingExecutor, lightweightExecutor);
  }
}
