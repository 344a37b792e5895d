/*
 * Bridges FavoriteUpdateNameDialogViewModel_Factory to the
 * FavoriteUpdateNameDialogViewModel.Factory interface, forwarding an id, a name, a title and saved
 * state given at call time. The static create returns a Provider bound to a single adapter
 * instance.
 */
package com.brilabex.navi.favorites.dialog.viewmodel;

import android.os.Bundle;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class FavoriteUpdateNameDialogViewModel_Factory_Impl implements FavoriteUpdateNameDialogViewModel.Factory {
  private final FavoriteUpdateNameDialogViewModel_Factory delegateFactory;

  /**
   * Package-private; outside this package the adapter is reached only through the static create.
   */
  FavoriteUpdateNameDialogViewModel_Factory_Impl(
      FavoriteUpdateNameDialogViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FavoriteUpdateNameDialogViewModel create(long favoriteId, String favoriteName,
      int dialogTitle, Bundle savedInstanceState) {
    // Pure forwarding: each call produces whatever the delegate's get builds from these four
    // values.
    return delegateFactory.get(favoriteId, favoriteName, dialogTitle, savedInstanceState);
  }

  public static Provider<FavoriteUpdateNameDialogViewModel.Factory> create(
      FavoriteUpdateNameDialogViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new FavoriteUpdateNameDialogViewModel_Factory_Impl(delegateFactory));
  }
}
