/*
 * Fills the injectable fields of a PlaceSearchResultFragment from nine javax.inject Providers held
 * since construction. injectMembers pulls one value from each provider and assigns it. The seven
 * values also used by the base result fragment go through BaseResultFragment_MembersInjector's
 * static setters. The last two go through this class's own setters. The injector holds no state
 * besides its final providers, so one instance can inject any number of fragments.
 */
package com.brilabex.navi.search;

import com.brilabex.navi.di.utils.ViewModelFactory;
import com.brilabex.navi.managers.backpressed.BackPressedManager;
import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.navi.map.poidetailbutton.PoiDetailButtonConfig;
import com.brilabex.navi.map.viewmodel.SearchViewModel;
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel;
import com.brilabex.navi.search.viewmodel.PlaceSearchMultiResultFragmentViewModel;
import com.brilabex.navi.search.viewmodel.items.MapResultItemViewModel;
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector contract. The fragment passed in must already exist, because
 * only its fields are written and no constructor is run.
 */
@QualifierMetadata
@DaggerGenerated
public final class PlaceSearchResultFragment_MembersInjector implements MembersInjector<PlaceSearchResultFragment> {
  /**
   * Providers are kept unresolved: nothing is fetched until injectMembers runs, and every
   * injection asks each provider again for its value.
   */
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<BackPressedManager> backPressedManagerProvider;

  private final Provider<SearchViewModel.Factory> searchViewModelFactoryProvider;

  private final Provider<MapResultItemViewModel.Factory> mapResultItemViewModelFactoryProvider;

  private final Provider<BrilabexBottomSheetViewModel.Factory> recyclerBottomSheetViewModelFactoryProvider;

  private final Provider<BrilabexPoiDetailViewModel.Factory> poiDetailViewModelFactoryProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Together with poiDetailButtonConfigProvider below, this feeds one of the only two fields this
   * class assigns itself; the other seven providers are handed to the base-class setters.
   */
  private final Provider<PlaceSearchMultiResultFragmentViewModel.Factory> placeSearchMultiResultFragmentViewModelFactoryProvider;

  private final Provider<PoiDetailButtonConfig> poiDetailButtonConfigProvider;

  /**
   * Stores the providers as given, with no null checks. A null provider goes unnoticed here and
   * fails with a NullPointerException only when injectMembers calls its get.
   */
  public PlaceSearchResultFragment_MembersInjector(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<BackPressedManager> backPressedManagerProvider,
      Provider<SearchViewModel.Factory> searchViewModelFactoryProvider,
      Provider<MapResultItemViewModel.Factory> mapResultItemViewModelFactoryProvider,
      Provider<BrilabexBottomSheetViewModel.Factory> recyclerBottomSheetViewModelFactoryProvider,
      Provider<BrilabexPoiDetailViewModel.Factory> poiDetailViewModelFactoryProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<PlaceSearchMultiResultFragmentViewModel.Factory> placeSearchMultiResultFragmentViewModelFactoryProvider,
      Provider<PoiDetailButtonConfig> poiDetailButtonConfigProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.backPressedManagerProvider = backPressedManagerProvider;
    this.searchViewModelFactoryProvider = searchViewModelFactoryProvider;
    this.mapResultItemViewModelFactoryProvider = mapResultItemViewModelFactoryProvider;
    this.recyclerBottomSheetViewModelFactoryProvider = recyclerBottomSheetViewModelFactoryProvider;
    this.poiDetailViewModelFactoryProvider = poiDetailViewModelFactoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.placeSearchMultiResultFragmentViewModelFactoryProvider = placeSearchMultiResultFragmentViewModelFactoryProvider;
    this.poiDetailButtonConfigProvider = poiDetailButtonConfigProvider;
  }

