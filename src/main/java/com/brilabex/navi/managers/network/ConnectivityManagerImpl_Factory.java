/*
 * Builds ConnectivityManagerImpl from the platform android.net.ConnectivityManager, a Context and
 * a BrilabexLogger, each fetched from its own provider when get() runs. create and the constructor
 * only store the providers. newInstance calls the constructor in this order: platform connectivity
 * service, context, logger.
 */
package com.brilabex.navi.managers.network;

import android.content.Context;

import com.brilabex.navi.managers.sygiclogger.BrilabexLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton is only metadata. The ForApplication entry records that one of the requested
 * dependencies carries that qualifier, and the factory itself caches nothing.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.brilabex.navi.di.utils.ForApplication")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConnectivityManagerImpl_Factory implements Factory<ConnectivityManagerImpl> {
  // Written with its full package name so the platform class is meant, not any ConnectivityManager
  // type in com.brilabex.navi.managers.network.
  private final Provider<android.net.ConnectivityManager> androidConnectivityManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BrilabexLogger> loggerProvider;

  public ConnectivityManagerImpl_Factory(
      Provider<android.net.ConnectivityManager> androidConnectivityManagerProvider,
      Provider<Context> contextProvider, Provider<BrilabexLogger> loggerProvider) {
    this.androidConnectivityManagerProvider = androidConnectivityManagerProvider;
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ConnectivityManagerImpl get() {
    return newInstance(androidConnectivityManagerProvider.get(), contextProvider.get(), loggerProvider.get());
  }

  public static ConnectivityManagerImpl_Factory create(
      Provider<android.net.ConnectivityManager> androidConnectivityManagerProvider,
      Provider<Context> contextProvider, Provider<BrilabexLogger> loggerProvider) {
    return new ConnectivityManagerImpl_Factory(androidConnectivityManagerProvider, contextProvider, loggerProvider);
  }

  public static ConnectivityManagerImpl newInstance(
      android.net.ConnectivityManager androidConnectivityManager, Context context, BrilabexLogger logger) {
    return new ConnectivityManagerImpl(androidConnectivityManager, context, logger);
  }
}
