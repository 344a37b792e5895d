/*
 * Implements FavoriteRouteUpdateNameDialogViewModel.Factory by forwarding to
 * FavoriteRouteUpdateNameDialogViewModel_Factory. The favorite's id, its current name, a dialog
 * title and saved state come in at call time and go straight to the delegate's get. The static
 * create wraps one adapter in a Provider that keeps returning it.
 */
package com.brilabex.navi.favorites.dialog.viewmodel;

import android.os.Bundle;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class FavoriteRouteUpdateNameDialogViewModel_Factory_Impl implements FavoriteRouteUpdateNameDialogViewModel.Factory {
  private final FavoriteRouteUpdateNameDialogViewModel_Factory delegateFactory;

  FavoriteRouteUpdateNameDialogViewModel_Factory_Impl(
      FavoriteRouteUpdateNameDialogViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FavoriteRouteUpdateNameDialogViewModel create(long favoriteId, String favoriteName,
      int dialogTitle, Bundle savedInstanceState) {
    // The argument order matches the delegate's get, so favoriteId stays first and
    // savedInstanceState last.
    return delegateFactory.get(favoriteId, favoriteName, dialogTitle, savedInstanceState);
  }

  /**
   * The delegate is fixed here; all Factory calls made through the returned Provider share it.
   */
  public static Provider<FavoriteRouteUpdateNameDialogViewModel.Factory> create(
      FavoriteRouteUpdateNameDialogViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new FavoriteRouteUpdateNameDialogViewModel_Factory_Impl(delegateFactory));
  }
}
