/*
 * Supplies ApkUpdater instances for dependency injection by holding one provider per constructor
 * dependency. On each get(), it pulls a fresh value from every provider and passes them, in
 * constructor order, to newInstance. create() is the static entry point that wires up the seven
 * providers, and newInstance() can also be called directly with values already resolved. The two
 * Executor providers are told apart only by position: the blocking one always comes before the
 * lightweight one.
 */
package com.google.firebase.appdistribution.impl;

import android.content.Context;

import com.google.firebase.appdistribution.impl.dagger.internal.DaggerGenerated;
import com.google.firebase.appdistribution.impl.dagger.internal.Factory;
import com.google.firebase.appdistribution.impl.dagger.internal.QualifierMetadata;
import com.google.firebase.appdistribution.impl.dagger.internal.ScopeMetadata;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Records the Blocking and Lightweight qualifiers that separate the two Executor bindings, and the
 * Singleton scope of ApkUpdater; get() itself builds a new ApkUpdater on every call, so that scope
 * is not applied inside this class.
 */
@QualifierMetadata({"com.google.firebase.annotations.concurrent.Blocking",
    "com.google.firebase.annotations.concurrent.Lightweight"})
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class ApkUpdater_Factory implements Factory<ApkUpdater> {
  private final Provider<Context> contextProvider;

  private final Provider<ApkInstaller> apkInstallerProvider;

  private final Provider<FirebaseAppDistributionNotificationsManager> appDistributionNotificationsManagerProvider;

  private final Provider<HttpsUrlConnectionFactory> httpsUrlConnectionFactoryProvider;

  private final Provider<FirebaseAppDistributionLifecycleNotifier> lifeCycleNotifierProvider;

  // Both executor fields share the type Provider<Executor>, so swapping them here or in the
  // constructor still compiles but hands ApkUpdater the wrong executor.
  private final Provider<Executor> blockingExecutorProvider;

  private final Provider<Executor> lightweightExecutorProvider;

  public ApkUpdater_Factory(Provider<Context> contextProvider,
      Provider<ApkInstaller> apkInstallerProvider,
      Provider<FirebaseAppDistributionNotificationsManager> appDistributionNotificationsManagerProvider,
      Provider<HttpsUrlConnectionFactory> httpsUrlConnectionFactoryProvider,
      Provider<FirebaseAppDistributionLifecycleNotifier> lifeCycleNotifierProvider,
      Provider<Executor> blockingExecutorProvider,
      Provider<Executor> lightweightExecutorProvider) {
    this.contextProvider = contextProvider;
    this.apkInstallerProvider = apkInstallerProvider;
    this.appDistributionNotificationsManagerProvider = appDistributionNotificationsManagerProvider;
    this.httpsUrlConnectionFactoryProvider = httpsUrlConnectionFactoryProvider;
    this.lifeCycleNotifierProvider = lifeCycleNotifierProvider;
    this.blockingExecutorProvider = blockingExecutorProvider;
    this.lightweightExecutorProvider = lightweightExecutorProvider;
  }

  @Override
  public ApkUpdater get() {
    // Every provider is asked for a value on each call, in constructor-parameter order, and that
    // order must match the parameter order of newInstance.
    return newInstance(contextProvider.get(), apkInstallerProvider.get(), appDistributionNotificationsManagerProvider.get(), httpsUrlConnectionFactoryProvider.get(), lifeCycleNotifierProvider.get(), blockingExecutorProvider.get(), lightweightExecutorProvider.get());
  }

  public static ApkUpdater_Factory create(Provider<Context> contextProvider,
      Provider<ApkInstaller> apkInstallerProvider,
      Provider<FirebaseAppDistributionNotificationsManager> appDistributionNotificationsManagerProvider,
      Provider<HttpsUrlConnectionFactory> httpsUrlConnectionFactoryProvider,
      Provider<FirebaseAppDistributionLifecycleNotifier> lifeCycleNotifierProvider,
      Provider<Executor> blockingExecutorProvider,
      Provider<Executor> lightweightExecutorProvider) {
    return new ApkUpdater_Factory(contextProvider, apkInstallerProvider, appDistributionNotificationsManagerProvider, httpsUrlConnectionFactoryProvider, lifeCycleNotifierProvider, blockingExecutorProvider, lightweightExecutorProvider);
  }

  // The dependency arguments are typed Object and cast to their real types in the call below, so a
  // value of the wrong type fails with ClassCastException at that point rather than at compile
  // time.
  public static ApkUpdater newInstance(Context context, Object apkInstaller,
      Object appDistributionNotificationsManager,
      Object httpsUrlConnectionFactory,
      Object lifeCycleNotifier, Executor blockingExecutor,
      Executor lightweightExecutor) {
    return new ApkUpdater(context, (ApkInstaller) apkInstaller, (FirebaseAppDistributionNotificationsManager) appDistributionNotificationsManager, (HttpsUrlConnectionFactory) httpsUrlConnectionFactory, (FirebaseAppDistributionLifecycleNotifier) lifeCycleNotifier, blockingExecutor, lightweightExecutor);
  }
}
