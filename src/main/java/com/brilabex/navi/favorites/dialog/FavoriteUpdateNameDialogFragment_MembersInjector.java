/*
 * Sets a FavoriteUpdateNameDialogFragment's view-model factory field as a Dagger MembersInjector.
 * The Provider given to create or the constructor is consulted on every injectMembers call. The
 * value it returns reaches the fragment through the static setter, so the fragment needs injecting
 * before it uses the factory.
 */
package com.brilabex.navi.favorites.dialog;

import com.brilabex.navi.favorites.dialog.viewmodel.FavoriteUpdateNameDialogViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class FavoriteUpdateNameDialogFragment_MembersInjector implements MembersInjector<FavoriteUpdateNameDialogFragment> {
  /**
   * Held as a Provider rather than a factory, so the lookup is deferred until a fragment is
   * injected.
   */
  private final Provider<FavoriteUpdateNameDialogViewModel.Factory> favoriteUpdateNameDialogViewModelFactoryProvider;

  public FavoriteUpdateNameDialogFragment_MembersInjector(
      Provider<FavoriteUpdateNameDialogViewModel.Factory> favoriteUpdateNameDialogViewModelFactoryProvider) {
    this.favoriteUpdateNameDialogViewModelFactoryProvider = favoriteUpdateNameDialogViewModelFactoryProvider;
  }

  public static MembersInjector<FavoriteUpdateNameDialogFragment> create(
      Provider<FavoriteUpdateNameDialogViewModel.Factory> favoriteUpdateNameDialogViewModelFactoryProvider) {
    return new FavoriteUpdateNameDialogFragment_MembersInjector(favoriteUpdateNameDialogViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FavoriteUpdateNameDialogFragment instance) {
    // One Provider lookup per fragment; injecting two fragments calls get twice.
    injectFavoriteUpdateNameDialogViewModelFactory(instance, favoriteUpdateNameDialogViewModelFactoryProvider.get());
  }

  /**
   * The annotation records which field this assignment targets; the method itself is a single
   * direct write.
   */
  @InjectedFieldSignature("com.brilabex.navi.favorites.dialog.FavoriteUpdateNameDialogFragment.favoriteUpdateNameDialogViewModelFactory")
  public static void injectFavoriteUpdateNameDialogViewModelFactory(
      FavoriteUpdateNameDialogFragment instance,
      FavoriteUpdateNameDialogViewModel.Factory favoriteUpdateNameDialogViewModelFactory) {
    instance.favoriteUpdateNameDialogViewModelFactory = favoriteUpdateNameDialogViewModelFactory;
  }
}
