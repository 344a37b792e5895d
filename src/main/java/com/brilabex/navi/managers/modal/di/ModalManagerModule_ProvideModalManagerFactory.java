/*
 * Exposes a ModalManager by asking ModalManagerModule.provideModalManager to turn a
 * ModalManagerImpl, fetched from its provider, into the interface type. Each get() fetches the
 * implementation and calls the module again.
 */
package com.brilabex.navi.managers.modal.di;

import com.brilabex.navi.managers.modal.ModalManager;
import com.brilabex.navi.managers.modal.ModalManagerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope metadata marks this binding as unscoped, so any reuse of one ModalManager has to
 * come from the ModalManagerImpl provider or from the module method.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ModalManagerModule_ProvideModalManagerFactory implements Factory<ModalManager> {
  private final ModalManagerModule module;

  private final Provider<ModalManagerImpl> modalManagerImplProvider;

  public ModalManagerModule_ProvideModalManagerFactory(ModalManagerModule module,
      Provider<ModalManagerImpl> modalManagerImplProvider) {
    this.module = module;
    this.modalManagerImplProvider = modalManagerImplProvider;
  }

  @Override
  public ModalManager get() {
    return provideModalManager(module, modalManagerImplProvider.get());
  }

  public static ModalManagerModule_ProvideModalManagerFactory create(ModalManagerModule module,
      Provider<ModalManagerImpl> modalManagerImplProvider) {
    return new ModalManagerModule_ProvideModalManagerFactory(module, modalManagerImplProvider);
  }

  public static ModalManager provideModalManager(ModalManagerModule instance,
      ModalManagerImpl modalManagerImpl) {
    // checkNotNullFromProvides throws if the module returns null, so callers of get() never
    // receive a null ModalManager.
    return Preconditions.checkNotNullFromProvides(instance.provideModalManager(modalManagerImpl));
  }
}
