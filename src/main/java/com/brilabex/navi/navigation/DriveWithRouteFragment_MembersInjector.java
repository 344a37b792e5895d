/*
 * Fills the injectable fields of a DriveWithRouteFragment from sixteen javax.inject providers
 * handed in once, through the constructor or the static create method. Each call to injectMembers
 * asks every provider for a value and writes it into the fragment. The ten fields the fragment
 * inherits from NavigationFragment are set through the static setters of
 * NavigationFragment_MembersInjector, then the six fields declared by DriveWithRouteFragment
 * itself are set through the setters below. The injector keeps no state besides the providers, so
 * one instance can serve many fragments, and the public static setters let other code set a single
 * field without building the whole injector.
 */
package com.brilabex.navi.navigation;

import com.brilabex.navi.di.utils.ViewModelFactory;
import com.brilabex.navi.managers.backpressed.BackPressedManager;
import com.brilabex.navi.managers.permissions.PermissionsManager;
import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.navi.map.MapDataModel;
import com.brilabex.navi.map.poidetailbutton.PoiDetailButtonConfig;
import com.brilabex.navi.map.viewmodel.SearchViewModel;
import com.brilabex.navi.navigation.viewmodel.DriveWithRouteFragmentViewModel;
import com.brilabex.navi.navigation.viewmodel.RoutePreviewViewModel;
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel;
import com.brilabex.navi.position.CurrentRouteModel;
import com.brilabex.navi.quickmenu.di.DriveWithRoute;
import com.brilabex.navi.quickmenu.itemprovider.QuickMenuItemProvider;
import com.brilabex.navi.quickmenu.viewmodel.NavigationQuickMenuViewModel;
import com.brilabex.navi.utils.gpx.GpxImporter;
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * The qualifier metadata records that one injected member, the quick menu item provider, is bound
 * under the DriveWithRoute qualifier rather than to an unqualified binding.
 */
@QualifierMetadata("com.brilabex.navi.quickmenu.di.DriveWithRoute")
@DaggerGenerated
public final class DriveWithRouteFragment_MembersInjector implements MembersInjector<DriveWithRouteFragment> {
  /**
   * Provider fields are final and set only in the constructor; the first ten mirror the providers
   * held by NavigationFragment_MembersInjector, in the same order, and feed the inherited fields.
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

  private final Provider<PermissionsManager> permissionsManagerProvider;

  /**
   * Despite its name, this field is the Provider of the QuickMenuItemProvider, not the item
   * provider itself; the value it yields is what ends up in the fragment's quickMenuItemProvider
   * field.
   */
  private final Provider<QuickMenuItemProvider> quickMenuItemProvider;

  private final Provider<NavigationQuickMenuViewModel.Factory> navigationQuickMenuViewModelFactoryProvider;

  private final Provider<DriveWithRouteFragmentViewModel.Factory> driveWithRouteFragmentViewModelFactoryProvider;

  private final Provider<PoiOnRouteDelegate.Factory> poiOnRouteDelegateFactoryProvider;

  private final Provider<GpxImporter> gpxImporterProvider;

  /**
   * Stores each provider without calling it, so no dependency is created until injectMembers runs;
   * argument order must match create and the field list because all sixteen parameters are
   * positional.
   */
  public DriveWithRouteFragment_MembersInjector(
      Provider<BackPressedManager> backPressedManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<MapDataModel> mapDataModelProvider,
      Provider<RoutePreviewViewModel.Factory> routePreviewViewModelFactoryProvider,
      Provider<SearchViewModel.Factory> searchViewModelFactoryProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<BrilabexPoiDetailViewModel.Factory> poiDetailViewModelFactoryProvider,
      Provider<BrilabexBottomSheetViewModel.Factory> routeInfoBottomSheetViewModelFactoryProvider,
      Provider<PoiDetailButtonConfig> poiDetailButtonConfigProvider,
      Provider<CurrentRouteModel> currentRouteModelProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<QuickMenuItemProvider> quickMenuItemProvider,
      Provider<NavigationQuickMenuViewModel.Factory> navigationQuickMenuViewModelFactoryProvider,
      Provider<DriveWithRouteFragmentViewModel.Factory> driveWithRouteFragmentViewModelFactoryProvider,
      Provider<PoiOnRouteDelegate.Factory> poiOnRouteDelegateFactoryProvider,
      Provider<GpxImporter> gpxImporterProvider) {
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
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.quickMenuItemProvider = quickMenuItemProvider;
    this.navigationQuickMenuViewModelFactoryProvider = navigationQuickMenuViewModelFactoryProvider;
    this.driveWithRouteFragmentViewModelFactoryProvider = driveWithRouteFragmentViewModelFactoryProvider;
    this.poiOnRouteDelegateFactoryProvider = poiOnRouteDelegateFactoryProvider;
    this.gpxImporterProvider = gpxImporterProvider;
  }

