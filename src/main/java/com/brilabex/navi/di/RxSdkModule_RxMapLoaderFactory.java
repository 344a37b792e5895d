/*
 * Dagger factory for the RxMapLoader, unqualified, with Singleton scope in its metadata. get hands
 * the stored RxSdkModule to the static rxMapLoader method, which asks the module for the loader
 * and throws if the module returns null.
 */
package com.brilabex.navi.di;

import com.brilabex.sdk.rx.map.RxMapLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RxSdkModule_RxMapLoaderFactory implements Factory<RxMapLoader> {
  private final RxSdkModule module;

  public RxSdkModule_RxMapLoaderFactory(RxSdkModule module) {
    this.module = module;
  }

  @Override
  public RxMapLoader get() {
    // Every call goes back to the module, because nothing is cached here.
    return rxMapLoader(module);
  }

  public static RxSdkModule_RxMapLoaderFactory create(RxSdkModule module) {
    return new RxSdkModule_RxMapLoaderFactory(module);
  }

  /**
   * Static form that takes the module as an argument.
   */
  public static RxMapLoader rxMapLoader(RxSdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.rxMapLoader());
  }
}
