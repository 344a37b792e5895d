/*
 * Fills the injectable fields of a SearchResultFragment from nine providers fixed at construction.
 * Each injectMembers call fetches one value per provider. Seven values go to fields set through
 * BaseResultFragment_MembersInjector's static setters, and the last two to this fragment's own
 * fields through this class's setters. The layout matches the place-search injector in this
 * package, except for the multi-result factory type and the poiDetailButtonConfigNavi field name.
 */
package com.brilabex.navi.search;

import com.brilabex.navi.di.utils.ViewModelFactory;
import com.brilabex.navi.managers.backpressed.BackPressedManager;
import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.navi.map.poidetailbutton.PoiDetailButtonConfig;
import com.brilabex.navi.map.viewmodel.SearchViewModel;
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel;
import com.brilabex.navi.search.viewmodel.SearchMultiResultFragmentViewModel;
import com.brilabex.navi.search.viewmodel.items.MapResultItemViewModel;
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * One injector can serve many fragments, since it keeps only final providers and never changes
 * them after construction.
 */
@QualifierMetadata
@DaggerGenerated
public final class SearchResultFragment_MembersInjector implements MembersInjector<SearchResultFragment> {
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<BackPressedManager> backPressedManagerProvider;

  private final Provider<SearchViewModel.Factory> searchViewModelFactoryProvider;

  private final Provider<MapResultItemViewModel.Factory> mapResultItemViewModelFactoryProvider;

  private final Provider<BrilabexBottomSheetViewModel.Factory> recyclerBottomSheetViewModelFactoryProvider;

  private final Provider<BrilabexPoiDetailViewModel.Factory> poiDetailViewModelFactoryProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * The multi-result factory here is SearchMultiResultFragmentViewModel.Factory, not the
   * place-search variant, so the two injectors cannot share this provider type.
   */
  private final Provider<SearchMultiResultFragmentViewModel.Factory> searchMultiResultFragmentViewModelFactoryProvider;

  /**
   * The provider name carries the Navi suffix of the field it fills, poiDetailButtonConfigNavi,
   * though its type is the plain PoiDetailButtonConfig.
   */
  private final Provider<PoiDetailButtonConfig> poiDetailButtonConfigNaviProvider;

  /**
   * Assigns all nine providers without validation; a null provider surfaces as a
   * NullPointerException only inside injectMembers.
   */
  public SearchResultFragment_MembersInjector(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<BackPressedManager> backPressedManagerProvider,
      Provider<SearchViewModel.Factory> searchViewModelFactoryProvider,
      Provider<MapResultItemViewModel.Factory> mapResultItemViewModelFactoryProvider,
      Provider<BrilabexBottomSheetViewModel.Factory> recyclerBottomSheetViewModelFactoryProvider,
      Provider<BrilabexPoiDetailViewModel.Factory> poiDetailViewModelFactoryProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<SearchMultiResultFragmentViewModel.Factory> searchMultiResultFragmentViewModelFactoryProvider,
      Provider<PoiDetailButtonConfig> poiDetailButtonConfigNaviProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.backPressedManagerProvider = backPressedManagerProvider;
    this.searchViewModelFactoryProvider = searchViewModelFactoryProvider;
    this.mapResultItemViewModelFactoryProvider = mapResultItemViewModelFactoryProvider;
    this.recyclerBottomSheetViewModelFactoryProvider = recyclerBottomSheetViewModelFactoryProvider;
    this.poiDetailViewModelFactoryProvider = poiDetailViewModelFactoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.searchMultiResultFragmentViewModelFactoryProvider = searchMultiResultFragmentViewModelFactoryProvider;
    this.poiDetailButtonConfigNaviProvider = poiDetailButtonConfigNaviProvider;
  }

  /**
   * Convenience factory that only forwards its arguments to the constructor, returning the result
   * as the MembersInjector interface.
   */
  public static MembersInjector<SearchResultFragment> create(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<BackPressedManager> backPressedManagerProvider,
      Provider<SearchViewModel.Factory> searchViewModelFactoryProvider,
      Provider<MapResultItemViewModel.Factory> mapResultItemViewModelFactoryProvider,
      Provider<BrilabexBottomSheetViewModel.Factory> recyclerBottomSheetViewModelFactoryProvider,
      Provider<BrilabexPoiDetailViewModel.Factory> poiDetailViewModelFactoryProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<SearchMultiResultFragmentViewModel.Factory> searchMultiResultFragmentViewModelFactoryProvider,
      Provider<PoiDetailButtonConfig> poiDetailButtonConfigNaviProvider) {
    return new SearchResultFragment_MembersInjector(settingsManagerProvider, backPressedManagerProvider, searchViewModelFactoryProvider, mapResultItemViewModelFactoryProvider, recyclerBottomSheetViewModelFactoryProvider, poiDetailViewModelFactoryProvider, viewModelFactoryProvider, searchMultiResultFragmentViewModelFactoryProvider, poiDetailButtonConfigNaviProvider);
  }

  /**
   * Base-class fields are written before the subclass's two fields. Each get is called once per
   * injection, and if one throws, the fields after it stay as they were while the earlier ones
   * remain set.
   */
  @Override
  public void injectMembers(SearchResultFragment instance) {
    // Delegates the seven shared fields to BaseResultFragment_MembersInjector, whose static
    // setters perform the actual assignments.
    BaseResultFragment_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    BaseResultFragment_MembersInjector.injectBackPressedManager(instance, backPressedManagerProvider.get());
    BaseResultFragment_MembersInjector.injectSearchViewModelFactory(instance, searchViewModelFactoryProvider.get());
    BaseResultFragment_MembersInjector.injectMapResultItemViewModelFactory(instance, mapResultItemViewModelFactoryProvider.get());
    BaseResultFragment_MembersInjector.injectRecyclerBottomSheetViewModelFactory(instance, recyclerBottomSheetViewModelFactoryProvider.get());
    BaseResultFragment_MembersInjector.injectPoiDetailViewModelFactory(instance, poiDetailViewModelFactoryProvider.get());
    BaseResultFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // These two assignments are the only ones that touch fields of SearchResultFragment itself.
    injectSearchMultiResultFragmentViewModelFactory(instance, searchMultiResultFragmentViewModelFactoryProvider.get());
    injectPoiDetailButtonConfigNavi(instance, poiDetailButtonConfigNaviProvider.get());
  }

  /**
   * Writes the field directly, so it must be non-private; sharing SearchResultFragment's package
   * gives the needed access. Public and static, so the field can be set without an injector
   * instance. No null check is made.
   */
  @InjectedFieldSignature("com.brilabex.navi.search.SearchResultFragment.searchMultiResultFragmentViewModelFactory")
  public static void injectSearchMultiResultFragmentViewModelFactory(SearchResultFragment instance,
      SearchMultiResultFragmentViewModel.Factory searchMultiResultFragmentViewModelFactory) {
    instance.searchMultiResultFragmentViewModelFactory = searchMultiResultFragmentViewModelFactory;
  }

  /**
   * Same direct assignment for poiDetailButtonConfigNavi; a repeated call replaces the earlier
   * value.
   */
  @InjectedFieldSignature("com.brilabex.navi.search.SearchResultFragment.poiDetailButtonConfigNavi")
  public static void injectPoiDetailButtonConfigNavi(SearchResultFragment instance,
      PoiDetailButtonConfig poiDetailButtonConfigNavi) {
    instance.poiDetailButtonConfigNavi = poiDetailButtonConfigNavi;
  }
}
