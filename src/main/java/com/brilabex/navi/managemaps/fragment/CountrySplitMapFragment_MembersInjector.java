/*
 * Sets the single injectable field of CountrySplitMapFragment, its
 * CountrySplitMapFragmentViewModel.Factory. The injector holds a Provider for that factory,
 * received through create() or the constructor. injectMembers asks the Provider for a value and
 * hands it to the static setter, which assigns the field.
 */
package com.brilabex.navi.managemaps.fragment;

import com.brilabex.navi.managemaps.viewmodel.CountrySplitMapFragmentViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class CountrySplitMapFragment_MembersInjector implements MembersInjector<CountrySplitMapFragment> {
  private final Provider<CountrySplitMapFragmentViewModel.Factory> countrySplitMapFragmentViewModelFactoryProvider;

  public CountrySplitMapFragment_MembersInjector(
      Provider<CountrySplitMapFragmentViewModel.Factory> countrySplitMapFragmentViewModelFactoryProvider) {
    this.countrySplitMapFragmentViewModelFactoryProvider = countrySplitMapFragmentViewModelFactoryProvider;
  }

  public static MembersInjector<CountrySplitMapFragment> create(
      Provider<CountrySplitMapFragmentViewModel.Factory> countrySplitMapFragmentViewModelFactoryProvider) {
    return new CountrySplitMapFragment_MembersInjector(countrySplitMapFragmentViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CountrySplitMapFragment instance) {
    // The provider is queried on each injection call rather than once at construction, so the
    // value is resolved at the moment the fragment is injected.
    injectCountrySplitMapFragmentViewModelFactory(instance, countrySplitMapFragmentViewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.brilabex.navi.managemaps.fragment.CountrySplitMapFragment.countrySplitMapFragmentViewModelFactory")
  public static void injectCountrySplitMapFragmentViewModelFactory(
      CountrySplitMapFragment instance,
      CountrySplitMapFragmentViewModel.Factory countrySplitMapFragmentViewModelFactory) {
    // The field is set only after the fragment object exists, so it is still null inside the
    // fragment's constructor and must not be read before injection has run.
    instance.countrySplitMapFragmentViewModelFactory = countrySplitMapFragmentViewModelFactory;
  }
}
