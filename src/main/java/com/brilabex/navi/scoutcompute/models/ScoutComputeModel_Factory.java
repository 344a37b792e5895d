/*
 * Creates ScoutComputeModel objects, pulling an RxNavigationManager from its provider on each
 * get() and passing it to the constructor; the singleton scope is recorded only as metadata, so
 * this factory keeps no instance itself.
 */
package com.brilabex.navi.scoutcompute.models;

import com.brilabex.sdk.rx.navigation.RxNavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScoutComputeModel_Factory implements Factory<ScoutComputeModel> {
  // Held as a provider rather than a manager so the manager is looked up only when a model is
  // actually built.
  private final Provider<RxNavigationManager> navigationManagerProvider;

  public ScoutComputeModel_Factory(Provider<RxNavigationManager> navigationManagerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public ScoutComputeModel get() {
    return newInstance(navigationManagerProvider.get());
  }

  public static ScoutComputeModel_Factory create(
      Provider<RxNavigationManager> navigationManagerProvider) {
    return new ScoutComputeModel_Factory(navigationManagerProvider);
  }

  public static ScoutComputeModel newInstance(RxNavigationManager navigationManager) {
    return new ScoutComputeModel(navigationManager);
  }
}
