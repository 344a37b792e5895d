/*
 * Assisted-injection delegate behind FavoriteUpdateNameDialogViewModel_Factory_Impl: it holds the provider of the
 * favorites manager and builds a view model from it together with the assisted values (the
 * favorite's id and current name, the dialog title and the saved state).
 */
package com.brilabex.navi.favorites.dialog.viewmodel;

import android.os.Bundle;
import com.brilabex.navi.managers.persistence.FavoritesManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FavoriteUpdateNameDialogViewModel_Factory {
  private final Provider<FavoritesManager> favoritesManagerProvider;

  public FavoriteUpdateNameDialogViewModel_Factory(Provider<FavoritesManager> favoritesManagerProvider) {
    this.favoritesManagerProvider = favoritesManagerProvider;
  }

  public FavoriteUpdateNameDialogViewModel get(long favoriteId, String favoriteName, int dialogTitle,
      Bundle savedInstanceState) {
    return newInstance(favoritesManagerProvider.get(), favoriteId, favoriteName, dialogTitle, savedInstanceState);
  }

  public static FavoriteUpdateNameDialogViewModel_Factory create(
      Provider<FavoritesManager> favoritesManagerProvider) {
    return new FavoriteUpdateNameDialogViewModel_Factory(favoritesManagerProvider);
  }

  public static FavoriteUpdateNameDialogViewModel newInstance(FavoritesManager favoritesManager,
      long favoriteId, String favoriteName, int dialogTitle, Bundle savedInstanceState) {
    return new FavoriteUpdateNameDialogViewModel(favoritesManager, favoriteId, favoriteName, dialogTitle, savedInstanceState);
  }
}
