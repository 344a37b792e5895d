/*
 * Fills the view-model factory field of a MultiDayCreateNameDialogFragment. The constructor or
 * create() stores a provider. injectMembers() asks that provider for a factory when injection
 * happens and passes it to the static setter, which writes straight into the fragment's field.
 * That field must therefore not be private, and it stays unset until injection runs.
 */
package com.brilabex.navi.multiday.dialog;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class MultiDayCreateNameDialogFragment_MembersInjector
    implements MembersInjector<MultiDayCreateNameDialogFragment> {
  private final Provider<MultiDayCreateNameDialogViewModel.Factory>
      multiDayCreateNameDialogViewModelFactoryProvider;

  public MultiDayCreateNameDialogFragment_MembersInjector(
      Provider<MultiDayCreateNameDialogViewModel.Factory> multiDayCreateNameDialogViewModelFactoryProvider) {
    this.multiDayCreateNameDialogViewModelFactoryProvider = multiDayCreateNameDialogViewModelFactoryProvider;
  }

  public static MembersInjector<MultiDayCreateNameDialogFragment> create(
      Provider<MultiDayCreateNameDialogViewModel.Factory> multiDayCreateNameDialogViewModelFactoryProvider) {
    return new MultiDayCreateNameDialogFragment_MembersInjector(multiDayCreateNameDialogViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MultiDayCreateNameDialogFragment instance) {
    // The provider is asked again on every injection, so how it is scoped decides whether
    // fragments share one factory.
    injectMultiDayCreateNameDialogViewModelFactory(instance, multiDayCreateNameDialogViewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.brilabex.navi.multiday.dialog.MultiDayCreateNameDialogFragment.multiDayCreateNameDialogViewModelFactory")
  public static void injectMultiDayCreateNameDialogViewModelFactory(
      MultiDayCreateNameDialogFragment instance,
      MultiDayCreateNameDialogViewModel.Factory multiDayCreateNameDialogViewModelFactory) {
    // This is a plain assignment, so a second injection replaces the earlier factory.
    instance.multiDayCreateNameDialogViewModelFactory = multiDayCreateNameDialogViewModelFactory;
  }
}
