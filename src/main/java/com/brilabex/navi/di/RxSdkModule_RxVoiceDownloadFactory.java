/*
 * Supplies an RxVoiceDownload by asking the stored RxSdkModule for it each time get() is called
 * and rejecting a null answer. create() simply wraps the constructor.
 */
package com.brilabex.navi.di;

import com.brilabex.sdk.rx.voice.RxVoiceDownload;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is only metadata; get() keeps no value between calls and reaches the module
 * each time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RxSdkModule_RxVoiceDownloadFactory implements Factory<RxVoiceDownload> {
  private final RxSdkModule module;

  public RxSdkModule_RxVoiceDownloadFactory(RxSdkModule module) {
    this.module = module;
  }

  @Override
  public RxVoiceDownload get() {
    return rxVoiceDownload(module);
  }

  public static RxSdkModule_RxVoiceDownloadFactory create(RxSdkModule module) {
    return new RxSdkModule_RxVoiceDownloadFactory(module);
  }

  /**
   * Can be called with any module instance; a null from rxVoiceDownload() becomes an exception.
   */
  public static RxVoiceDownload rxVoiceDownload(RxSdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.rxVoiceDownload());
  }
}
