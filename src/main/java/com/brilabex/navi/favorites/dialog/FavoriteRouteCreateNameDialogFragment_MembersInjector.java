/*
 * Puts a FavoriteRouteCreateNameDialogViewModel.Factory into the matching field of a
 * FavoriteRouteCreateNameDialogFragment through Dagger's MembersInjector contract. The static
 * create wraps a Provider in a new injector, and injectMembers takes one value from that Provider
 * per call. It then delegates to the static setter, so both paths end in the same single field
 * assignment.
 */
package com.brilabex.navi.favorites.dialog;

import com.brilabex.navi.favorites.dialog.viewmodel.FavoriteRouteCreateNameDialogViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * The qualifier list is empty, so the injected field carries no qualifier annotation.
 */
@QualifierMetadata
@DaggerGenerated
public final class FavoriteRouteCreateNameDialogFragment_MembersInjector implements MembersInjector<FavoriteRouteCreateNameDialogFragment> {
  /**
   * The Provider is asked for a value again on each injection and is never cached here.
   */
  private final Provider<FavoriteRouteCreateNameDialogViewModel.Factory> favoriteRouteCreateNameDialogViewModelFactoryProvider;

  public FavoriteRouteCreateNameDialogFragment_MembersInjector(
      Provider<FavoriteRouteCreateNameDialogViewModel.Factory> favoriteRouteCreateNameDialogViewModelFactoryProvider) {
    this.favoriteRouteCreateNameDialogViewModelFactoryProvider = favoriteRouteCreateNameDialogViewModelFactoryProvider;
  }

  public static MembersInjector<FavoriteRouteCreateNameDialogFragment> create(
      Provider<FavoriteRouteCreateNameDialogViewModel.Factory> favoriteRouteCreateNameDialogViewModelFactoryProvider) {
    return new FavoriteRouteCreateNameDialogFragment_MembersInjector(favoriteRouteCreateNameDialogViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FavoriteRouteCreateNameDialogFragment instance) {
    injectFavoriteRouteCreateNameDialogViewModelFactory(instance, favoriteRouteCreateNameDialogViewModelFactoryProvider.get());
  }

  /**
   * Writes the field by plain assignment, so the field must be reachable from this package;
   * passing null leaves the fragment without a factory.
   */
  @InjectedFieldSignature("com.brilabex.navi.favorites.dialog.FavoriteRouteCreateNameDialogFragment.favoriteRouteCreateNameDialogViewModelFactory")
  public static void injectFavoriteRouteCreateNameDialogViewModelFactory(
      FavoriteRouteCreateNameDialogFragment instance,
      FavoriteRouteCreateNameDialogViewModel.Factory favoriteRouteCreateNameDialogViewModelFactory) {
    instance.favoriteRouteCreateNameDialogViewModelFactory = favoriteRouteCreateNameDialogViewModelFactory;
  }
}
