/*
 * Supplies SplashScreenViewModel objects built from a ConnectivityManager and an AppInitManager.
 * Each manager is taken from its provider when get() runs and is passed in constructor order.
 */
package com.brilabex.navi.splashscreen;

import com.brilabex.navi.managers.init.AppInitManager;
import com.brilabex.navi.managers.network.ConnectivityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SplashScreenViewModel_Factory implements Factory<SplashScreenViewModel> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<AppInitManager> appInitManagerProvider;

  public SplashScreenViewModel_Factory(Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<AppInitManager> appInitManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.appInitManagerProvider = appInitManagerProvider;
  }

  @Override
  public SplashScreenViewModel get() {
    // ConnectivityManager here is the type from com.brilabex.navi.managers.network, not the Android
    // system class of the same name.
    return newInstance(connectivityManagerProvider.get(), appInitManagerProvider.get());
  }

  public static SplashScreenViewModel_Factory create(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<AppInitManager> appInitManagerProvider) {
    // Wraps the two providers in a new factory without resolving either of them.
    return new SplashScreenViewModel_Factory(connectivityManagerProvider, appInitManagerProvider);
  }

  /**
   * A static builder that skips the providers, for callers that already hold both managers.
   */
  public static SplashScreenViewModel newInstance(ConnectivityManager connectivityManager,
      AppInitManager appInitManager) {
    return new SplashScreenViewModel(connectivityManager, appInitManager);
  }
}
