/*
 * Dagger factory for the RxNavigationManager, unqualified, with Singleton scope in its metadata.
 * It depends on no other binding: get passes the stored RxSdkModule to the static
 * rxNavigationManager method. That method calls the module and throws through
 * checkNotNullFromProvides if the module returns null.
 */
package com.brilabex.navi.di;

import com.brilabex.sdk.rx.navigation.RxNavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RxSdkModule_RxNavigationManagerFactory implements Factory<RxNavigationManager> {
  private final RxSdkModule module;

  public RxSdkModule_RxNavigationManagerFactory(RxSdkModule module) {
    this.module = module;
  }

  @Override
  public RxNavigationManager get() {
    // The factory keeps no manager, so each call asks the module again.
    return rxNavigationManager(module);
  }

  public static RxSdkModule_RxNavigationManagerFactory create(RxSdkModule module) {
    return new RxSdkModule_RxNavigationManagerFactory(module);
  }

  /**
   * Static form for callers that already hold the module.
   */
  public static RxNavigationManager rxNavigationManager(RxSdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.rxNavigationManager());
  }
}
