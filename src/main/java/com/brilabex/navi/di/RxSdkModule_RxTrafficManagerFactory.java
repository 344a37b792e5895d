/*
 * Supplies an RxTrafficManager by delegating each get() to RxSdkModule.rxTrafficManager() via a
 * static helper that rejects null. The module reference given at construction is the only state.
 */
package com.brilabex.navi.di;

import com.brilabex.sdk.rx.navigation.traffic.RxTrafficManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton appears as metadata only; this class caches nothing and calls the module on every
 * get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RxSdkModule_RxTrafficManagerFactory implements Factory<RxTrafficManager> {
  private final RxSdkModule module;

  public RxSdkModule_RxTrafficManagerFactory(RxSdkModule module) {
    this.module = module;
  }

  @Override
  public RxTrafficManager get() {
    return rxTrafficManager(module);
  }

  public static RxSdkModule_RxTrafficManagerFactory create(RxSdkModule module) {
    return new RxSdkModule_RxTrafficManagerFactory(module);
  }

  /**
   * Throws rather than returning null when the module gives no traffic manager, so dependents
   * always receive an object.
   */
  public static RxTrafficManager rxTrafficManager(RxSdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.rxTrafficManager());
  }
}
