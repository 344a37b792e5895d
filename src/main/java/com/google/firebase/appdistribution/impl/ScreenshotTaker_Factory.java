/*
 * Builds ScreenshotTaker objects for Dagger from three providers: an application Context, a
 * FirebaseAppDistributionLifecycleNotifier and an Executor tagged with the Background qualifier.
 * The providers are stored when the factory is made through create or the constructor. Each get()
 * then pulls one value from each provider and passes them to newInstance, which calls the
 * ScreenshotTaker constructor.
 */
package com.google.firebase.appdistribution.impl;

import android.content.Context;

import com.google.firebase.appdistribution.impl.dagger.internal.DaggerGenerated;
import com.google.firebase.appdistribution.impl.dagger.internal.Factory;
import com.google.firebase.appdistribution.impl.dagger.internal.QualifierMetadata;
import com.google.firebase.appdistribution.impl.dagger.internal.ScopeMetadata;

import java.util.concurrent.Executor;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.google.firebase.annotations.concurrent.Background")
@DaggerGenerated
public final class ScreenshotTaker_Factory implements Factory<ScreenshotTaker> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<FirebaseAppDistributionLifecycleNotifier> lifecycleNotifierProvider;

  private final Provider<Executor> backgroundExecutorProvider;

  @Override
  public ScreenshotTaker get() {
    // Each call asks every provider again and builds a new ScreenshotTaker. Nothing is cached
    // here, so keeping one instance, as the Singleton scope metadata describes, is left to
    // whatever wraps this factory.
    return newInstance(applicationContextProvider.get(), lifecycleNotifierProvider.get(), backgroundExecutorProvider.get());
  }

  public ScreenshotTaker_Factory(Provider<Context> applicationContextProvider,
      Provider<FirebaseAppDistributionLifecycleNotifier> lifecycleNotifierProvider,
      Provider<Executor> backgroundExecutorProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.lifecycleNotifierProvider = lifecycleNotifierProvider;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
  }

  public static ScreenshotTaker_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<FirebaseAppDistributionLifecycleNotifier> lifecycleNotifierProvider,
      Provider<Executor> backgroundExecutorProvider) {
    return new ScreenshotTaker_Factory(applicationContextProvider, lifecycleNotifierProvider, backgroundExecutorProvider);
  }

  public static ScreenshotTaker newInstance(Context applicationContext,
      Object lifecycleNotifier, Executor backgroundExecutor) {
    // The notifier arrives as Object and is cast, so passing anything other than a
    // FirebaseAppDistributionLifecycleNotifier fails here with ClassCastException.
    return new ScreenshotTaker(applicationContext, (FirebaseAppDistributionLifecycleNotifier) lifecycleNotifier, backgroundExecutor);
  }
}
