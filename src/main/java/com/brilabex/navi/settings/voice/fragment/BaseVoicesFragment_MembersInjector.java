/*
 * Fills the connectivityManager field of a BaseVoicesFragment from a provider. Its static setter
 * is also called directly by the subclass injectors, so the base field is set for them without
 * creating this injector.
 */
package com.brilabex.navi.settings.voice.fragment;

import com.brilabex.navi.managers.network.ConnectivityManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BaseVoicesFragment_MembersInjector implements MembersInjector<BaseVoicesFragment> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public BaseVoicesFragment_MembersInjector(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  public static MembersInjector<BaseVoicesFragment> create(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new BaseVoicesFragment_MembersInjector(connectivityManagerProvider);
  }

  /**
   * Reads the provider on every call; whether repeated injections share one ConnectivityManager
   * depends on how that provider is scoped.
   */
  @Override
  public void injectMembers(BaseVoicesFragment instance) {
    injectConnectivityManager(instance, connectivityManagerProvider.get());
  }

  @InjectedFieldSignature("com.brilabex.navi.settings.voice.fragment.BaseVoicesFragment.connectivityManager")
  public static void injectConnectivityManager(BaseVoicesFragment instance,
      ConnectivityManager connectivityManager) {
    // A direct field write, so connectivityManager must stay non-private and reachable from this
    // package for this assignment to compile.
    instance.connectivityManager = connectivityManager;
  }
}
