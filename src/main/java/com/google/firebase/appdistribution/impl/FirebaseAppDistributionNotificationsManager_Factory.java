/*
 * Builds FirebaseAppDistributionNotificationsManager objects for dependency injection from five
 * providers, resolved only when a manager is requested. create wraps the providers in a factory,
 * get asks each provider for a value in constructor order, and newInstance passes those values to
 * the manager's constructor. The factory keeps no manager of its own, so every get call builds a
 * new one.
 */
package com.google.firebase.appdistribution.impl;

import android.content.Context;

import com.google.firebase.appdistribution.impl.dagger.internal.DaggerGenerated;
import com.google.firebase.appdistribution.impl.dagger.internal.Factory;
import com.google.firebase.appdistribution.impl.dagger.internal.QualifierMetadata;
import com.google.firebase.appdistribution.impl.dagger.internal.ScopeMetadata;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

/**
 * These annotations only record scope and qualifier metadata for the injection framework; nothing
 * in this class caches the result or picks executors by qualifier.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
  "com.google.firebase.annotations.concurrent.Lightweight",
  "com.google.firebase.annotations.concurrent.UiThread"
})
@DaggerGenerated
public final class FirebaseAppDistributionNotificationsManager_Factory
    implements Factory<FirebaseAppDistributionNotificationsManager> {
  // Providers are kept unresolved so their values are fetched on each get call rather than when
  // the factory is built.
  private final Provider<Context> contextProvider;

  private final Provider<AppIconSource> appIconSourceProvider;

  private final Provider<FirebaseAppDistributionLifecycleNotifier> lifecycleNotifierProvider;

  private final Provider<ScheduledExecutorService> scheduledExecutorServiceProvider;

  private final Provider<Executor> uiThreadExecutorProvider;

  public FirebaseAppDistributionNotificationsManager_Factory(
      Provider<Context> contextProvider,
      Provider<AppIconSource> appIconSourceProvider,
      Provider<FirebaseAppDistributionLifecycleNotifier> lifecycleNotifierProvider,
      Provider<ScheduledExecutorService> scheduledExecutorServiceProvider,
      Provider<Executor> uiThreadExecutorProvider) {
    this.contextProvider = contextProvider;
    this.appIconSourceProvider = appIconSourceProvider;
    this.lifecycleNotifierProvider = lifecycleNotifierProvider;
    this.scheduledExecutorServiceProvider = scheduledExecutorServiceProvider;
    this.uiThreadExecutorProvider = uiThreadExecutorProvider;
  }

  // Calling get twice returns two distinct managers, with each provider asked again for its value.
  @Override
  public FirebaseAppDistributionNotificationsManager get() {
    // Provider values are taken in constructor parameter order; if any provider throws, no manager
    // is built.
    return newInstance(
        contextProvider.get(),
        appIconSourceProvider.get(),
        lifecycleNotifierProvider.get(),
        scheduledExecutorServiceProvider.get(),
        uiThreadExecutorProvider.get());
  }

  // Static counterpart to the constructor that takes the same five providers and returns a new
  // factory.
  public static FirebaseAppDistributionNotificationsManager_Factory create(
      Provider<Context> contextProvider,
      Provider<AppIconSource> appIconSourceProvider,
      Provider<FirebaseAppDistributionLifecycleNotifier> lifecycleNotifierProvider,
      Provider<ScheduledExecutorService> scheduledExecutorServiceProvider,
      Provider<Executor> uiThreadExecutorProvider) {
    return new FirebaseAppDistributionNotificationsManager_Factory(
        contextProvider,
        appIconSourceProvider,
        lifecycleNotifierProvider,
        scheduledExecutorServiceProvider,
        uiThreadExecutorProvider);
  }

  // The icon source and lifecycle notifier arrive as Object and are cast, so a value of the wrong
  // type fails with ClassCastException when this runs, not at compile time.
  public static FirebaseAppDistributionNotificationsManager newInstance(
      Context context,
      Object appIconSource,
      Object lifecycleNotifier,
      ScheduledExecutorService scheduledExecutorService,
      Executor uiThreadExecutor) {
    return new FirebaseAppDistributionNotificationsManager(
        context,
        (AppIconSource) appIconSource,
        (FirebaseAppDistributionLifecycleNotifier) lifecycleNotifier,
        scheduledExecutorService,
        uiThreadExecutor);
  }
}
