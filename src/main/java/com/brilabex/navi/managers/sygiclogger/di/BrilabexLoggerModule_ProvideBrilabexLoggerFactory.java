/*
 * Supplies the BrilabexLogger binding by passing a BrilabexLoggerImpl, resolved from its provider, to
 * the module's provideBrilabexLogger method. get() delegates to the static provideBrilabexLogger, which
 * makes the module call and fails fast on a null result. No scope is recorded, so each get() call
 * goes through the module again.
 */
package com.brilabex.navi.managers.sygiclogger.di;

import com.brilabex.navi.managers.sygiclogger.BrilabexLogger;
import com.brilabex.navi.managers.sygiclogger.BrilabexLoggerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BrilabexLoggerModule_ProvideBrilabexLoggerFactory implements Factory<BrilabexLogger> {
  private final BrilabexLoggerModule module;

  private final Provider<BrilabexLoggerImpl> brilabexLoggerImplProvider;

  public BrilabexLoggerModule_ProvideBrilabexLoggerFactory(BrilabexLoggerModule module,
      Provider<BrilabexLoggerImpl> brilabexLoggerImplProvider) {
    this.module = module;
    this.brilabexLoggerImplProvider = brilabexLoggerImplProvider;
  }

  @Override
  public BrilabexLogger get() {
    return provideBrilabexLogger(module, brilabexLoggerImplProvider.get());
  }

  public static BrilabexLoggerModule_ProvideBrilabexLoggerFactory create(BrilabexLoggerModule module,
      Provider<BrilabexLoggerImpl> brilabexLoggerImplProvider) {
    return new BrilabexLoggerModule_ProvideBrilabexLoggerFactory(module, brilabexLoggerImplProvider);
  }

  public static BrilabexLogger provideBrilabexLogger(BrilabexLoggerModule instance,
      BrilabexLoggerImpl brilabexLoggerImpl) {
    // A null return from the module throws a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideBrilabexLogger(brilabexLoggerImpl));
  }
}
