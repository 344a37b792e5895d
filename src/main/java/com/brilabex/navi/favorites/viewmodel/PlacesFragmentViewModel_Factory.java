/*
 * Assisted-injection delegate behind PlacesFragmentViewModel_Factory_Impl: it holds the providers of the graph's
 * dependencies and builds a PlacesFragmentViewModel from them together with the assisted values.
 */
package com.brilabex.navi.favorites.viewmodel;

import com.brilabex.navi.favorites.adapter.PlacesAdapter;
import com.brilabex.navi.managers.ActionResultManager;
import com.brilabex.navi.managers.camera.CameraManager;
import com.brilabex.navi.managers.persistence.FavoritesManager;
import com.brilabex.navi.managers.persistence.PlacesManager;
import com.brilabex.navi.managers.persistence.RecentsManager;
import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.navi.navigation.tbt.TbtManager;
import com.brilabex.navi.search.NaviSearchManager;
import com.brilabex.navi.search.viewmodel.HomeViewModel;
import com.brilabex.navi.search.viewmodel.WorkViewModel;
import com.brilabex.navi.utils.ToastPublisher;
import com.brilabex.sdk.rx.places.RxPlacesManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Holds ten providers and no instances: each get() call reads all ten again, so every view model
 * built here receives the graph's current objects, while the home and work view models, the
 * toolbar model and the adapter come from the caller.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlacesFragmentViewModel_Factory {
  // Fields follow the order of the constructor's graph-supplied parameters; none of them is read
  // before get().
  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<PlacesManager> placesManagerProvider;

  private final Provider<RxPlacesManager> rxPlacesManagerProvider;

  private final Provider<NaviSearchManager> naviSearchManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<RecentsManager> recentsManagerProvider;

  private final Provider<CameraManager> cameraManagerProvider;

  private final Provider<ActionResultManager> resultManagerProvider;

  private final Provider<ToastPublisher> toastPublisherProvider;

  private final Provider<TbtManager> tbtManagerProvider;

  // Only stores the providers; their get() is not called here, so building the factory resolves
  // nothing from the graph.
  public PlacesFragmentViewModel_Factory(Provider<FavoritesManager> favoritesManagerProvider,
      Provider<PlacesManager> placesManagerProvider,
      Provider<RxPlacesManager> rxPlacesManagerProvider,
      Provider<NaviSearchManager> naviSearchManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<RecentsManager> recentsManagerProvider,
      Provider<CameraManager> cameraManagerProvider,
      Provider<ActionResultManager> resultManagerProvider,
      Provider<ToastPublisher> toastPublisherProvider,
      Provider<TbtManager> tbtManagerProvider) {
    // Assignment only; a null provider is stored as given and fails later, when get() reads it.
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.placesManagerProvider = placesManagerProvider;
    this.rxPlacesManagerProvider = rxPlacesManagerProvider;
    this.naviSearchManagerProvider = naviSearchManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.recentsManagerProvider = recentsManagerProvider;
    this.cameraManagerProvider = cameraManagerProvider;
    this.resultManagerProvider = resultManagerProvider;
    this.toastPublisherProvider = toastPublisherProvider;
    this.tbtManagerProvider = tbtManagerProvider;
  }

  // Interleaves assisted and provided values into newInstance's fourteen slots: the three caller
  // view models take slots 1 to 3, seven providers fill 4 to 10, the adapter takes slot 11, and
  // the result manager, toast publisher and TbtManager fill 12 to 14. That order comes from
  // PlacesFragmentViewModel's constructor, not from the order of the fields.
  public PlacesFragmentViewModel get(HomeViewModel homeViewModel, WorkViewModel workViewModel, FavoritesToolbarModel favoritesToolbarModel, PlacesAdapter adapter) {
    return newInstance(homeViewModel, workViewModel, favoritesToolbarModel, favoritesManagerProvider.get(), placesManagerProvider.get(), rxPlacesManagerProvider.get(), naviSearchManagerProvider.get(), settingsManagerProvider.get(), recentsManagerProvider.get(), cameraManagerProvider.get(), adapter, resultManagerProvider.get(), toastPublisherProvider.get(), tbtManagerProvider.get());
  }

  // Same as the constructor, for callers that build the factory through a static method; no
  // provider is read yet.
  public static PlacesFragmentViewModel_Factory create(Provider<FavoritesManager> favoritesManagerProvider,
      Provider<PlacesManager> placesManagerProvider,
      Provider<RxPlacesManager> rxPlacesManagerProvider,
      Provider<NaviSearchManager> naviSearchManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<RecentsManager> recentsManagerProvider,
      Provider<CameraManager> cameraManagerProvider,
      Provider<ActionResultManager> resultManagerProvider,
      Provider<ToastPublisher> toastPublisherProvider,
      Provider<TbtManager> tbtManagerProvider) {
    return new PlacesFragmentViewModel_Factory(favoritesManagerProvider, placesManagerProvider, rxPlacesManagerProvider, naviSearchManagerProvider, settingsManagerProvider, recentsManagerProvider, cameraManagerProvider, resultManagerProvider, toastPublisherProvider, tbtManagerProvider);
  }

  // Builds the view model from ready instances without touching any provider, so it also works
  // outside the graph; a change in the constructor's parameters has to be copied here and into
  // get(), create() and the fields.
  public static PlacesFragmentViewModel newInstance(HomeViewModel homeViewModel,
      WorkViewModel workViewModel,
      FavoritesToolbarModel favoritesToolbarModel,
      FavoritesManager favoritesManager,
      PlacesManager placesManager,
      RxPlacesManager rxPlacesManager,
      NaviSearchManager naviSearchManager,
      SettingsManager settingsManager,
      RecentsManager recentsManager,
      CameraManager cameraManager,
      PlacesAdapter adapter,
      ActionResultManager resultManager,
      ToastPublisher toastPublisher,
      TbtManager tbtManager) {
    // Passes all fourteen arguments through unchanged, in the order received; the adapter is the
    // only assisted value that follows a graph-supplied one.
    return new PlacesFragmentViewModel(homeViewModel, workViewModel, favoritesToolbarModel, favoritesManager, placesManager, rxPlacesManager, naviSearchManager, settingsManager, recentsManager, cameraManager, adapter, resultManager, toastPublisher, tbtManager);
  }
}
