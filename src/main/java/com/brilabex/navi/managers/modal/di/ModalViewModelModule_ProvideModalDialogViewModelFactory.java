/*
 * Supplies the ModalDialogViewModel through ModalViewModelModule, giving it the current
 * AppCompatActivity and a ModalManager taken from their providers. This is a second route to the
 * view model, alongside ModalDialogViewModel_Factory, which calls the constructor with only a
 * ModalManager. This route also hands the module the activity. Every get() reads both providers
 * and calls the module again.
 */
package com.brilabex.navi.managers.modal.di;

import androidx.appcompat.app.AppCompatActivity;

import com.brilabex.navi.managers.modal.ModalManager;
import com.brilabex.navi.managers.modal.viewmodel.ModalDialogViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The ActivityScope tag is only metadata, and this class stores nothing between calls.
 */
@ScopeMetadata("com.brilabex.navi.di.utils.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ModalViewModelModule_ProvideModalDialogViewModelFactory implements Factory<ModalDialogViewModel> {
  private final ModalViewModelModule module;

  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<ModalManager> modalManagerProvider;

  public ModalViewModelModule_ProvideModalDialogViewModelFactory(ModalViewModelModule module,
      Provider<AppCompatActivity> activityProvider, Provider<ModalManager> modalManagerProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.modalManagerProvider = modalManagerProvider;
  }

  @Override
  public ModalDialogViewModel get() {
    return provideModalDialogViewModel(module, activityProvider.get(), modalManagerProvider.get());
  }

  public static ModalViewModelModule_ProvideModalDialogViewModelFactory create(
      ModalViewModelModule module, Provider<AppCompatActivity> activityProvider,
      Provider<ModalManager> modalManagerProvider) {
    return new ModalViewModelModule_ProvideModalDialogViewModelFactory(module, activityProvider, modalManagerProvider);
  }

  public static ModalDialogViewModel provideModalDialogViewModel(ModalViewModelModule instance,
      AppCompatActivity activity, ModalManager modalManager) {
    // A null from the module is turned into an exception here rather than reaching the injection
    // site.
    return Preconditions.checkNotNullFromProvides(instance.provideModalDialogViewModel(activity, modalManager));
  }
}
