/*
 * Builds FirebaseAppDistributionImpl from twelve collaborators, each held as a Provider and
 * resolved only when an instance is requested. The constructor and create only store the
 * providers; get() pulls one value from each and passes them through newInstance, which casts the
 * loosely typed arguments back to their concrete types before calling the
 * FirebaseAppDistributionImpl constructor. Parameter order is the same across the constructor,
 * create, get and newInstance, and it is the only thing that keeps the two Executor arguments
 * apart.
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
 * The metadata records a singleton scope and the lightweight and UI-thread qualifiers, but nothing
 * in this class caches: get() builds a fresh object on every call, so any single-instance rule has
 * to come from whatever holds this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"com.google.firebase.annotations.concurrent.Lightweight", "com.google.firebase.annotations.concurrent.UiThread"})
@DaggerGenerated
public final class FirebaseAppDistributionImpl_Factory implements Factory<FirebaseAppDistributionImpl> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<TesterSignInManager> testerSignInManagerProvider;

  private final Provider<NewReleaseFetcher> newReleaseFetcherProvider;

  private final Provider<ApkUpdater> apkUpdaterProvider;

  private final Provider<AabUpdater> aabUpdaterProvider;

  private final Provider<SignInStorage> signInStorageProvider;

  private final Provider<FirebaseAppDistributionLifecycleNotifier> lifecycleNotifierProvider;

  private final Provider<ReleaseIdentifier> releaseIdentifierProvider;

  private final Provider<ScreenshotTaker> screenshotTakerProvider;

  private final Provider<FirebaseAppDistributionNotificationsManager> notificationsManagerProvider;

  // Both executor providers have the same type, Provider<Executor>, so only their position tells
  // them apart; swapping them in a call to the constructor or create still compiles but gives each
  // role the other executor.
  private final Provider<Executor> lightweightExecutorProvider;

  private final Provider<Executor> uiThreadExecutorProvider;

  // Only stores the providers; none of them is called here, so failures in building a dependency
  // surface later, at get().
  public FirebaseAppDistributionImpl_Factory(
      Provider<Context> applicationContextProvider,
      Provider<TesterSignInManager> testerSignInManagerProvider,
      Provider<NewReleaseFetcher> newReleaseFetcherProvider,
      Provider<ApkUpdater> apkUpdaterProvider,
      Provider<AabUpdater> aabUpdaterProvider,
      Provider<SignInStorage> signInStorageProvider,
      Provider<FirebaseAppDistributionLifecycleNotifier> lifecycleNotifierProvider,
      Provider<ReleaseIdentifier> releaseIdentifierProvider,
      Provider<ScreenshotTaker> screenshotTakerProvider,
      Provider<FirebaseAppDistributionNotificationsManager> notificationsManagerProvider,
      Provider<Executor> lightweightExecutorProvider,
      Provider<Executor> uiThreadExecutorProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.testerSignInManagerProvider = testerSignInManagerProvider;
    this.newReleaseFetcherProvider = newReleaseFetcherProvider;
    this.apkUpdaterProvider = apkUpdaterProvider;
    this.aabUpdaterProvider = aabUpdaterProvider;
    this.signInStorageProvider = signInStorageProvider;
    this.lifecycleNotifierProvider = lifecycleNotifierProvider;
    this.releaseIdentifierProvider = releaseIdentifierProvider;
    this.screenshotTakerProvider = screenshotTakerProvider;
    this.notificationsManagerProvider = notificationsManagerProvider;
    this.lightweightExecutorProvider = lightweightExecutorProvider;
    this.uiThreadExecutorProvider = uiThreadExecutorProvider;
  }

  @Override
  public FirebaseAppDistributionImpl get() {
    // Every call asks each provider for a value, in parameter order from left to right, and builds
    // a new instance from them; two calls give two separate objects, sharing collaborators only if
    // the providers themselves hand back the same ones.
    return newInstance(applicationContextProvider.get(), testerSignInManagerProvider.get(), newReleaseFetcherProvider.get(), apkUpdaterProvider.get(), aabUpdaterProvider.get(), signInStorageProvider.get(), lifecycleNotifierProvider.get(), releaseIdentifierProvider.get(), screenshotTakerProvider.get(), notificationsManagerProvider.get(), lightweightExecutorProvider.get(), uiThreadExecutorProvider.get());
  }

  // Static entry point equivalent to the constructor, with the same argument order.
  public static FirebaseAppDistributionImpl_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<TesterSignInManager> testerSignInManagerProvider,
      Provider<NewReleaseFetcher> newReleaseFetcherProvider,
      Provider<ApkUpdater> apkUpdaterProvider,
      Provider<AabUpdater> aabUpdaterProvider,
      Provider<SignInStorage> signInStorageProvider,
      Provider<FirebaseAppDistributionLifecycleNotifier> lifecycleNotifierProvider,
      Provider<ReleaseIdentifier> releaseIdentifierProvider,
      Provider<ScreenshotTaker> screenshotTakerProvider,
      Provider<FirebaseAppDistributionNotificationsManager> notificationsManagerProvider,
      Provider<Executor> lightweightExecutorProvider,
      Provider<Executor> uiThreadExecutorProvider) {
    return new FirebaseAppDistributionImpl_Factory(applicationContextProvider, testerSignInManagerProvider, newReleaseFetcherProvider, apkUpdaterProvider, aabUpdaterProvider, signInStorageProvider, lifecycleNotifierProvider, releaseIdentifierProvider, screenshotTakerProvider, notificationsManagerProvider, lightweightExecutorProvider, uiThreadExecutorProvider);
  }

  // Collaborators arrive typed as Object and are cast back on the next line, so a value of the
  // wrong type fails with ClassCastException when the instance is built, while null passes the
  // cast unchanged.
  public static FirebaseAppDistributionImpl newInstance(Context applicationContext,
      Object testerSignInManager, Object newReleaseFetcher,
      Object apkUpdater, Object aabUpdater, Object signInStorage,
      Object lifecycleNotifier,
      Object releaseIdentifier, Object screenshotTaker,
      Object notificationsManager,
      Executor lightweightExecutor, Executor uiThreadExecutor) {
    // Argument order must match the FirebaseAppDistributionImpl constructor exactly, with the
    // lightweight executor passed before the UI-thread executor.
    return new FirebaseAppDistributionImpl(applicationContext, (TesterSignInManager) testerSignInManager, (NewReleaseFetcher) newReleaseFetcher, (ApkUpdater) apkUpdater, (AabUpdater) aabUpdater, (SignInStorage) signInStorage, (FirebaseAppDistributionLifecycleNotifier) lifecycleNotifier, (ReleaseIdentifier) releaseIdentifier, (ScreenshotTaker) screenshotTaker, (FirebaseAppDistributionNotificationsManager) notificationsManager, lightweightExecutor, uiThreadExecutor);
  }
}