  /**
   * Static entry point that forwards its arguments to the constructor in the same order and
   * returns the result typed as the MembersInjector interface.
   */
  public static MembersInjector<DriveWithRouteFragment> create(
      Provider<BackPressedManager> backPressedManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<MapDataModel> mapDataModelProvider,
      Provider<RoutePreviewViewModel.Factory> routePreviewViewModelFactoryProvider,
      Provider<SearchViewModel.Factory> searchViewModelFactoryProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<BrilabexPoiDetailViewModel.Factory> poiDetailViewModelFactoryProvider,
      Provider<BrilabexBottomSheetViewModel.Factory> routeInfoBottomSheetViewModelFactoryProvider,
      Provider<PoiDetailButtonConfig> poiDetailButtonConfigProvider,
      Provider<CurrentRouteModel> currentRouteModelProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<QuickMenuItemProvider> quickMenuItemProvider,
      Provider<NavigationQuickMenuViewModel.Factory> navigationQuickMenuViewModelFactoryProvider,
      Provider<DriveWithRouteFragmentViewModel.Factory> driveWithRouteFragmentViewModelFactoryProvider,
      Provider<PoiOnRouteDelegate.Factory> poiOnRouteDelegateFactoryProvider,
      Provider<GpxImporter> gpxImporterProvider) {
    return new DriveWithRouteFragment_MembersInjector(backPressedManagerProvider, settingsManagerProvider, mapDataModelProvider, routePreviewViewModelFactoryProvider, searchViewModelFactoryProvider, viewModelFactoryProvider, poiDetailViewModelFactoryProvider, routeInfoBottomSheetViewModelFactoryProvider, poiDetailButtonConfigProvider, currentRouteModelProvider, permissionsManagerProvider, quickMenuItemProvider, navigationQuickMenuViewModelFactoryProvider, driveWithRouteFragmentViewModelFactoryProvider, poiOnRouteDelegateFactoryProvider, gpxImporterProvider);
  }

  /**
   * Fetches one value from each provider per call, so whether two fragments share an instance
   * depends on the binding behind each provider, not on this injector. Inherited fields are
   * written first, then the subclass fields. If a provider's get throws, the method stops there:
   * fields set earlier stay set and the later ones keep their prior values.
   */
  @Override
  public void injectMembers(DriveWithRouteFragment instance) {
    // These ten calls reuse the base-class setters, which assign fields declared on
    // NavigationFragment; that works because a DriveWithRouteFragment is accepted where a
    // NavigationFragment is expected, so any change to those setters applies here too.
    NavigationFragment_MembersInjector.injectBackPressedManager(instance, backPressedManagerProvider.get());
    NavigationFragment_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    NavigationFragment_MembersInjector.injectMapDataModel(instance, mapDataModelProvider.get());
    NavigationFragment_MembersInjector.injectRoutePreviewViewModelFactory(instance, routePreviewViewModelFactoryProvider.get());
    NavigationFragment_MembersInjector.injectSearchViewModelFactory(instance, searchViewModelFactoryProvider.get());
    NavigationFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    NavigationFragment_MembersInjector.injectPoiDetailViewModelFactory(instance, poiDetailViewModelFactoryProvider.get());
    NavigationFragment_MembersInjector.injectRouteInfoBottomSheetViewModelFactory(instance, routeInfoBottomSheetViewModelFactoryProvider.get());
    NavigationFragment_MembersInjector.injectPoiDetailButtonConfig(instance, poiDetailButtonConfigProvider.get());
    NavigationFragment_MembersInjector.injectCurrentRouteModel(instance, currentRouteModelProvider.get());
    // From here on, the setters of this class fill the fields that DriveWithRouteFragment declares
    // itself.
    injectPermissionsManager(instance, permissionsManagerProvider.get());
    injectQuickMenuItemProvider(instance, quickMenuItemProvider.get());
    injectNavigationQuickMenuViewModelFactory(instance, navigationQuickMenuViewModelFactoryProvider.get());
    injectDriveWithRouteFragmentViewModelFactory(instance, driveWithRouteFragmentViewModelFactoryProvider.get());
    injectPoiOnRouteDelegateFactory(instance, poiOnRouteDelegateFactoryProvider.get());
    injectGpxImporter(instance, gpxImporterProvider.get());
  }

