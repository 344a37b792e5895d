/*
 * Fills the favoriteRouteUpdateNameDialogViewModelFactory field of a
 * FavoriteRouteUpdateNameDialogFragment. An injector built by create or by the constructor wraps a
 * Provider of FavoriteRouteUpdateNameDialogViewModel.Factory. Each injectMembers call resolves
 * that Provider and forwards the result to the static setter, which does the actual assignment.
 */
package com.brilabex.navi.favorites.dialog;

import com.brilabex.navi.favorites.dialog.viewmodel.FavoriteRouteUpdateNameDialogViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class FavoriteRouteUpdateNameDialogFragment_MembersInjector implements MembersInjector<FavoriteRouteUpdateNameDialogFragment> {
  /**
   * Stays fixed for the injector's lifetime; only the value it yields may differ between calls.
   */
  private final Provider<FavoriteRouteUpdateNameDialogViewModel.Factory> favoriteRouteUpdateNameDialogViewModelFactoryProvider;

  public FavoriteRouteUpdateNameDialogFragment_MembersInjector(
      Provider<FavoriteRouteUpdateNameDialogViewModel.Factory> favoriteRouteUpdateNameDialogViewModelFactoryProvider) {
    this.favoriteRouteUpdateNameDialogViewModelFactoryProvider = favoriteRouteUpdateNameDialogViewModelFactoryProvider;
  }

  public static MembersInjector<FavoriteRouteUpdateNameDialogFragment> create(
      Provider<FavoriteRouteUpdateNameDialogViewModel.Factory> favoriteRouteUpdateNameDialogViewModelFactoryProvider) {
    return new FavoriteRouteUpdateNameDialogFragment_MembersInjector(favoriteRouteUpdateNameDialogViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FavoriteRouteUpdateNameDialogFragment instance) {
    // Calling this again on the same fragment overwrites the field with a freshly obtained
    // factory.
    injectFavoriteRouteUpdateNameDialogViewModelFactory(instance, favoriteRouteUpdateNameDialogViewModelFactoryProvider.get());
  }

  /**
   * Usable on its own when a factory is already at hand; it skips the Provider entirely and only
   * assigns the field.
   */
  @InjectedFieldSignature("com.brilabex.navi.favorites.dialog.FavoriteRouteUpdateNameDialogFragment.favoriteRouteUpdateNameDialogViewModelFactory")
  public static void injectFavoriteRouteUpdateNameDialogViewModelFactory(
      FavoriteRouteUpdateNameDialogFragment instance,
      FavoriteRouteUpdateNameDialogViewModel.Factory favoriteRouteUpdateNameDialogViewModelFactory) {
    instance.favoriteRouteUpdateNameDialogViewModelFactory = favoriteRouteUpdateNameDialogViewModelFactory;
  }
}
