/*
 * Builds FirebaseAppDistributionLifecycleNotifier from a single UI-thread Executor held as a
 * Provider, which is resolved only when get() is called.
 */
package com.google.firebase.appdistribution.impl;

import com.google.firebase.appdistribution.impl.dagger.internal.DaggerGenerated;
import com.google.firebase.appdistribution.impl.dagger.internal.Factory;
import com.google.firebase.appdistribution.impl.dagger.internal.QualifierMetadata;
import com.google.firebase.appdistribution.impl.dagger.internal.ScopeMetadata;

import java.util.concurrent.Executor;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.google.firebase.annotations.concurrent.UiThread")
@DaggerGenerated
public final class FirebaseAppDistributionLifecycleNotifier_Factory implements Factory<FirebaseAppDistributionLifecycleNotifier> {
  /**
   * The only dependency; it is not called until get() runs.
   */
  private final Provider<Executor> uiThreadExecutorProvider;

  public FirebaseAppDistributionLifecycleNotifier_Factory(
      Provider<Executor> uiThreadExecutorProvider) {
    this.uiThreadExecutorProvider = uiThreadExecutorProvider;
  }

  @Override
  public FirebaseAppDistributionLifecycleNotifier get() {
    // Resolves the executor and builds a new notifier on each call, with no caching here, whatever
    // the singleton metadata above records.
    return newInstance(uiThreadExecutorProvider.get());
  }

  public static FirebaseAppDistributionLifecycleNotifier_Factory create(
      Provider<Executor> uiThreadExecutorProvider) {
    return new FirebaseAppDistributionLifecycleNotifier_Factory(uiThreadExecutorProvider);
  }

  /**
   * Builds a notifier directly from an executor that is already resolved, without going through a
   * provider.
   */
  public static FirebaseAppDistributionLifecycleNotifier newInstance(Executor uiThreadExecutor) {
    return new FirebaseAppDistributionLifecycleNotifier(uiThreadExecutor);
  }
}
