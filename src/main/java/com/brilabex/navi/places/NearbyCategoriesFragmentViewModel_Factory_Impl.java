/*
 * Implements NearbyCategoriesFragmentViewModel.Factory by forwarding create to a
 * NearbyCategoriesFragmentViewModel_Factory, so callers pass only the searched coordinates and the
 * delegate supplies everything else the view model needs.
 */
package com.brilabex.navi.places;

import com.brilabex.sdk.position.GeoCoordinates;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class NearbyCategoriesFragmentViewModel_Factory_Impl implements NearbyCategoriesFragmentViewModel.Factory {
  private final NearbyCategoriesFragmentViewModel_Factory delegateFactory;

  NearbyCategoriesFragmentViewModel_Factory_Impl(
      NearbyCategoriesFragmentViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NearbyCategoriesFragmentViewModel create(GeoCoordinates searchedCoordinates) {
    // Coordinates are passed through unchanged; the result is whatever the delegate's get returns
    // for them.
    return delegateFactory.get(searchedCoordinates);
  }

  public static Provider<NearbyCategoriesFragmentViewModel.Factory> create(
      NearbyCategoriesFragmentViewModel_Factory delegateFactory) {
    // Wraps one Impl in an InstanceFactory, so every get on the returned Provider yields that same
    // Impl.
    return InstanceFactory.create(new NearbyCategoriesFragmentViewModel_Factory_Impl(delegateFactory));
  }
}
