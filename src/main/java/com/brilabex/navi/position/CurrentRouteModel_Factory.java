/*
 * Builds CurrentRouteModel from an RxNavigationManager provider and a BrilabexLogger provider. get
 * resolves both on every call and passes them to newInstance, which calls the constructor with the
 * navigation manager first and the logger second. The singleton scope appears only in annotation
 * metadata; this factory itself caches nothing.
 */
package com.brilabex.navi.position;

import com.brilabex.navi.managers.sygiclogger.BrilabexLogger;
import com.brilabex.sdk.rx.navigation.RxNavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CurrentRouteModel_Factory implements Factory<CurrentRouteModel> {
  private final Provider<RxNavigationManager> rxNavigationManagerProvider;

  private final Provider<BrilabexLogger> loggerProvider;

  public CurrentRouteModel_Factory(Provider<RxNavigationManager> rxNavigationManagerProvider,
      Provider<BrilabexLogger> loggerProvider) {
    this.rxNavigationManagerProvider = rxNavigationManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public CurrentRouteModel get() {
    // Both dependencies are obtained when get runs, so a failing provider surfaces here rather
    // than when the factory is created.
    return newInstance(rxNavigationManagerProvider.get(), loggerProvider.get());
  }

  public static CurrentRouteModel_Factory create(
      Provider<RxNavigationManager> rxNavigationManagerProvider,
      Provider<BrilabexLogger> loggerProvider) {
    return new CurrentRouteModel_Factory(rxNavigationManagerProvider, loggerProvider);
  }

  public static CurrentRouteModel newInstance(RxNavigationManager rxNavigationManager,
      BrilabexLogger logger) {
    return new CurrentRouteModel(rxNavigationManager, logger);
  }
}
