/*
 * Dagger factory for the RxOnlineManager, unqualified, with Singleton scope in its metadata. get
 * passes the stored RxSdkModule to the static rxOnlineManager method, which calls the module and
 * rejects a null result through checkNotNullFromProvides.
 */
package com.brilabex.navi.di;

import com.brilabex.sdk.rx.online.RxOnlineManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RxSdkModule_RxOnlineManagerFactory implements Factory<RxOnlineManager> {
  private final RxSdkModule module;

  public RxSdkModule_RxOnlineManagerFactory(RxSdkModule module) {
    this.module = module;
  }

  @Override
  public RxOnlineManager get() {
    // Nothing is cached, so repeated calls repeat the module call.
    return rxOnlineManager(module);
  }

  public static RxSdkModule_RxOnlineManagerFactory create(RxSdkModule module) {
    return new RxSdkModule_RxOnlineManagerFactory(module);
  }

  /**
   * Static form callable without a factory instance.
   */
  public static RxOnlineManager rxOnlineManager(RxSdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.rxOnlineManager());
  }
}
