/*
 * Fills the injectable fields of a WalkWithRouteFragment from fourteen providers held since
 * construction. injectMembers first passes ten values to the static setters of
 * NavigationFragment_MembersInjector, with this fragment as the target. It then sets the four
 * fields specific to this fragment through the static inject methods below. Each provider is asked
 * once per injectMembers call, so a second call on the same fragment replaces every field with
 * whatever the providers return at that time. The setters are public and static, so a single field
 * can be assigned without building the whole injector.
 */
package com.brilabex.navi.navigation;

import com.brilabex.navi.di.utils.ViewModelFactory;
import com.brilabex.navi.managers.backpressed.BackPressedManager;
import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.navi.map.MapDataModel;
import com.brilabex.navi.map.poidetailbutton.PoiDetailButtonConfig;
import com.brilabex.navi.map.viewmodel.SearchViewModel;
import com.brilabex.navi.navigation.viewmodel.RoutePreviewViewModel;
import com.brilabex.navi.navigation.viewmodel.WalkWithRouteFragmentViewModel;
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel;
import com.brilabex.navi.position.CurrentRouteModel;
import com.brilabex.navi.quickmenu.di.WalkWithRoute;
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
 * Marks that one binding this injector asks for carries the WalkWithRoute qualifier. That binding
 * is the QuickMenuItemProvider, whose setter below carries the same annotation.
 */
@QualifierMetadata("com.brilabex.navi.quickmenu.di.WalkWithRoute")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WalkWithRouteFragment_MembersInjector implements MembersInjector<WalkWithRouteFragment> {
  // Providers are kept instead of values, so nothing is resolved until injectMembers runs. The
  // first ten feed the NavigationFragment setters and the last four feed this fragment's own
  // fields.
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

  // Holds the WalkWithRoute-qualified binding, not an unqualified one; a provider bound
  // differently would change which QuickMenuItemProvider the fragment receives.
  private final Provider<QuickMenuItemProvider> quickMenuItemProvider;

  private final Provider<NavigationQuickMenuViewModel.Factory> navigationQuickMenuViewModelFactoryProvider;

  private final Provider<WalkWithRouteFragmentViewModel.Factory> walkWithRouteFragmentViewModelFactoryProvider;

  private final Provider<GpxImporter> gpxImporterProvider;

  // Takes the providers in the same order as create. No provider is checked for null here, so a
  // missing one fails only when injectMembers calls get() on it.
  public WalkWithRouteFragment_MembersInjector(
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
      Provider<QuickMenuItemProvider> quickMenuItemProvider,
      Provider<NavigationQuickMenuViewModel.Factory> navigationQuickMenuViewModelFactoryProvider,
      Provider<WalkWithRouteFragmentViewModel.Factory> walkWithRouteFragmentViewModelFactoryProvider,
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
    this.quickMenuItemProvider = quickMenuItemProvider;
    this.navigationQuickMenuViewModelFactoryProvider = navigationQuickMenuViewModelFactoryProvider;
    this.walkWithRouteFragmentViewModelFactoryProvider = walkWithRouteFragmentViewModelFactoryProvider;
    this.gpxImporterProvider = gpxImporterProvider;
  }

  // Does the same as the constructor but returns the MembersInjector interface type, so callers
  // depend only on injectMembers.
  public static MembersInjector<WalkWithRouteFragment> create(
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
      Provider<QuickMenuItemProvider> quickMenuItemProvider,
      Provider<NavigationQuickMenuViewModel.Factory> navigationQuickMenuViewModelFactoryProvider,
      Provider<WalkWithRouteFragmentViewModel.Factory> walkWithRouteFragmentViewModelFactoryProvider,
      Provider<GpxImporter> gpxImporterProvider) {
    // Wraps the providers unchanged; nothing is resolved until injectMembers runs.
    return new WalkWithRouteFragment_MembersInjector(backPressedManagerProvider, settingsManagerProvider, mapDataModelProvider, routePreviewViewModelFactoryProvider, searchViewModelFactoryProvider, viewModelFactoryProvider, poiDetailViewModelFactoryProvider, routeInfoBottomSheetViewModelFactoryProvider, poiDetailButtonConfigProvider, currentRouteModelProvider, quickMenuItemProvider, navigationQuickMenuViewModelFactoryProvider, walkWithRouteFragmentViewModelFactoryProvider, gpxImporterProvider);
  }

  @Override
  public void injectMembers(WalkWithRouteFragment instance) {
    // The get() calls run in field order. An exception from one provider therefore leaves the
    // earlier fields assigned and the later ones untouched.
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
    // The four fields declared for WalkWithRouteFragment itself come after all ten
    // NavigationFragment fields have been assigned.
    injectQuickMenuItemProvider(instance, quickMenuItemProvider.get());
    injectNavigationQuickMenuViewModelFactory(instance, navigationQuickMenuViewModelFactoryProvider.get());
    injectWalkWithRouteFragmentViewModelFactory(instance, walkWithRouteFragmentViewModelFactoryProvider.get());
    injectGpxImporter(instance, gpxImporterProvider.get());
  }

  // The annotation ties this setter to the gpxImporter field by its full name. The assignment
  // reaches the field directly, so the field must stay visible from this package and keep that
  // name.
  @InjectedFieldSignature("com.brilabex.navi.navigation.WalkWithRouteFragment.gpxImporter")
  public static void injectGpxImporter(WalkWithRouteFragment instance, GpxImporter gpxImporter) {
    instance.gpxImporter = gpxImporter;
  }

  // Stores the value with no null check, so a null from the provider is kept as is.
  @InjectedFieldSignature("com.brilabex.navi.navigation.WalkWithRouteFragment.navigationQuickMenuViewModelFactory")
  public static void injectNavigationQuickMenuViewModelFactory(WalkWithRouteFragment instance,
      NavigationQuickMenuViewModel.Factory navigationQuickMenuViewModelFactory) {
    instance.navigationQuickMenuViewModelFactory = navigationQuickMenuViewModelFactory;
  }

  // WalkWithRoute here matches the qualifier recorded on the class, so the value passed in is
  // meant to be the WalkWithRoute binding rather than any QuickMenuItemProvider.
  @InjectedFieldSignature("com.brilabex.navi.navigation.WalkWithRouteFragment.quickMenuItemProvider")
  @WalkWithRoute
  public static void injectQuickMenuItemProvider(WalkWithRouteFragment instance,
      QuickMenuItemProvider quickMenuItemProvider) {
    instance.quickMenuItemProvider = quickMenuItemProvider;
  }

  // Sets the factory for this fragment's own view model. Like the other setters, it overwrites any
  // earlier value without checking it.
  @InjectedFieldSignature("com.brilabex.navi.navigation.WalkWithRouteFragment.walkWithRouteFragmentViewModelFactory")
  public static void injectWalkWithRouteFragmentViewModelFactory(WalkWithRouteFragment instance,
      WalkWithRouteFragmentViewModel.Factory walkWithRouteFragmentViewModelFactory) {
    instance.walkWithRouteFragmentViewModelFactory = walkWithRouteFragmentViewModelFactory;
  }
}
