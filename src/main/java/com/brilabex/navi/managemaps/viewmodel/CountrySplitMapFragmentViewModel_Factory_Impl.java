/*
 * Adapts CountrySplitMapFragmentViewModel_Factory to the CountrySplitMapFragmentViewModel.Factory
 * interface, so callers can supply a parent MapEntry at runtime. create forwards that entry to the
 * wrapped factory's get, which adds the remaining injected dependencies.
 */
package com.brilabex.navi.managemaps.viewmodel;

import com.brilabex.navi.managemaps.MapEntry;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CountrySplitMapFragmentViewModel_Factory_Impl implements CountrySplitMapFragmentViewModel.Factory {
  private final CountrySplitMapFragmentViewModel_Factory delegateFactory;

  CountrySplitMapFragmentViewModel_Factory_Impl(
      CountrySplitMapFragmentViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CountrySplitMapFragmentViewModel create(MapEntry parentMapEntry) {
    return delegateFactory.get(parentMapEntry);
  }

  // InstanceFactory wraps a single adapter in a Provider, so every lookup returns that same
  // adapter object.
  public static Provider<CountrySplitMapFragmentViewModel.Factory> create(
      CountrySplitMapFragmentViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CountrySplitMapFragmentViewModel_Factory_Impl(delegateFactory));
  }
}
