/*
 * Supplies an RxVoiceManager by calling RxSdkModule.rxVoiceManager() on every get() and throwing
 * if it returns null. The factory holds only the module it was built with.
 */
package com.brilabex.navi.di;

import com.brilabex.sdk.rx.voice.RxVoiceManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton is recorded but not applied here; each get() goes back to the module.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RxSdkModule_RxVoiceManagerFactory implements Factory<RxVoiceManager> {
  private final RxSdkModule module;

  public RxSdkModule_RxVoiceManagerFactory(RxSdkModule module) {
    this.module = module;
  }

  @Override
  public RxVoiceManager get() {
    return rxVoiceManager(module);
  }

  public static RxSdkModule_RxVoiceManagerFactory create(RxSdkModule module) {
    return new RxSdkModule_RxVoiceManagerFactory(module);
  }

  /**
   * Static helper shared by get(); the null check keeps a missing voice manager from reaching
   * dependents.
   */
  public static RxVoiceManager rxVoiceManager(RxSdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.rxVoiceManager());
  }
}
