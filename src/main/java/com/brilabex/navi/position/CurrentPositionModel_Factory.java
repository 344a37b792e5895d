/*
 * Builds CurrentPositionModel around an RxPositionManager. create stores the provider, and get
 * resolves it and calls newInstance, which invokes the constructor directly. The factory holds no
 * built model, so each get produces a new one.
 */
package com.brilabex.navi.position;

import com.brilabex.sdk.rx.position.RxPositionManager;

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
public final class CurrentPositionModel_Factory implements Factory<CurrentPositionModel> {
  private final Provider<RxPositionManager> rxPositionManagerProvider;

  public CurrentPositionModel_Factory(Provider<RxPositionManager> rxPositionManagerProvider) {
    this.rxPositionManagerProvider = rxPositionManagerProvider;
  }

  @Override
  public CurrentPositionModel get() {
    // The position manager is fetched on each call, not when the factory is built, so the provider
    // is not touched until a model is requested.
    return newInstance(rxPositionManagerProvider.get());
  }

  public static CurrentPositionModel_Factory create(
      Provider<RxPositionManager> rxPositionManagerProvider) {
    return new CurrentPositionModel_Factory(rxPositionManagerProvider);
  }

  public static CurrentPositionModel newInstance(RxPositionManager rxPositionManager) {
    return new CurrentPositionModel(rxPositionManager);
  }
}
