/*
 * Fills every injected field of a CategoryGroupResultFragment from eleven Providers held since
 * construction. injectMembers first writes the seven fields the fragment inherits, through the
 * static setters of BaseResultFragment_MembersInjector. It then writes the four fields declared on
 * CategoryGroupResultFragment, through the static setters below. Each provider's get runs exactly
 * once per injectMembers call, and no setter reads another field, so the order only decides when
 * each get runs. Nothing is cached here: injecting a second fragment fetches every value again.
 */
package com.brilabex.navi.places;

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
public final class CategoryGroupResultFragment_MembersInjector implements MembersInjector<CategoryGroupResultFragment> {
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<BackPressedManager> backPressedManagerProvider;

  private final Provider<SearchViewModel.Factory> searchViewModelFactoryProvider;

  /**
   * Same declared type as itemViewModelFactoryProvider but fills the inherited
   * mapResultItemViewModelFactory field; keeping two providers lets the two fields receive values
   * from different sources.
   */
  private final Provider<MapResultItemViewModel.Factory> mapResultItemViewModelFactoryProvider;

  /**
   * Supplies BrilabexBottomSheetViewModel.Factory values for the inherited field named
   * recyclerBottomSheetViewModelFactory.
   */
  private final Provider<BrilabexBottomSheetViewModel.Factory> recyclerBottomSheetViewModelFactoryProvider;

  private final Provider<BrilabexPoiDetailViewModel.Factory> poiDetailViewModelFactoryProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Feeds the itemViewModelFactory field declared on CategoryGroupResultFragment, not the
   * inherited one that mapResultItemViewModelFactoryProvider feeds.
   */
  private final Provider<MapResultItemViewModel.Factory> itemViewModelFactoryProvider;

  private final Provider<MultiResultFragmentViewModel.Factory> multiResultFragmentViewModelFactoryProvider;

  private final Provider<ToolbarViewModel.Factory> toolbarViewModelFactoryProvider;

  private final Provider<PoiDetailButtonConfig> poiDetailButtonConfigProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers. Parameters are positional,
   * and two of them share the type Provider<MapResultItemViewModel.Factory>, so swapping
   * mapResultItemViewModelFactoryProvider and itemViewModelFactoryProvider at a call site still
   * compiles yet writes each value into the other field.
   */
  public CategoryGroupResultFragment_MembersInjector(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<BackPressedManager> backPressedManagerProvider,
      Provider<SearchViewModel.Factory> searchViewModelFactoryProvider,
      Provider<MapResultItemViewModel.Factory> mapResultItemViewModelFactoryProvider,
      Provider<BrilabexBottomSheetViewModel.Factory> recyclerBottomSheetViewModelFactoryProvider,
      Provider<BrilabexPoiDetailViewModel.Factory> poiDetailViewModelFactoryProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<MapResultItemViewModel.Factory> itemViewModelFactoryProvider,
      Provider<MultiResultFragmentViewModel.Factory> multiResultFragmentViewModelFactoryProvider,
      Provider<ToolbarViewModel.Factory> toolbarViewModelFactoryProvider,
      Provider<PoiDetailButtonConfig> poiDetailButtonConfigProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.backPressedManagerProvider = backPressedManagerProvider;
    this.searchViewModelFactoryProvider = searchViewModelFactoryProvider;
    this.mapResultItemViewModelFactoryProvider = mapResultItemViewModelFactoryProvider;
    this.recyclerBottomSheetViewModelFactoryProvider = recyclerBottomSheetViewModelFactoryProvider;
    this.poiDetailViewModelFactoryProvider = poiDetailViewModelFactoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.itemViewModelFactoryProvider = itemViewModelFactoryProvider;
    this.multiResultFragmentViewModelFactoryProvider = multiResultFragmentViewModelFactoryProvider;
    this.toolbarViewModelFactoryProvider = toolbarViewModelFactoryProvider;
    this.poiDetailButtonConfigProvider = poiDetailButtonConfigProvider;
  }

