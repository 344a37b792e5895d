/*
 * Creates a RoutesFragmentViewModel from a favorites toolbar model and a routes adapter given at
 * call time, forwarding both to a delegate factory; the static create publishes one wrapper
 * through a Provider that returns it on every get.
 */
package com.brilabex.navi.favorites.viewmodel;

import com.brilabex.navi.favorites.adapter.RoutesAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class RoutesFragmentViewModel_Factory_Impl implements RoutesFragmentViewModel.Factory {
  private final RoutesFragmentViewModel_Factory delegateFactory;

  RoutesFragmentViewModel_Factory_Impl(RoutesFragmentViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RoutesFragmentViewModel create(FavoritesToolbarModel favoritesToolbarModel,
      RoutesAdapter adapter) {
    // Both arguments pass through unchanged and in the same order.
    return delegateFactory.get(favoritesToolbarModel, adapter);
  }

  public static Provider<RoutesFragmentViewModel.Factory> create(
      RoutesFragmentViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new RoutesFragmentViewModel_Factory_Impl(delegateFactory));
  }
}