  /**
   * Each setter below assigns one field directly, which needs that field to be visible from this
   * package; it does no null check and overwrites any earlier value. The string in the annotation
   * names the target field.
   */
  @InjectedFieldSignature("com.brilabex.navi.navigation.DriveWithRouteFragment.permissionsManager")
  public static void injectPermissionsManager(DriveWithRouteFragment instance,
      PermissionsManager permissionsManager) {
    instance.permissionsManager = permissionsManager;
  }

  /**
   * The DriveWithRoute qualifier on this setter marks which QuickMenuItemProvider binding the
   * field expects, matching the qualifier metadata on the class.
   */
  @InjectedFieldSignature("com.brilabex.navi.navigation.DriveWithRouteFragment.quickMenuItemProvider")
  @DriveWithRoute
  public static void injectQuickMenuItemProvider(DriveWithRouteFragment instance,
      QuickMenuItemProvider quickMenuItemProvider) {
    instance.quickMenuItemProvider = quickMenuItemProvider;
  }

  @InjectedFieldSignature("com.brilabex.navi.navigation.DriveWithRouteFragment.navigationQuickMenuViewModelFactory")
  public static void injectNavigationQuickMenuViewModelFactory(DriveWithRouteFragment instance,
      NavigationQuickMenuViewModel.Factory navigationQuickMenuViewModelFactory) {
    instance.navigationQuickMenuViewModelFactory = navigationQuickMenuViewModelFactory;
  }

  /**
   * Only the factory is stored here; no DriveWithRouteFragmentViewModel is created during
   * injection.
   */
  @InjectedFieldSignature("com.brilabex.navi.navigation.DriveWithRouteFragment.driveWithRouteFragmentViewModelFactory")
  public static void injectDriveWithRouteFragmentViewModelFactory(DriveWithRouteFragment instance,
      DriveWithRouteFragmentViewModel.Factory driveWithRouteFragmentViewModelFactory) {
    instance.driveWithRouteFragmentViewModelFactory = driveWithRouteFragmentViewModelFactory;
  }

  /**
   * Stores a PoiOnRouteDelegate.Factory, whose create method takes a BrilabexPoiDetailViewModel, so a
   * delegate can be built from it only when such a view model is supplied.
   */
  @InjectedFieldSignature("com.brilabex.navi.navigation.DriveWithRouteFragment.poiOnRouteDelegateFactory")
  public static void injectPoiOnRouteDelegateFactory(DriveWithRouteFragment instance,
      PoiOnRouteDelegate.Factory poiOnRouteDelegateFactory) {
    instance.poiOnRouteDelegateFactory = poiOnRouteDelegateFactory;
  }

  /**
   * Being public and static, this setter can be called on its own to set only the importer on a
   * fragment, without the other fifteen providers.
   */
  @InjectedFieldSignature("com.brilabex.navi.navigation.DriveWithRouteFragment.gpxImporter")
  public static void injectGpxImporter(DriveWithRouteFragment instance, GpxImporter gpxImporter) {
    instance.gpxImporter = gpxImporter;
  }
}
