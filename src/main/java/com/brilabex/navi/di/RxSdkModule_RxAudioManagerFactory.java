/*
 * Dagger factory for the RxAudioManager, unqualified, with Singleton scope in its metadata. It
 * depends on no other binding: get passes the stored RxSdkModule to the static rxAudioManager
 * method, which calls the module and throws if it returns null.
 */
package com.brilabex.navi.di;

import com.brilabex.sdk.rx.audio.RxAudioManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RxSdkModule_RxAudioManagerFactory implements Factory<RxAudioManager> {
  private final RxSdkModule module;

  public RxSdkModule_RxAudioManagerFactory(RxSdkModule module) {
    this.module = module;
  }

  @Override
  public RxAudioManager get() {
    // Each call asks the module again, and the factory keeps no result.
    return rxAudioManager(module);
  }

  public static RxSdkModule_RxAudioManagerFactory create(RxSdkModule module) {
    return new RxSdkModule_RxAudioManagerFactory(module);
  }

  /**
   * Static form for callers that already hold the module.
   */
  public static RxAudioManager rxAudioManager(RxSdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.rxAudioManager());
  }
}
