/*
 * Sets the single viewModelFactory field of a WorkHideDialogFragment. The constructor, or create,
 * stores a Provider; injectMembers pulls one value from it and passes it to the static setter,
 * which assigns the field directly.
 */
package com.brilabex.navi.search;

import com.brilabex.navi.di.utils.ViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class WorkHideDialogFragment_MembersInjector implements MembersInjector<WorkHideDialogFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public WorkHideDialogFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<WorkHideDialogFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new WorkHideDialogFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(WorkHideDialogFragment instance) {
    // get is called once per injection, so separate dialogs may receive different ViewModelFactory
    // objects, depending on the provider.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.brilabex.navi.search.WorkHideDialogFragment.viewModelFactory")
  public static void injectViewModelFactory(WorkHideDialogFragment instance,
      ViewModelFactory viewModelFactory) {
    // There is no null check, and the field must be visible from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
