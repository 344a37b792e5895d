/*
 * Fills the injectable fields of an already constructed BaseResultFragment: a settings manager, a
 * back-pressed manager, a ViewModelFactory and four view-model factories. The injector is built
 * with seven providers, and injectMembers() asks each provider for one value and hands it to a
 * static per-field setter that assigns it directly. The fields must therefore be reachable from
 * this package, and injection has to happen before the fragment reads any of them. Calling
 * injectMembers() again simply overwrites every field with fresh provider values.
 */
package com.brilabex.navi.search;

import com.brilabex.navi.di.utils.ViewModelFactory;
import com.brilabex.navi.managers.backpressed.BackPressedManager;
import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.navi.map.viewmodel.SearchViewModel;
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel;
import com.brilabex.navi.search.viewmodel.items.MapResultItemViewModel;
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseResultFragment_MembersInjector implements MembersInjector<BaseResultFragment> {
  // Each provider field is paired with exactly one fragment field, the one named in the matching
  // setter's InjectedFieldSignature.
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<BackPressedManager> backPressedManagerProvider;

  private final Provider<SearchViewModel.Factory> searchViewModelFactoryProvider;

  private final Provider<MapResultItemViewModel.Factory> mapResultItemViewModelFactoryProvider;

  private final Provider<BrilabexBottomSheetViewModel.Factory> recyclerBottomSheetViewModelFactoryProvider;

  private final Provider<BrilabexPoiDetailViewModel.Factory> poiDetailViewModelFactoryProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  // Stores the providers without calling them; nothing is resolved until injectMembers() runs, so
  // a failing provider only shows up at injection time.
  public BaseResultFragment_MembersInjector(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<BackPressedManager> backPressedManagerProvider,
      Provider<SearchViewModel.Factory> searchViewModelFactoryProvider,
      Provider<MapResultItemViewModel.Factory> mapResultItemViewModelFactoryProvider,
      Provider<BrilabexBottomSheetViewModel.Factory> recyclerBottomSheetViewModelFactoryProvider,
      Provider<BrilabexPoiDetailViewModel.Factory> poiDetailViewModelFactoryProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.backPressedManagerProvider = backPressedManagerProvider;
    this.searchViewModelFactoryProvider = searchViewModelFactoryProvider;
    this.mapResultItemViewModelFactoryProvider = mapResultItemViewModelFactoryProvider;
    this.recyclerBottomSheetViewModelFactoryProvider = recyclerBottomSheetViewModelFactoryProvider;
    this.poiDetailViewModelFactoryProvider = poiDetailViewModelFactoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  // Returns the injector typed as MembersInjector so callers depend only on the interface;
  // argument order must match the constructor's.
  public static MembersInjector<BaseResultFragment> create(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<BackPressedManager> backPressedManagerProvider,
      Provider<SearchViewModel.Factory> searchViewModelFactoryProvider,
      Provider<MapResultItemViewModel.Factory> mapResultItemViewModelFactoryProvider,
      Provider<BrilabexBottomSheetViewModel.Factory> recyclerBottomSheetViewModelFactoryProvider,
      Provider<BrilabexPoiDetailViewModel.Factory> poiDetailViewModelFactoryProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new BaseResultFragment_MembersInjector(settingsManagerProvider, backPressedManagerProvider, searchViewModelFactoryProvider, mapResultItemViewModelFactoryProvider, recyclerBottomSheetViewModelFactoryProvider, poiDetailViewModelFactoryProvider, viewModelFactoryProvider);
  }

  // Each call resolves all seven providers anew, so unscoped bindings give the fragment fresh
  // objects on every injection.
  @Override
  public void injectMembers(BaseResultFragment instance) {
    // Assignments run in this fixed order, one provider call per field; values are not
    // null-checked, so a provider returning null leaves the field null. If a provider throws
    // midway, fields set earlier stay set and the rest keep their old values.
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectBackPressedManager(instance, backPressedManagerProvider.get());
    injectSearchViewModelFactory(instance, searchViewModelFactoryProvider.get());
    injectMapResultItemViewModelFactory(instance, mapResultItemViewModelFactoryProvider.get());
    injectRecyclerBottomSheetViewModelFactory(instance, recyclerBottomSheetViewModelFactoryProvider.get());
    injectPoiDetailViewModelFactory(instance, poiDetailViewModelFactoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // The setters are public and static so code holding a ready value can set one field without
  // building an injector; the InjectedFieldSignature string names the exact field written.
  @InjectedFieldSignature("com.brilabex.navi.search.BaseResultFragment.backPressedManager")
  public static void injectBackPressedManager(BaseResultFragment instance,
      BackPressedManager backPressedManager) {
    instance.backPressedManager = backPressedManager;
  }

  @InjectedFieldSignature("com.brilabex.navi.search.BaseResultFragment.mapResultItemViewModelFactory")
  public static void injectMapResultItemViewModelFactory(BaseResultFragment instance,
      MapResultItemViewModel.Factory mapResultItemViewModelFactory) {
    instance.mapResultItemViewModelFactory = mapResultItemViewModelFactory;
  }

  @InjectedFieldSignature("com.brilabex.navi.search.BaseResultFragment.poiDetailViewModelFactory")
  public static void injectPoiDetailViewModelFactory(BaseResultFragment instance,
      BrilabexPoiDetailViewModel.Factory poiDetailViewModelFactory) {
    instance.poiDetailViewModelFactory = poiDetailViewModelFactory;
  }

  @InjectedFieldSignature("com.brilabex.navi.search.BaseResultFragment.recyclerBottomSheetViewModelFactory")
  public static void injectRecyclerBottomSheetViewModelFactory(BaseResultFragment instance,
      BrilabexBottomSheetViewModel.Factory recyclerBottomSheetViewModelFactory) {
    instance.recyclerBottomSheetViewModelFactory = recyclerBottomSheetViewModelFactory;
  }

  @InjectedFieldSignature("com.brilabex.navi.search.BaseResultFragment.searchViewModelFactory")
  public static void injectSearchViewModelFactory(BaseResultFragment instance,
      SearchViewModel.Factory searchViewModelFactory) {
    instance.searchViewModelFactory = searchViewModelFactory;
  }

  @InjectedFieldSignature("com.brilabex.navi.search.BaseResultFragment.settingsManager")
  public static void injectSettingsManager(BaseResultFragment instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  @InjectedFieldSignature("com.brilabex.navi.search.BaseResultFragment.viewModelFactory")
  public static void injectViewModelFactory(BaseResultFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
