/*
 * Supplies an RxPlacesManager to the dependency graph by asking the given RxSdkModule for one on
 * every get() call. Both get() and the static rxPlacesManager path go through the same null check.
 */
package com.brilabex.navi.di;

import com.brilabex.sdk.rx.places.RxPlacesManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is only recorded here; this class never caches, so each get() calls the
 * module again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RxSdkModule_RxPlacesManagerFactory implements Factory<RxPlacesManager> {
  private final RxSdkModule module;

  public RxSdkModule_RxPlacesManagerFactory(RxSdkModule module) {
    this.module = module;
  }

  @Override
  public RxPlacesManager get() {
    return rxPlacesManager(module);
  }

  public static RxSdkModule_RxPlacesManagerFactory create(RxSdkModule module) {
    return new RxSdkModule_RxPlacesManagerFactory(module);
  }

  /**
   * Static entry point that needs no factory object; checkNotNullFromProvides throws if the
   * module's rxPlacesManager() returns null rather than passing null on.
   */
  public static RxPlacesManager rxPlacesManager(RxSdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.rxPlacesManager());
  }
}
