/*
 * Sets the view-model factory field of a MultiDayRenameDialogFragment. A provider kept since
 * construction is read inside injectMembers(), and the value goes through the static setter. The
 * field stays null until this runs, so the fragment cannot build its view model before it is
 * injected.
 */
package com.brilabex.navi.multiday.dialog;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class MultiDayRenameDialogFragment_MembersInjector
    implements MembersInjector<MultiDayRenameDialogFragment> {
  private final Provider<MultiDayRenameDialogViewModel.Factory>
      multiDayRenameDialogViewModelFactoryProvider;

  public MultiDayRenameDialogFragment_MembersInjector(
      Provider<MultiDayRenameDialogViewModel.Factory> multiDayRenameDialogViewModelFactoryProvider) {
    this.multiDayRenameDialogViewModelFactoryProvider = multiDayRenameDialogViewModelFactoryProvider;
  }

  public static MembersInjector<MultiDayRenameDialogFragment> create(
      Provider<MultiDayRenameDialogViewModel.Factory> multiDayRenameDialogViewModelFactoryProvider) {
    return new MultiDayRenameDialogFragment_MembersInjector(multiDayRenameDialogViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MultiDayRenameDialogFragment instance) {
    // The provider is read at each injection, not at construction, so the factory is resolved only
    // when a fragment is actually injected.
    injectMultiDayRenameDialogViewModelFactory(instance, multiDayRenameDialogViewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.brilabex.navi.multiday.dialog.MultiDayRenameDialogFragment.multiDayRenameDialogViewModelFactory")
  public static void injectMultiDayRenameDialogViewModelFactory(
      MultiDayRenameDialogFragment instance,
      MultiDayRenameDialogViewModel.Factory multiDayRenameDialogViewModelFactory) {
    // The field is assigned directly, which is why it cannot be private in the fragment.
    instance.multiDayRenameDialogViewModelFactory = multiDayRenameDialogViewModelFactory;
  }
}
