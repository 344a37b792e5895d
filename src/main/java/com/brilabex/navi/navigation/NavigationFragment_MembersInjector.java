/*
 * Fills the ten injectable fields declared on the generic NavigationFragment from javax.inject
 * providers given once at construction. injectMembers reads each provider in a fixed order and
 * passes the value to a public static setter that writes one field. Those static setters are
 * shared: the injector for DriveWithRouteFragment calls them to fill the same inherited fields, so
 * a change to any setter's behaviour reaches every subclass injector that uses it. Apart from the
 * providers, the class holds no state.
 */
package com.brilabex.navi.navigation;

import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.di.utils.ViewModelFactory;
import com.brilabex.navi.managers.backpressed.BackPressedManager;
import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.navi.map.MapDataModel;
import com.brilabex.navi.map.poidetailbutton.PoiDetailButtonConfig;
import com.brilabex.navi.map.viewmodel.SearchViewModel;
import com.brilabex.navi.navigation.viewmodel.NavigationFragmentViewModel;
import com.brilabex.navi.navigation.viewmodel.RoutePreviewViewModel;
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel;
import com.brilabex.navi.position.CurrentRouteModel;
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * The type parameters T and M follow those of NavigationFragment, a ViewDataBinding and a
 * NavigationFragmentViewModel. The injector uses them only to type the instance it fills, so one
 * injector is tied to one pair of type arguments. Empty qualifier metadata means none of the ten
 * members uses a qualifier.
 */
@DaggerGenerated
@QualifierMetadata
public final class NavigationFragment_MembersInjector<T extends ViewDataBinding, M extends NavigationFragmentViewModel> implements MembersInjector<NavigationFragment<T, M>> {
  /**
   * All provider fields are final and assigned only in the constructor, and they are read only
   * inside injectMembers.
   */
  private final Provider<BackPressedManager> backPressedManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<MapDataModel> mapDataModelProvider;

  private final Provider<RoutePreviewViewModel.Factory> routePreviewViewModelFactoryProvider;

  private final Provider<SearchViewModel.Factory> searchViewModelFactoryProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<BrilabexPoiDetailViewModel.Factory> poiDetailViewModelFactoryProvider;

  private final Provider<BrilabexBottomSheetViewModel.Factory> routeInfoBottomSheetViewModelFactoryProvider;

  private final Provider<PoiDetailButtonConfig> poiDetailButtonConfigProvider;

  private final Provider<CurrentRouteModel> currentRouteModelProvider;

  /**
   * Keeps the providers without calling them, so creating this injector builds none of the
   * dependencies; the parameters are positional and must keep this order.
   */
  public NavigationFragment_MembersInjector(
      Provider<BackPressedManager> backPressedManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<MapDataModel> mapDataModelProvider,
      Provider<RoutePreviewViewModel.Factory> routePreviewViewModelFactoryProvider,
      Provider<SearchViewModel.Factory> searchViewModelFactoryProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<BrilabexPoiDetailViewModel.Factory> poiDetailViewModelFactoryProvider,
      Provider<BrilabexBottomSheetViewModel.Factory> routeInfoBottomSheetViewModelFactoryProvider,
      Provider<PoiDetailButtonConfig> poiDetailButtonConfigProvider,
      Provider<CurrentRouteModel> currentRouteModelProvider) {
    this.backPressedManagerProvider = backPressedManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.mapDataModelProvider = mapDataModelProvider;
    this.routePreviewViewModelFactoryProvider = routePreviewViewModelFactoryProvider;
    this.searchViewModelFactoryProvider = searchViewModelFactoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.poiDetailViewModelFactoryProvider = poiDetailViewModelFactoryProvider;
    this.routeInfoBottomSheetViewModelFactoryProvider = routeInfoBottomSheetViewModelFactoryProvider;
    this.poiDetailButtonConfigProvider = poiDetailButtonConfigProvider;
    this.currentRouteModelProvider = currentRouteModelProvider;
  }

  /**
   * Static factory that takes T and M from the caller's context and forwards the providers
   * unchanged to the constructor.
   */
  public static <T extends ViewDataBinding, M extends NavigationFragmentViewModel> MembersInjector<NavigationFragment<T, M>> create(
      Provider<BackPressedManager> backPressedManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<MapDataModel> mapDataModelProvider,
      Provider<RoutePreviewViewModel.Factory> routePreviewViewModelFactoryProvider,
      Provider<SearchViewModel.Factory> searchViewModelFactoryProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<BrilabexPoiDetailViewModel.Factory> poiDetailViewModelFactoryProvider,
      Provider<BrilabexBottomSheetViewModel.Factory> routeInfoBottomSheetViewModelFactoryProvider,
      Provider<PoiDetailButtonConfig> poiDetailButtonConfigProvider,
      Provider<CurrentRouteModel> currentRouteModelProvider) {
    return new NavigationFragment_MembersInjector<T, M>(backPressedManagerProvider, settingsManagerProvider, mapDataModelProvider, routePreviewViewModelFactoryProvider, searchViewModelFactoryProvider, viewModelFactoryProvider, poiDetailViewModelFactoryProvider, routeInfoBottomSheetViewModelFactoryProvider, poiDetailButtonConfigProvider, currentRouteModelProvider);
  }

