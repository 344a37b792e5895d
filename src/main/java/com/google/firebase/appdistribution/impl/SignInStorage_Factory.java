/*
 * Supplies SignInStorage instances to Dagger from providers of an application Context, a
 * DevModeDetector and the Background-qualified Executor. The three providers are fixed when the
 * factory is made through create or the constructor. get() reads one value from each, in that
 * order, and hands them to newInstance, which runs the SignInStorage constructor.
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
public final class SignInStorage_Factory implements Factory<SignInStorage> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<DevModeDetector> devModeDetectorProvider;

  private final Provider<Executor> backgroundExecutorProvider;

  @Override
  public SignInStorage get() {
    // No instance is kept between calls, so every get() creates a new SignInStorage and queries
    // all three providers again.
    return newInstance(applicationContextProvider.get(), devModeDetectorProvider.get(), backgroundExecutorProvider.get());
  }

  public SignInStorage_Factory(Provider<Context> applicationContextProvider,
      Provider<DevModeDetector> devModeDetectorProvider,
      Provider<Executor> backgroundExecutorProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.devModeDetectorProvider = devModeDetectorProvider;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
  }

  public static SignInStorage_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<DevModeDetector> devModeDetectorProvider,
      Provider<Executor> backgroundExecutorProvider) {
    return new SignInStorage_Factory(applicationContextProvider, devModeDetectorProvider, backgroundExecutorProvider);
  }

  public static SignInStorage newInstance(Context applicationContext,
      Object devModeDetector, Executor backgroundExecutor) {
    // The DevModeDetector is taken as Object and cast, so a value of any other type throws
    // ClassCastException.
    return new SignInStorage(applicationContext, (DevModeDetector) devModeDetector, backgroundExecutor);
  }
}
