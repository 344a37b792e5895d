/*
 * Supplies an RxReverseGeocoder by asking the stored RxSdkModule for it each time get() runs, with
 * a null check on the module's answer. create() and the constructor do the same thing.
 */
package com.brilabex.navi.di;

import com.brilabex.sdk.rx.search.RxReverseGeocoder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is metadata here; this factory keeps no instance and calls the module on
 * every get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RxSdkModule_RxReverseGeocoderFactory implements Factory<RxReverseGeocoder> {
  private final RxSdkModule module;

  public RxSdkModule_RxReverseGeocoderFactory(RxSdkModule module) {
    this.module = module;
  }

  @Override
  public RxReverseGeocoder get() {
    return rxReverseGeocoder(module);
  }

  public static RxSdkModule_RxReverseGeocoderFactory create(RxSdkModule module) {
    return new RxSdkModule_RxReverseGeocoderFactory(module);
  }

  /**
   * Usable directly with any module instance; checkNotNullFromProvides turns a null from
   * rxReverseGeocoder() into an exception.
   */
  public static RxReverseGeocoder rxReverseGeocoder(RxSdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.rxReverseGeocoder());
  }
}
