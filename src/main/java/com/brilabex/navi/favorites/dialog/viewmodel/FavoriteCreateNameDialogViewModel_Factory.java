/*
 * Assisted-injection delegate behind FavoriteCreateNameDialogViewModel_Factory_Impl: it holds the
 * providers of the graph's dependencies (favorites and settings managers) and builds a view model
 * from them together with the assisted values (the place, the dialog title and the saved state).
 */
package com.brilabex.navi.favorites.dialog.viewmodel;

import android.os.Bundle;
import com.brilabex.navi.managers.persistence.FavoritesManager;
import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.navi.poidetail.PoiData;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Holds providers rather than values, so each get call pulls its managers from them at that
 * moment, as the providers' scopes allow.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FavoriteCreateNameDialogViewModel_Factory {
  // Read once per get call.
  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public FavoriteCreateNameDialogViewModel_Factory(
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  // Places the provided managers and the caller's arguments in the view model's constructor order:
  // favorites manager, place, title, settings manager, then the saved state.
  public FavoriteCreateNameDialogViewModel get(PoiData poiData, int dialogTitle,
      Bundle savedInstanceState) {
    return newInstance(favoritesManagerProvider.get(), poiData, dialogTitle, settingsManagerProvider.get(), savedInstanceState);
  }

  // Static counterpart of the constructor; it only wraps the two providers.
  public static FavoriteCreateNameDialogViewModel_Factory create(
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new FavoriteCreateNameDialogViewModel_Factory(favoritesManagerProvider, settingsManagerProvider);
  }

  // Builds the view model from values that are already in hand, without touching any provider.
  public static FavoriteCreateNameDialogViewModel newInstance(FavoritesManager favoritesManager,
      PoiData poiData, int dialogTitle, SettingsManager settingsManager,
      Bundle savedInstanceState) {
    return new FavoriteCreateNameDialogViewModel(favoritesManager, poiData, dialogTitle, settingsManager, savedInstanceState);
  }
}
