/*
 * Provides OnlineMapsFragment with its OnlineMapsFragmentViewModel.Factory. The injector keeps the
 * Provider it was created with, and each injectMembers call asks that Provider for a factory and
 * writes it into the fragment through the static setter.
 */
package com.brilabex.navi.managemaps.fragment;

import com.brilabex.navi.managemaps.viewmodel.OnlineMapsFragmentViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class OnlineMapsFragment_MembersInjector implements MembersInjector<OnlineMapsFragment> {
  private final Provider<OnlineMapsFragmentViewModel.Factory> onlineMapsFragmentViewModelFactoryProvider;

  public OnlineMapsFragment_MembersInjector(
      Provider<OnlineMapsFragmentViewModel.Factory> onlineMapsFragmentViewModelFactoryProvider) {
    this.onlineMapsFragmentViewModelFactoryProvider = onlineMapsFragmentViewModelFactoryProvider;
  }

  public static MembersInjector<OnlineMapsFragment> create(
      Provider<OnlineMapsFragmentViewModel.Factory> onlineMapsFragmentViewModelFactoryProvider) {
    return new OnlineMapsFragment_MembersInjector(onlineMapsFragmentViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OnlineMapsFragment instance) {
    // get() is called here, not in the constructor, so the factory is resolved only when a
    // fragment is injected, and a repeat call overwrites the earlier value.
    injectOnlineMapsFragmentViewModelFactory(instance, onlineMapsFragmentViewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.brilabex.navi.managemaps.fragment.OnlineMapsFragment.onlineMapsFragmentViewModelFactory")
  public static void injectOnlineMapsFragmentViewModelFactory(OnlineMapsFragment instance,
      OnlineMapsFragmentViewModel.Factory onlineMapsFragmentViewModelFactory) {
    // The fragment reads this field only after injection; before that it is null, and no check
    // guards against a null argument.
    instance.onlineMapsFragmentViewModelFactory = onlineMapsFragmentViewModelFactory;
  }
}
