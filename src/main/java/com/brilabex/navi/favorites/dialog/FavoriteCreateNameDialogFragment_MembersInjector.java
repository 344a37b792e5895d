/*
 * Sets the view-model factory field on a FavoriteCreateNameDialogFragment, acting as a Dagger
 * MembersInjector. The injector keeps a Provider for FavoriteCreateNameDialogViewModel.Factory,
 * and injectMembers takes a value from it and passes it to the static inject method, which writes
 * the fragment's field directly. The fragment has to go through injectMembers before it reads that
 * field.
 */
package com.brilabex.navi.favorites.dialog;

import com.brilabex.navi.favorites.dialog.viewmodel.FavoriteCreateNameDialogViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class FavoriteCreateNameDialogFragment_MembersInjector implements MembersInjector<FavoriteCreateNameDialogFragment> {
  /**
   * Read on every injectMembers call rather than once at construction, so each fragment gets
   * whatever the Provider returns at that moment.
   */
  private final Provider<FavoriteCreateNameDialogViewModel.Factory> favoriteCreateNameDialogViewModelFactoryProvider;

  public FavoriteCreateNameDialogFragment_MembersInjector(
      Provider<FavoriteCreateNameDialogViewModel.Factory> favoriteCreateNameDialogViewModelFactoryProvider) {
    this.favoriteCreateNameDialogViewModelFactoryProvider = favoriteCreateNameDialogViewModelFactoryProvider;
  }

  public static MembersInjector<FavoriteCreateNameDialogFragment> create(
      Provider<FavoriteCreateNameDialogViewModel.Factory> favoriteCreateNameDialogViewModelFactoryProvider) {
    return new FavoriteCreateNameDialogFragment_MembersInjector(favoriteCreateNameDialogViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FavoriteCreateNameDialogFragment instance) {
    injectFavoriteCreateNameDialogViewModelFactory(instance, favoriteCreateNameDialogViewModelFactoryProvider.get());
  }

  /**
   * Static, so a caller can set the field without an injector instance; the annotation names the
   * exact field that is written.
   */
  @InjectedFieldSignature("com.brilabex.navi.favorites.dialog.FavoriteCreateNameDialogFragment.favoriteCreateNameDialogViewModelFactory")
  public static void injectFavoriteCreateNameDialogViewModelFactory(
      FavoriteCreateNameDialogFragment instance,
      FavoriteCreateNameDialogViewModel.Factory favoriteCreateNameDialogViewModelFactory) {
    instance.favoriteCreateNameDialogViewModelFactory = favoriteCreateNameDialogViewModelFactory;
  }
}
