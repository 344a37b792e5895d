/*
 * Supplies an RxRouteExplorer by delegating each get() to the stored RxSdkModule and refusing a
 * null result. The factory keeps only the module reference, never a built explorer.
 */
package com.brilabex.navi.di;

import com.brilabex.sdk.rx.navigation.RxRouteExplorer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton is recorded but not enforced by this class; repeated get() calls each reach the
 * module's rxRouteExplorer().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RxSdkModule_RxRouteExplorerFactory implements Factory<RxRouteExplorer> {
  private final RxSdkModule module;

  public RxSdkModule_RxRouteExplorerFactory(RxSdkModule module) {
    this.module = module;
  }

  @Override
  public RxRouteExplorer get() {
    return rxRouteExplorer(module);
  }

  public static RxSdkModule_RxRouteExplorerFactory create(RxSdkModule module) {
    return new RxSdkModule_RxRouteExplorerFactory(module);
  }

  /**
   * Fails fast with an exception when the module returns null, rather than handing null to
   * dependents.
   */
  public static RxRouteExplorer rxRouteExplorer(RxSdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.rxRouteExplorer());
  }
}
