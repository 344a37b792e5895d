/*
 * Supplies an RxRouter by calling RxSdkModule.rxRouter() on every get(), rejecting a null result.
 */
package com.brilabex.navi.di;

import com.brilabex.sdk.rx.route.RxRouter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope is recorded, so each request reaches the module again and callers may get different
 * routers unless the module itself returns a shared one.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RxSdkModule_RxRouterFactory implements Factory<RxRouter> {
  private final RxSdkModule module;

  public RxSdkModule_RxRouterFactory(RxSdkModule module) {
    this.module = module;
  }

  @Override
  public RxRouter get() {
    return rxRouter(module);
  }

  public static RxSdkModule_RxRouterFactory create(RxSdkModule module) {
    return new RxSdkModule_RxRouterFactory(module);
  }

  /**
   * checkNotNullFromProvides throws if rxRouter() returns null.
   */
  public static RxRouter rxRouter(RxSdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.rxRouter());
  }
}
