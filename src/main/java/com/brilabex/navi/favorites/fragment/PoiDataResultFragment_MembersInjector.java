/*
 * Fills a PoiDataResultFragment's fields from nine Providers. Seven of the values belong to fields
 * declared on the BaseResultFragment superclass and are written through
 * BaseResultFragment_MembersInjector's static setters. The last two, the multi-result view-model
 * factory and the POI detail button config, are written by this class's own setters. injectMembers
 * fixes the order: superclass fields first, then this class's two fields, one get() per provider
 * per call.
 */
package com.brilabex.navi.favorites.fragment;

import com.brilabex.navi.di.utils.ViewModelFactory;
import com.brilabex.navi.managers.backpressed.BackPressedManager;
import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.navi.map.poidetailbutton.PoiDetailButtonConfig;
import com.brilabex.navi.map.viewmodel.SearchViewModel;
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel;
import com.brilabex.navi.search.BaseResultFragment_MembersInjector;
import com.brilabex.navi.search.viewmodel.MultiResultFragmentViewModel;
import com.brilabex.navi.search.viewmodel.items.MapResultItemViewModel;
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PoiDataResultFragment_MembersInjector implements MembersInjector<PoiDataResultFragment> {
  /**
   * The first seven providers exist only to feed BaseResultFragment's setters. This class defines
   * no setter for them.
   */
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<BackPressedManager> backPressedManagerProvider;

  private final Provider<SearchViewModel.Factory> searchViewModelFactoryProvider;

  private final Provider<MapResultItemViewModel.Factory> mapResultItemViewModelFactoryProvider;

  /**
   * The field name does not match the type it provides. The value is handed to
   * BaseResultFragment_MembersInjector.injectRecyclerBottomSheetViewModelFactory, which matches
   * the name rather than the type.
   */
  private final Provider<BrilabexBottomSheetViewModel.Factory> recyclerBottomSheetViewModelFactoryProvider;

  private final Provider<BrilabexPoiDetailViewModel.Factory> poiDetailViewModelFactoryProvider;

  /**
   * A general ViewModelFactory, held next to the specific Factory types. It is passed to the
   * superclass setter, not used by this class itself.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<MultiResultFragmentViewModel.Factory> multiResultFragmentViewModelFactoryProvider;

  /**
   * A config object rather than a factory, so the fragment receives the provider's current
   * instance directly.
   */
  private final Provider<PoiDetailButtonConfig> poiDetailButtonConfigProvider;

  /**
   * Parameter order is settings, back-pressed, search, map-result-item, bottom-sheet, POI-detail,
   * view-model factory, multi-result, button config. create passes them in the same order, and
   * both must change together if one is added.
   */
  public PoiDataResultFragment_MembersInjector(Provider<SettingsManager> settingsManagerProvider,
      Provider<BackPressedManager> backPressedManagerProvider,
      Provider<SearchViewModel.Factory> searchViewModelFactoryProvider,
      Provider<MapResultItemViewModel.Factory> mapResultItemViewModelFactoryProvider,
      Provider<BrilabexBottomSheetViewModel.Factory> recyclerBottomSheetViewModelFactoryProvider,
      Provider<BrilabexPoiDetailViewModel.Factory> poiDetailViewModelFactoryProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<MultiResultFragmentViewModel.Factory> multiResultFragmentViewModelFactoryProvider,
      Provider<PoiDetailButtonConfig> poiDetailButtonConfigProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.backPressedManagerProvider = backPressedManagerProvider;
    this.searchViewModelFactoryProvider = searchViewModelFactoryProvider;
    this.mapResultItemViewModelFactoryProvider = mapResultItemViewModelFactoryProvider;
    this.recyclerBottomSheetViewModelFactoryProvider = recyclerBottomSheetViewModelFactoryProvider;
    this.poiDetailViewModelFactoryProvider = poiDetailViewModelFactoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.multiResultFragmentViewModelFactoryProvider = multiResultFragmentViewModelFactoryProvider;
    this.poiDetailButtonConfigProvider = poiDetailButtonConfigProvider;
  }

  public static MembersInjector<PoiDataResultFragment> create(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<BackPressedManager> backPressedManagerProvider,
      Provider<SearchViewModel.Factory> searchViewModelFactoryProvider,
      Provider<MapResultItemViewModel.Factory> mapResultItemViewModelFactoryProvider,
      Provider<BrilabexBottomSheetViewModel.Factory> recyclerBottomSheetViewModelFactoryProvider,
      Provider<BrilabexPoiDetailViewModel.Factory> poiDetailViewModelFactoryProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<MultiResultFragmentViewModel.Factory> multiResultFragmentViewModelFactoryProvider,
      Provider<PoiDetailButtonConfig> poiDetailButtonConfigProvider) {
    // Only wraps the constructor; no provider is called until injectMembers runs.
    return new PoiDataResultFragment_MembersInjector(settingsManagerProvider, backPressedManagerProvider, searchViewModelFactoryProvider, mapResultItemViewModelFactoryProvider, recyclerBottomSheetViewModelFactoryProvider, poiDetailViewModelFactoryProvider, viewModelFactoryProvider, multiResultFragmentViewModelFactoryProvider, poiDetailButtonConfigProvider);
  }

  @Override
  public void injectMembers(PoiDataResultFragment instance) {
    // Seven superclass assignments follow in a row. Each uses a separate provider, so changing
    // which value BaseResultFragment receives means changing the binding behind that provider, not
    // this class.
    BaseResultFragment_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    BaseResultFragment_MembersInjector.injectBackPressedManager(instance, backPressedManagerProvider.get());
    BaseResultFragment_MembersInjector.injectSearchViewModelFactory(instance, searchViewModelFactoryProvider.get());
    BaseResultFragment_MembersInjector.injectMapResultItemViewModelFactory(instance, mapResultItemViewModelFactoryProvider.get());
    BaseResultFragment_MembersInjector.injectRecyclerBottomSheetViewModelFactory(instance, recyclerBottomSheetViewModelFactoryProvider.get());
    BaseResultFragment_MembersInjector.injectPoiDetailViewModelFactory(instance, poiDetailViewModelFactoryProvider.get());
    BaseResultFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Only these two fields are declared on PoiDataResultFragment itself, which is why they use
    // local setters.
    injectMultiResultFragmentViewModelFactory(instance, multiResultFragmentViewModelFactoryProvider.get());
    injectPoiDetailButtonConfig(instance, poiDetailButtonConfigProvider.get());
  }

  /**
   * Writes the field directly with no null check. Any other code holding a PoiDataResultFragment
   * can use it to replace the factory after injection.
   */
  @InjectedFieldSignature("com.brilabex.navi.favorites.fragment.PoiDataResultFragment.multiResultFragmentViewModelFactory")
  public static void injectMultiResultFragmentViewModelFactory(PoiDataResultFragment instance,
      MultiResultFragmentViewModel.Factory multiResultFragmentViewModelFactory) {
    instance.multiResultFragmentViewModelFactory = multiResultFragmentViewModelFactory;
  }

  /**
   * Same pattern as the setter above. The value is stored as is.
   */
  @InjectedFieldSignature("com.brilabex.navi.favorites.fragment.PoiDataResultFragment.poiDetailButtonConfig")
  public static void injectPoiDetailButtonConfig(PoiDataResultFragment instance,
      PoiDetailButtonConfig poiDetailButtonConfig) {
    instance.poiDetailButtonConfig = poiDetailButtonConfig;
  }
}
