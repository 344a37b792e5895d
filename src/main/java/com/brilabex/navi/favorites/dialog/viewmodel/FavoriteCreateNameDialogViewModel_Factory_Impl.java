/*
 * Adapts FavoriteCreateNameDialogViewModel_Factory to the
 * FavoriteCreateNameDialogViewModel.Factory interface, so a view model can be built from values
 * known only at runtime. The static create wraps one adapter in a Provider that returns that same
 * instance on every get.
 */
package com.brilabex.navi.favorites.dialog.viewmodel;

import android.os.Bundle;

import com.brilabex.navi.poidetail.PoiData;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class FavoriteCreateNameDialogViewModel_Factory_Impl implements FavoriteCreateNameDialogViewModel.Factory {
  private final FavoriteCreateNameDialogViewModel_Factory delegateFactory;

  /**
   * Package-private, so code outside this package gets an adapter only through the static create.
   */
  FavoriteCreateNameDialogViewModel_Factory_Impl(FavoriteCreateNameDialogViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FavoriteCreateNameDialogViewModel create(PoiData poiData, int dialogTitle,
      Bundle savedInstanceState) {
    // Passes poiData, dialogTitle and savedInstanceState to the delegate unchanged and in the same
    // order.
    return delegateFactory.get(poiData, dialogTitle, savedInstanceState);
  }

  public static Provider<FavoriteCreateNameDialogViewModel.Factory> create(
      FavoriteCreateNameDialogViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new FavoriteCreateNameDialogViewModel_Factory_Impl(delegateFactory));
  }
}
