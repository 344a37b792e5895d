/*
 * Builds RouteDemonstrateSimulatorModel objects from an RxNavigationManager taken from a provider.
 * get creates a new model on every call, and this class does no caching itself, despite the
 * singleton scope recorded in its metadata.
 */
package com.brilabex.navi.navigation;

import com.brilabex.sdk.rx.navigation.RxNavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RouteDemonstrateSimulatorModel_Factory implements Factory<RouteDemonstrateSimulatorModel> {
  private final Provider<RxNavigationManager> rxNavigationManagerProvider;

  public RouteDemonstrateSimulatorModel_Factory(
      Provider<RxNavigationManager> rxNavigationManagerProvider) {
    this.rxNavigationManagerProvider = rxNavigationManagerProvider;
  }

  @Override
  public RouteDemonstrateSimulatorModel get() {
    return newInstance(rxNavigationManagerProvider.get());
  }

  public static RouteDemonstrateSimulatorModel_Factory create(
      Provider<RxNavigationManager> rxNavigationManagerProvider) {
    return new RouteDemonstrateSimulatorModel_Factory(rxNavigationManagerProvider);
  }

  /**
   * Constructs the model directly from a given manager, bypassing the provider; get uses this
   * method after fetching the manager.
   */
  public static RouteDemonstrateSimulatorModel newInstance(
      RxNavigationManager rxNavigationManager) {
    return new RouteDemonstrateSimulatorModel(rxNavigationManager);
  }
}