  public static MembersInjector<CategoryGroupResultFragment> create(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<BackPressedManager> backPressedManagerProvider,
      Provider<SearchViewModel.Factory> searchViewModelFactoryProvider,
      Provider<MapResultItemViewModel.Factory> mapResultItemViewModelFactoryProvider,
      Provider<BrilabexBottomSheetViewModel.Factory> recyclerBottomSheetViewModelFactoryProvider,
      Provider<BrilabexPoiDetailViewModel.Factory> poiDetailViewModelFactoryProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<MapResultItemViewModel.Factory> itemViewModelFactoryProvider,
      Provider<MultiResultFragmentViewModel.Factory> multiResultFragmentViewModelFactoryProvider,
      Provider<ToolbarViewModel.Factory> toolbarViewModelFactoryProvider,
      Provider<PoiDetailButtonConfig> poiDetailButtonConfigProvider) {
    // Passes the arguments in exactly the order the constructor declares them; when a dependency
    // is added, the parameter lists of create, the constructor and this call must stay aligned.
    return new CategoryGroupResultFragment_MembersInjector(settingsManagerProvider, backPressedManagerProvider, searchViewModelFactoryProvider, mapResultItemViewModelFactoryProvider, recyclerBottomSheetViewModelFactoryProvider, poiDetailViewModelFactoryProvider, viewModelFactoryProvider, itemViewModelFactoryProvider, multiResultFragmentViewModelFactoryProvider, toolbarViewModelFactoryProvider, poiDetailButtonConfigProvider);
  }

  @Override
  public void injectMembers(CategoryGroupResultFragment instance) {
    // Inherited fields are written first, through the base class injector's setters, so how each
    // superclass field is assigned is defined in one place and shared by every result fragment
    // injector that calls them.
    BaseResultFragment_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    BaseResultFragment_MembersInjector.injectBackPressedManager(instance, backPressedManagerProvider.get());
    BaseResultFragment_MembersInjector.injectSearchViewModelFactory(instance, searchViewModelFactoryProvider.get());
    BaseResultFragment_MembersInjector.injectMapResultItemViewModelFactory(instance, mapResultItemViewModelFactoryProvider.get());
    BaseResultFragment_MembersInjector.injectRecyclerBottomSheetViewModelFactory(instance, recyclerBottomSheetViewModelFactoryProvider.get());
    BaseResultFragment_MembersInjector.injectPoiDetailViewModelFactory(instance, poiDetailViewModelFactoryProvider.get());
    BaseResultFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // From here on the fields written belong to CategoryGroupResultFragment itself, each taking
    // one fresh get from its own provider.
    injectItemViewModelFactory(instance, itemViewModelFactoryProvider.get());
    injectMultiResultFragmentViewModelFactory(instance, multiResultFragmentViewModelFactoryProvider.get());
    injectToolbarViewModelFactory(instance, toolbarViewModelFactoryProvider.get());
    injectPoiDetailButtonConfig(instance, poiDetailButtonConfigProvider.get());
  }

  /**
   * Each setter assigns directly with no null check; the annotation records the fully qualified
   * field the method writes.
   */
  @InjectedFieldSignature("com.brilabex.navi.places.CategoryGroupResultFragment.itemViewModelFactory")
  public static void injectItemViewModelFactory(CategoryGroupResultFragment instance,
      MapResultItemViewModel.Factory itemViewModelFactory) {
    instance.itemViewModelFactory = itemViewModelFactory;
  }

  /**
   * Public and static, so another injector can write this field without building this injector,
   * the same way this class reuses BaseResultFragment_MembersInjector.
   */
  @InjectedFieldSignature("com.brilabex.navi.places.CategoryGroupResultFragment.multiResultFragmentViewModelFactory")
  public static void injectMultiResultFragmentViewModelFactory(
      CategoryGroupResultFragment instance,
      MultiResultFragmentViewModel.Factory multiResultFragmentViewModelFactory) {
    instance.multiResultFragmentViewModelFactory = multiResultFragmentViewModelFactory;
  }

  @InjectedFieldSignature("com.brilabex.navi.places.CategoryGroupResultFragment.poiDetailButtonConfig")
  public static void injectPoiDetailButtonConfig(CategoryGroupResultFragment instance,
      PoiDetailButtonConfig poiDetailButtonConfig) {
    instance.poiDetailButtonConfig = poiDetailButtonConfig;
  }

  @InjectedFieldSignature("com.brilabex.navi.places.CategoryGroupResultFragment.toolbarViewModelFactory")
  public static void injectToolbarViewModelFactory(CategoryGroupResultFragment instance,
      ToolbarViewModel.Factory toolbarViewModelFactory) {
    instance.toolbarViewModelFactory = toolbarViewModelFactory;
  }
}
