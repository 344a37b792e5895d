/*
 * Builds PlacesFragmentViewModel objects from four values chosen at call time: home and work view
 * models, a favorites toolbar model and a places adapter. Each call forwards them in that order to
 * one shared delegate factory, and the static create exposes a single wrapper through a Provider.
 */
package com.brilabex.navi.favorites.viewmodel;

import com.brilabex.navi.favorites.adapter.PlacesAdapter;
import com.brilabex.navi.search.viewmodel.HomeViewModel;
import com.brilabex.navi.search.viewmodel.WorkViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class PlacesFragmentViewModel_Factory_Impl implements PlacesFragmentViewModel.Factory {
  private final PlacesFragmentViewModel_Factory delegateFactory;

  PlacesFragmentViewModel_Factory_Impl(PlacesFragmentViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PlacesFragmentViewModel create(HomeViewModel homeViewModel, WorkViewModel workViewModel,
      FavoritesToolbarModel favoritesToolbarModel, PlacesAdapter adapter) {
    // Nothing is checked here; the caller's values go straight to the delegate, position by
    // position.
    return delegateFactory.get(homeViewModel, workViewModel, favoritesToolbarModel, adapter);
  }

  public static Provider<PlacesFragmentViewModel.Factory> create(
      PlacesFragmentViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PlacesFragmentViewModel_Factory_Impl(delegateFactory));
  }
}