  /**
   * Calls get on every provider each time it runs, so repeated injection of one fragment, or
   * injection of several fragments, yields shared or fresh instances according to each provider's
   * binding. Fields are written in the listed order; an exception from any get leaves the earlier
   * fields assigned and the later ones untouched.
   */
  @Override
  public void injectMembers(NavigationFragment<T, M> instance) {
    // The back pressed manager is written first; the DriveWithRouteFragment injector follows this
    // same order when it calls these setters.
    injectBackPressedManager(instance, backPressedManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectMapDataModel(instance, mapDataModelProvider.get());
    injectRoutePreviewViewModelFactory(instance, routePreviewViewModelFactoryProvider.get());
    injectSearchViewModelFactory(instance, searchViewModelFactoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPoiDetailViewModelFactory(instance, poiDetailViewModelFactoryProvider.get());
    injectRouteInfoBottomSheetViewModelFactory(instance, routeInfoBottomSheetViewModelFactoryProvider.get());
    injectPoiDetailButtonConfig(instance, poiDetailButtonConfigProvider.get());
    injectCurrentRouteModel(instance, currentRouteModelProvider.get());
  }

  /**
   * Each setter writes its argument straight into the named field, which must therefore be
   * reachable from this package. Null is stored as is, and any earlier value is replaced. The
   * annotation string names that field.
   */
  @InjectedFieldSignature("com.brilabex.navi.navigation.NavigationFragment.backPressedManager")
  public static <T extends ViewDataBinding, M extends NavigationFragmentViewModel> void injectBackPressedManager(
      NavigationFragment<T, M> instance, BackPressedManager backPressedManager) {
    instance.backPressedManager = backPressedManager;
  }

  @InjectedFieldSignature("com.brilabex.navi.navigation.NavigationFragment.settingsManager")
  public static <T extends ViewDataBinding, M extends NavigationFragmentViewModel> void injectSettingsManager(
      NavigationFragment<T, M> instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  /**
   * Like the other setters, this one sets a single field and touches nothing else on the fragment.
   */
  @InjectedFieldSignature("com.brilabex.navi.navigation.NavigationFragment.mapDataModel")
  public static <T extends ViewDataBinding, M extends NavigationFragmentViewModel> void injectMapDataModel(
      NavigationFragment<T, M> instance, MapDataModel mapDataModel) {
    instance.mapDataModel = mapDataModel;
  }

  /**
   * No RoutePreviewViewModel is created here; only its factory is stored on the fragment.
   */
  @InjectedFieldSignature("com.brilabex.navi.navigation.NavigationFragment.routePreviewViewModelFactory")
  public static <T extends ViewDataBinding, M extends NavigationFragmentViewModel> void injectRoutePreviewViewModelFactory(
      NavigationFragment<T, M> instance,
      RoutePreviewViewModel.Factory routePreviewViewModelFactory) {
    instance.routePreviewViewModelFactory = routePreviewViewModelFactory;
  }

  @InjectedFieldSignature("com.brilabex.navi.navigation.NavigationFragment.searchViewModelFactory")
  public static <T extends ViewDataBinding, M extends NavigationFragmentViewModel> void injectSearchViewModelFactory(
      NavigationFragment<T, M> instance, SearchViewModel.Factory searchViewModelFactory) {
    instance.searchViewModelFactory = searchViewModelFactory;
  }

  /**
   * Unlike the neighbouring typed factories, this is the general ViewModelFactory, and it is
   * stored the same way.
   */
  @InjectedFieldSignature("com.brilabex.navi.navigation.NavigationFragment.viewModelFactory")
  public static <T extends ViewDataBinding, M extends NavigationFragmentViewModel> void injectViewModelFactory(
      NavigationFragment<T, M> instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.brilabex.navi.navigation.NavigationFragment.poiDetailViewModelFactory")
  public static <T extends ViewDataBinding, M extends NavigationFragmentViewModel> void injectPoiDetailViewModelFactory(
      NavigationFragment<T, M> instance,
      BrilabexPoiDetailViewModel.Factory poiDetailViewModelFactory) {
    instance.poiDetailViewModelFactory = poiDetailViewModelFactory;
  }

  /**
   * The BrilabexBottomSheetViewModel factory goes into a field named for route info, so the
   * fragment's name for it differs from its type.
   */
  @InjectedFieldSignature("com.brilabex.navi.navigation.NavigationFragment.routeInfoBottomSheetViewModelFactory")
  public static <T extends ViewDataBinding, M extends NavigationFragmentViewModel> void injectRouteInfoBottomSheetViewModelFactory(
      NavigationFragment<T, M> instance,
      BrilabexBottomSheetViewModel.Factory routeInfoBottomSheetViewModelFactory) {
    instance.routeInfoBottomSheetViewModelFactory = routeInfoBottomSheetViewModelFactory;
  }

  @InjectedFieldSignature("com.brilabex.navi.navigation.NavigationFragment.poiDetailButtonConfig")
  public static <T extends ViewDataBinding, M extends NavigationFragmentViewModel> void injectPoiDetailButtonConfig(
      NavigationFragment<T, M> instance, PoiDetailButtonConfig poiDetailButtonConfig) {
    instance.poiDetailButtonConfig = poiDetailButtonConfig;
  }

  /**
   * Because these setters are public and generic, they can be called with any NavigationFragment
   * subclass instance, which is how the DriveWithRouteFragment injector reuses them.
   */
  @InjectedFieldSignature("com.brilabex.navi.navigation.NavigationFragment.currentRouteModel")
  public static <T extends ViewDataBinding, M extends NavigationFragmentViewModel> void injectCurrentRouteModel(
      NavigationFragment<T, M> instance, CurrentRouteModel currentRouteModel) {
    instance.currentRouteModel = currentRouteModel;
  }
}
