/*
 * Dagger factory for the RxAudioSettings, unqualified, with Singleton scope in its metadata. get
 * needs only the stored RxSdkModule. It passes the module to the static rxAudioSettings method,
 * which calls the module and rejects a null result through checkNotNullFromProvides.
 */
package com.brilabex.navi.di;

import com.brilabex.sdk.rx.audio.RxAudioSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RxSdkModule_RxAudioSettingsFactory implements Factory<RxAudioSettings> {
  private final RxSdkModule module;

  public RxSdkModule_RxAudioSettingsFactory(RxSdkModule module) {
    this.module = module;
  }

  @Override
  public RxAudioSettings get() {
    // No result is stored, so repeated calls repeat the module call.
    return rxAudioSettings(module);
  }

  public static RxSdkModule_RxAudioSettingsFactory create(RxSdkModule module) {
    return new RxSdkModule_RxAudioSettingsFactory(module);
  }

  /**
   * Static form callable without a factory instance.
   */
  public static RxAudioSettings rxAudioSettings(RxSdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.rxAudioSettings());
  }
}
