/*
 * Supplies an RxPositionManager by delegating each get() to RxSdkModule.rxPositionManager()
 * through a static helper that rejects a null result. The module passed to the constructor is the
 * only state and is reused for every call.
 */
package com.brilabex.navi.di;

import com.brilabex.sdk.rx.position.RxPositionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton is recorded as metadata only; get() holds no cached value and asks the module each
 * time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RxSdkModule_RxPositionManagerFactory implements Factory<RxPositionManager> {
  private final RxSdkModule module;

  public RxSdkModule_RxPositionManagerFactory(RxSdkModule module) {
    this.module = module;
  }

  @Override
  public RxPositionManager get() {
    return rxPositionManager(module);
  }

  public static RxSdkModule_RxPositionManagerFactory create(RxSdkModule module) {
    return new RxSdkModule_RxPositionManagerFactory(module);
  }

  /**
   * Throws instead of returning null when the module's rxPositionManager() yields null, so
   * consumers never receive a missing manager.
   */
  public static RxPositionManager rxPositionManager(RxSdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.rxPositionManager());
  }
}
