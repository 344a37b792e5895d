/*
 * Assisted-injection delegate behind RoutesFragmentViewModel_Factory_Impl: it holds the providers of the graph's
 * dependencies and builds a RoutesFragmentViewModel from them together with the assisted values.
 */
package com.brilabex.navi.favorites.viewmodel;

import com.brilabex.navi.favorites.adapter.RoutesAdapter;
import com.brilabex.navi.managers.persistence.FavoritesManager;
import com.brilabex.navi.navigation.tbt.TbtManager;
import com.brilabex.sdk.rx.route.RxRouter;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Three providers stay unread until get(); the toolbar model and the adapter are the values the
 * caller supplies.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RoutesFragmentViewModel_Factory {
  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<RxRouter> rxRouterProvider;

  private final Provider<TbtManager> tbtManagerProvider;

  // Stores the three providers in parameter order; no provider is called here.
  public RoutesFragmentViewModel_Factory(Provider<FavoritesManager> favoritesManagerProvider,
      Provider<RxRouter> rxRouterProvider,
      Provider<TbtManager> tbtManagerProvider) {
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.rxRouterProvider = rxRouterProvider;
    this.tbtManagerProvider = tbtManagerProvider;
  }

  // Reads each provider once per call and places the assisted adapter fourth, between the router
  // and the TbtManager, as RoutesFragmentViewModel's constructor orders them; the toolbar model
  // goes first.
  public RoutesFragmentViewModel get(FavoritesToolbarModel favoritesToolbarModel, RoutesAdapter adapter) {
    return newInstance(favoritesToolbarModel, favoritesManagerProvider.get(), rxRouterProvider.get(), adapter, tbtManagerProvider.get());
  }

  // Static twin of the constructor; building the factory resolves nothing.
  public static RoutesFragmentViewModel_Factory create(Provider<FavoritesManager> favoritesManagerProvider,
      Provider<RxRouter> rxRouterProvider,
      Provider<TbtManager> tbtManagerProvider) {
    return new RoutesFragmentViewModel_Factory(favoritesManagerProvider, rxRouterProvider, tbtManagerProvider);
  }

  // Builds from ready instances without any provider; its parameter order mirrors the constructor
  // and has to change with it, together with get() and create().
  public static RoutesFragmentViewModel newInstance(FavoritesToolbarModel favoritesToolbarModel,
      FavoritesManager favoritesManager,
      RxRouter rxRouter,
      RoutesAdapter adapter,
      TbtManager tbtManager) {
    return new RoutesFragmentViewModel(favoritesToolbarModel, favoritesManager, rxRouter, adapter, tbtManager);
  }
}
