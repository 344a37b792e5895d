/*
 * Creates a ModalDialogViewModel directly through its constructor, with a ModalManager as the only
 * dependency.
 */
package com.brilabex.navi.managers.modal.viewmodel;

import com.brilabex.navi.managers.modal.ModalManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, and get() builds a new view model every time it is called.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ModalDialogViewModel_Factory implements Factory<ModalDialogViewModel> {
  private final Provider<ModalManager> modalManagerProvider;

  public ModalDialogViewModel_Factory(Provider<ModalManager> modalManagerProvider) {
    this.modalManagerProvider = modalManagerProvider;
  }

  @Override
  public ModalDialogViewModel get() {
    return newInstance(modalManagerProvider.get());
  }

  public static ModalDialogViewModel_Factory create(Provider<ModalManager> modalManagerProvider) {
    return new ModalDialogViewModel_Factory(modalManagerProvider);
  }

  // This path takes no activity and applies no null check; the ModalManager passed in goes
  // straight to the constructor.
  public static ModalDialogViewModel newInstance(ModalManager modalManager) {
    return new ModalDialogViewModel(modalManager);
  }
}
