/*
 * Creates NaviSearchManager objects around an RxSearchManager fetched from the provider on each
 * get(); with empty scope metadata, nothing is cached and each call builds a new manager.
 */
package com.brilabex.navi.search;

import com.brilabex.sdk.rx.search.RxSearchManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NaviSearchManager_Factory implements Factory<NaviSearchManager> {
  // Kept as a provider so the search manager is looked up only when a NaviSearchManager is built.
  private final Provider<RxSearchManager> rxSearchManagerProvider;

  public NaviSearchManager_Factory(Provider<RxSearchManager> rxSearchManagerProvider) {
    this.rxSearchManagerProvider = rxSearchManagerProvider;
  }

  @Override
  public NaviSearchManager get() {
    return newInstance(rxSearchManagerProvider.get());
  }

  public static NaviSearchManager_Factory create(
      Provider<RxSearchManager> rxSearchManagerProvider) {
    return new NaviSearchManager_Factory(rxSearchManagerProvider);
  }

  // Direct construction path for callers that already hold an RxSearchManager, bypassing the
  // provider.
  public static NaviSearchManager newInstance(RxSearchManager rxSearchManager) {
    return new NaviSearchManager(rxSearchManager);
  }
}
