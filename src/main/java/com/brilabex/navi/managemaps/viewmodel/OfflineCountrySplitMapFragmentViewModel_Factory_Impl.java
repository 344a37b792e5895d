/*
 * Bridges OfflineCountrySplitMapFragmentViewModel_Factory to the
 * OfflineCountrySplitMapFragmentViewModel.Factory interface, letting a caller choose the parent
 * MapEntry when the view model is made. Each create call hands that entry to the delegate's get,
 * which combines it with the injected dependencies and returns the view model.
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
public final class OfflineCountrySplitMapFragmentViewModel_Factory_Impl implements OfflineCountrySplitMapFragmentViewModel.Factory {
  private final OfflineCountrySplitMapFragmentViewModel_Factory delegateFactory;

  OfflineCountrySplitMapFragmentViewModel_Factory_Impl(
      OfflineCountrySplitMapFragmentViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public OfflineCountrySplitMapFragmentViewModel create(MapEntry parentMapEntry) {
    return delegateFactory.get(parentMapEntry);
  }

  public static Provider<OfflineCountrySplitMapFragmentViewModel.Factory> create(
      OfflineCountrySplitMapFragmentViewModel_Factory delegateFactory) {
    // The returned Provider holds this one adapter, so it always yields the same instance.
    return InstanceFactory.create(new OfflineCountrySplitMapFragmentViewModel_Factory_Impl(delegateFactory));
  }
}