  /**
   * Returns the new injector typed only as MembersInjector<PlaceSearchResultFragment>, so callers
   * rely on the interface. It does nothing beyond calling the constructor with the same arguments
   * in the same order.
   */
  public static MembersInjector<PlaceSearchResultFragment> create(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<BackPressedManager> backPressedManagerProvider,
      Provider<SearchViewModel.Factory> searchViewModelFactoryProvider,
      Provider<MapResultItemViewModel.Factory> mapResultItemViewModelFactoryProvider,
      Provider<BrilabexBottomSheetViewModel.Factory> recyclerBottomSheetViewModelFactoryProvider,
      Provider<BrilabexPoiDetailViewModel.Factory> poiDetailViewModelFactoryProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<PlaceSearchMultiResultFragmentViewModel.Factory> placeSearchMultiResultFragmentViewModelFactoryProvider,
      Provider<PoiDetailButtonConfig> poiDetailButtonConfigProvider) {
    return new PlaceSearchResultFragment_MembersInjector(settingsManagerProvider, backPressedManagerProvider, searchViewModelFactoryProvider, mapResultItemViewModelFactoryProvider, recyclerBottomSheetViewModelFactoryProvider, poiDetailViewModelFactoryProvider, viewModelFactoryProvider, placeSearchMultiResultFragmentViewModelFactoryProvider, poiDetailButtonConfigProvider);
  }

  /**
   * Resolves and assigns in a fixed order, base-class fields first and then the fragment's own. If
   * a get throws, the exception propagates: fields earlier in the sequence stay set, and later
   * ones keep whatever they held before.
   */
  @Override
  public void injectMembers(PlaceSearchResultFragment instance) {
    // These seven writes are delegated because the setters for them live on
    // BaseResultFragment_MembersInjector, not on this class.
    BaseResultFragment_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    BaseResultFragment_MembersInjector.injectBackPressedManager(instance, backPressedManagerProvider.get());
    BaseResultFragment_MembersInjector.injectSearchViewModelFactory(instance, searchViewModelFactoryProvider.get());
    BaseResultFragment_MembersInjector.injectMapResultItemViewModelFactory(instance, mapResultItemViewModelFactoryProvider.get());
    BaseResultFragment_MembersInjector.injectRecyclerBottomSheetViewModelFactory(instance, recyclerBottomSheetViewModelFactoryProvider.get());
    BaseResultFragment_MembersInjector.injectPoiDetailViewModelFactory(instance, poiDetailViewModelFactoryProvider.get());
    BaseResultFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Only these two assignments are specific to PlaceSearchResultFragment, and they run after
    // every base-class field is in place.
    injectPlaceSearchMultiResultFragmentViewModelFactory(instance, placeSearchMultiResultFragmentViewModelFactoryProvider.get());
    injectPoiDetailButtonConfig(instance, poiDetailButtonConfigProvider.get());
  }

  /**
   * Assigns the field directly, which requires it to be non-private; sharing
   * PlaceSearchResultFragment's package makes package access enough. The annotation names the
   * target field in full. Being public and static, it lets a caller set the field without any
   * injector or provider. A null argument is stored as is.
   */
  @InjectedFieldSignature("com.brilabex.navi.search.PlaceSearchResultFragment.placeSearchMultiResultFragmentViewModelFactory")
  public static void injectPlaceSearchMultiResultFragmentViewModelFactory(
      PlaceSearchResultFragment instance,
      PlaceSearchMultiResultFragmentViewModel.Factory placeSearchMultiResultFragmentViewModelFactory) {
    instance.placeSearchMultiResultFragmentViewModelFactory = placeSearchMultiResultFragmentViewModelFactory;
  }

  /**
   * Same pattern for poiDetailButtonConfig; calling it again simply overwrites the earlier value.
   */
  @InjectedFieldSignature("com.brilabex.navi.search.PlaceSearchResultFragment.poiDetailButtonConfig")
  public static void injectPoiDetailButtonConfig(PlaceSearchResultFragment instance,
      PoiDetailButtonConfig poiDetailButtonConfig) {
    instance.poiDetailButtonConfig = poiDetailButtonConfig;
  }
}
