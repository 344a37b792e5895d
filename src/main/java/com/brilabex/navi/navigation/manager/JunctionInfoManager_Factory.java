/*
 * Supplies JunctionInfoManager objects, each built from whatever RxNavigationManager its single
 * provider returns at the moment get() is called.
 */
package com.brilabex.navi.navigation.manager;

import com.brilabex.sdk.rx.navigation.RxNavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope metadata marks the binding as unscoped. Because get() builds a new manager every
 * time, each requester receives its own JunctionInfoManager.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class JunctionInfoManager_Factory implements Factory<JunctionInfoManager> {
  private final Provider<RxNavigationManager> rxNavigationManagerProvider;

  public JunctionInfoManager_Factory(Provider<RxNavigationManager> rxNavigationManagerProvider) {
    this.rxNavigationManagerProvider = rxNavigationManagerProvider;
  }

  @Override
  public JunctionInfoManager get() {
    return newInstance(rxNavigationManagerProvider.get());
  }

  public static JunctionInfoManager_Factory create(
      Provider<RxNavigationManager> rxNavigationManagerProvider) {
    return new JunctionInfoManager_Factory(rxNavigationManagerProvider);
  }

  // Calls the constructor directly, so code that already holds an RxNavigationManager can build a
  // manager without going through a provider.
  public static JunctionInfoManager newInstance(RxNavigationManager rxNavigationManager) {
    return new JunctionInfoManager(rxNavigationManager);
  }
}
