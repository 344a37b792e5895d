/*
 * Supplies an RxSearchManager by asking the stored RxSdkModule for it on each get() call and
 * throwing if the module returns null.
 */
package com.brilabex.navi.di;

import com.brilabex.sdk.rx.search.RxSearchManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unlike most sibling factories, no scope is recorded, so nothing marks the search manager as
 * shared; each get() calls the module anew.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RxSdkModule_RxSearchManagerFactory implements Factory<RxSearchManager> {
  private final RxSdkModule module;

  public RxSdkModule_RxSearchManagerFactory(RxSdkModule module) {
    this.module = module;
  }

  @Override
  public RxSearchManager get() {
    return rxSearchManager(module);
  }

  public static RxSdkModule_RxSearchManagerFactory create(RxSdkModule module) {
    return new RxSdkModule_RxSearchManagerFactory(module);
  }

  /**
   * Static path that also guards against a null from rxSearchManager().
   */
  public static RxSearchManager rxSearchManager(RxSdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.rxSearchManager());
  }
}
