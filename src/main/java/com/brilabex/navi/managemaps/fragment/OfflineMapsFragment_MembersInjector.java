/*
 * Injects the ViewModelFactory into OfflineMapsFragment. create() wraps the given Provider in a
 * new injector, and injectMembers resolves the factory from it and stores it in the fragment
 * through the static setter.
 */
package com.brilabex.navi.managemaps.fragment;

import com.brilabex.navi.di.utils.ViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class OfflineMapsFragment_MembersInjector implements MembersInjector<OfflineMapsFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public OfflineMapsFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OfflineMapsFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new OfflineMapsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OfflineMapsFragment instance) {
    // Resolved per call, so each fragment instance injected receives whatever the ViewModelFactory
    // binding yields at that time.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.brilabex.navi.managemaps.fragment.OfflineMapsFragment.viewModelFactory")
  public static void injectViewModelFactory(OfflineMapsFragment instance,
      ViewModelFactory viewModelFactory) {
    // Direct assignment, so the field needs package visibility and holds null until injection
    // runs.
    instance.viewModelFactory = viewModelFactory;
  }
}
