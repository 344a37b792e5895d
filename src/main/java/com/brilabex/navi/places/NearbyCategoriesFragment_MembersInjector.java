/*
 * Fills the two injected fields of a NearbyCategoriesFragment from two Providers. The
 * viewModelFactory field, inherited from CategoriesFragment, is written through
 * CategoriesFragment_MembersInjector's static setter, so its assignment is defined once for both
 * fragment types. The field declared on NearbyCategoriesFragment is written through this class's
 * own setter. Each injectMembers call invokes get once on each provider, and nothing is cached
 * between calls.
 */
package com.brilabex.navi.places;

import com.brilabex.navi.di.utils.ViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class NearbyCategoriesFragment_MembersInjector implements MembersInjector<NearbyCategoriesFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<NearbyCategoriesFragmentViewModel.Factory> nearbyCategoriesFragmentViewModelFactoryProvider;

  /**
   * Stores the providers only; no value is fetched until injectMembers runs.
   */
  public NearbyCategoriesFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<NearbyCategoriesFragmentViewModel.Factory> nearbyCategoriesFragmentViewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.nearbyCategoriesFragmentViewModelFactoryProvider = nearbyCategoriesFragmentViewModelFactoryProvider;
  }

  public static MembersInjector<NearbyCategoriesFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<NearbyCategoriesFragmentViewModel.Factory> nearbyCategoriesFragmentViewModelFactoryProvider) {
    return new NearbyCategoriesFragment_MembersInjector(viewModelFactoryProvider, nearbyCategoriesFragmentViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NearbyCategoriesFragment instance) {
    // Inherited field first, set with the same static setter the CategoriesFragment injector uses.
    CategoriesFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectNearbyCategoriesFragmentViewModelFactory(instance, nearbyCategoriesFragmentViewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.brilabex.navi.places.NearbyCategoriesFragment.nearbyCategoriesFragmentViewModelFactory")
  public static void injectNearbyCategoriesFragmentViewModelFactory(NearbyCategoriesFragment instance,
      NearbyCategoriesFragmentViewModel.Factory nearbyCategoriesFragmentViewModelFactory) {
    // Assigns with no check, so a null factory leaves the field null.
    instance.nearbyCategoriesFragmentViewModelFactory = nearbyCategoriesFragmentViewModelFactory;
  }
}
