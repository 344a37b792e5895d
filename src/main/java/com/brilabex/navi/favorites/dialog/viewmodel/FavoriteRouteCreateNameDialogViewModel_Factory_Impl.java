/*
 * Exposes FavoriteRouteCreateNameDialogViewModel_Factory as the
 * FavoriteRouteCreateNameDialogViewModel.Factory interface. Callers supply a Route, a title
 * resource and saved state at call time, and the adapter forwards them. The static create gives a
 * Provider that always yields the one adapter it wraps.
 */
package com.brilabex.navi.favorites.dialog.viewmodel;

import android.os.Bundle;

import com.brilabex.sdk.route.Route;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class FavoriteRouteCreateNameDialogViewModel_Factory_Impl implements FavoriteRouteCreateNameDialogViewModel.Factory {
  private final FavoriteRouteCreateNameDialogViewModel_Factory delegateFactory;

  FavoriteRouteCreateNameDialogViewModel_Factory_Impl(
      FavoriteRouteCreateNameDialogViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FavoriteRouteCreateNameDialogViewModel create(Route route, int dialogTitle,
      Bundle savedInstanceState) {
    // No work is done here beyond delegation; whatever the delegate returns or throws reaches the
    // caller directly.
    return delegateFactory.get(route, dialogTitle, savedInstanceState);
  }

  /**
   * InstanceFactory holds a single adapter, so every get on the returned Provider hands out that
   * same object.
   */
  public static Provider<FavoriteRouteCreateNameDialogViewModel.Factory> create(
      FavoriteRouteCreateNameDialogViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new FavoriteRouteCreateNameDialogViewModel_Factory_Impl(delegateFactory));
  }
}
