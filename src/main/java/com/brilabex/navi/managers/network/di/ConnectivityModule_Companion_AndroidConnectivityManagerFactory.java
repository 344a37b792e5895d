/*
 * Supplies an Android ConnectivityManager through Dagger's Factory interface. The constructor and
 * create only store the Context provider, so nothing is resolved until get() runs. Each get()
 * pulls a Context and hands it to the static androidConnectivityManager, which delegates to
 * ConnectivityModule.Companion. A null result is rejected there.
 */
package com.brilabex.navi.managers.network.di;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.brilabex.navi.di.utils.ForApplication")
@DaggerGenerated
public final class ConnectivityModule_Companion_AndroidConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final Provider<Context> contextProvider;

  public ConnectivityModule_Companion_AndroidConnectivityManagerFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityManager get() {
    return androidConnectivityManager(contextProvider.get());
  }

  public static ConnectivityModule_Companion_AndroidConnectivityManagerFactory create(
      Provider<Context> contextProvider) {
    return new ConnectivityModule_Companion_AndroidConnectivityManagerFactory(contextProvider);
  }

  public static ConnectivityManager androidConnectivityManager(Context context) {
    // checkNotNullFromProvides throws a NullPointerException when the companion method returns
    // null, so get() either returns a manager or fails.
    return Preconditions.checkNotNullFromProvides(ConnectivityModule.Companion.androidConnectivityManager(context));
  }
}
