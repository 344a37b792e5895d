/*
 * Supplies OfflineCountrySplitMapFragment with its
 * OfflineCountrySplitMapFragmentViewModel.Factory. The component passes in a Provider through
 * create(), and each injectMembers call takes one value from that Provider and assigns it to the
 * fragment through the static setter. The setter is public and static, so a component can fill the
 * field directly without keeping this injector.
 */
package com.brilabex.navi.managemaps.fragment;

import com.brilabex.navi.managemaps.viewmodel.OfflineCountrySplitMapFragmentViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class OfflineCountrySplitMapFragment_MembersInjector implements
    MembersInjector<OfflineCountrySplitMapFragment> {
  /**
   * Kept as a Provider, not a resolved value, so nothing is created until a fragment is actually
   * injected.
   */
  private final Provider<OfflineCountrySplitMapFragmentViewModel.Factory> offlineCountrySplitMapFragmentViewModelFactoryProvider;

  public OfflineCountrySplitMapFragment_MembersInjector(
      Provider<OfflineCountrySplitMapFragmentViewModel.Factory> offlineCountrySplitMapFragmentViewModelFactoryProvider) {
    this.offlineCountrySplitMapFragmentViewModelFactoryProvider = offlineCountrySplitMapFragmentViewModelFactoryProvider;
  }

  public static MembersInjector<OfflineCountrySplitMapFragment> create(
      Provider<OfflineCountrySplitMapFragmentViewModel.Factory> offlineCountrySplitMapFragmentViewModelFactoryProvider) {
    return new OfflineCountrySplitMapFragment_MembersInjector(offlineCountrySplitMapFragmentViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OfflineCountrySplitMapFragment instance) {
    // Each call fetches a new value from the provider; injecting the same fragment again replaces
    // the previously stored factory.
    injectOfflineCountrySplitMapFragmentViewModelFactory(instance, offlineCountrySplitMapFragmentViewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.brilabex.navi.managemaps.fragment.OfflineCountrySplitMapFragment.offlineCountrySplitMapFragmentViewModelFactory")
  public static void injectOfflineCountrySplitMapFragmentViewModelFactory(
      OfflineCountrySplitMapFragment instance,
      OfflineCountrySplitMapFragmentViewModel.Factory offlineCountrySplitMapFragmentViewModelFactory) {
    // Plain field assignment: the field must not be private, and a null argument is stored as
    // given.
    instance.offlineCountrySplitMapFragmentViewModelFactory = offlineCountrySplitMapFragmentViewModelFactory;
  }
}
