/*
 * Assisted-injection delegate behind FavoriteRouteCreateNameDialogViewModel_Factory_Impl: it holds the providers of the graph's
 * dependencies and builds a FavoriteRouteCreateNameDialogViewModel from them together with the assisted values.
 */
package com.brilabex.navi.favorites.dialog.viewmodel;

import android.os.Bundle;
import com.brilabex.navi.managers.ActionResultManager;
import com.brilabex.navi.managers.persistence.FavoritesManager;
import com.brilabex.navi.utils.CountryNameFormatter;
import com.brilabex.sdk.route.Route;
import com.google.gson.Gson;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Keeps four providers and reads each of them in every get call, so each dialog receives whatever
 * instances those providers hand out at that moment.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FavoriteRouteCreateNameDialogViewModel_Factory {
  // One field per dependency the view model takes from the graph; the route, the title and the
  // saved state come from the caller instead.
  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<CountryNameFormatter> countryNameFormatterProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ActionResultManager> actionResultManagerProvider;

  public FavoriteRouteCreateNameDialogViewModel_Factory(Provider<FavoritesManager> favoritesManagerProvider,
      Provider<CountryNameFormatter> countryNameFormatterProvider,
      Provider<Gson> gsonProvider,
      Provider<ActionResultManager> actionResultManagerProvider) {
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.countryNameFormatterProvider = countryNameFormatterProvider;
    this.gsonProvider = gsonProvider;
    this.actionResultManagerProvider = actionResultManagerProvider;
  }

  // The saved state sits between the caller's route and title and the three trailing provided
  // values, matching the view model's constructor order; the bundle is passed on as given, null
  // included.
  public FavoriteRouteCreateNameDialogViewModel get(Route route, int dialogTitle, Bundle savedInstanceState) {
    return newInstance(favoritesManagerProvider.get(), route, dialogTitle, savedInstanceState, countryNameFormatterProvider.get(), gsonProvider.get(), actionResultManagerProvider.get());
  }

  // Static counterpart of the constructor that wraps the four providers without reading them.
  public static FavoriteRouteCreateNameDialogViewModel_Factory create(Provider<FavoritesManager> favoritesManagerProvider,
      Provider<CountryNameFormatter> countryNameFormatterProvider,
      Provider<Gson> gsonProvider,
      Provider<ActionResultManager> actionResultManagerProvider) {
    return new FavoriteRouteCreateNameDialogViewModel_Factory(favoritesManagerProvider, countryNameFormatterProvider, gsonProvider, actionResultManagerProvider);
  }

  // Builds the view model directly from given values, in the same argument order get uses, without
  // any provider.
  public static FavoriteRouteCreateNameDialogViewModel newInstance(FavoritesManager favoritesManager,
      Route route,
      int dialogTitle,
      Bundle savedInstanceState,
      CountryNameFormatter countryNameFormatter,
      Gson gson,
      ActionResultManager actionResultManager) {
    return new FavoriteRouteCreateNameDialogViewModel(favoritesManager, route, dialogTitle, savedInstanceState, countryNameFormatter, gson, actionResultManager);
  }
}
