/*
 * Dagger MembersInjector that fills thirteen fields of a BrowseMapFragment that already exists,
 * rather than building the fragment itself. The constructor or create() only stores a Provider for
 * each dependency. Nothing is resolved until injectMembers runs, which calls get() on every
 * provider and passes each result to a matching static setter. The setters write straight into the
 * fragment's fields, so those fields must stay reachable from package com.brilabex.navi.map and keep
 * the names given in the field-signature annotations.
 */
package com.brilabex.navi.map;

import com.brilabex.navi.di.utils.ViewModelFactory;
import com.brilabex.navi.managers.backpressed.BackPressedManager;
import com.brilabex.navi.managers.permissions.PermissionsManager;
import com.brilabex.navi.managers.transport.TransportModeManager;
import com.brilabex.navi.map.poidetailbutton.PoiDetailButtonConfig;
import com.brilabex.navi.map.viewmodel.BrowseMapFragmentViewModel;
import com.brilabex.navi.map.viewmodel.SearchViewModel;
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel;
import com.brilabex.navi.quickmenu.di.BrowseMap;
import com.brilabex.navi.quickmenu.itemprovider.QuickMenuItemProvider;
import com.brilabex.navi.quickmenu.viewmodel.BrowseMapQuickMenuViewModel;
import com.brilabex.navi.utils.gpx.GpxImporter;
import com.brilabex.sdk.rx.navigation.RxNavigationManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * The qualifier metadata lists BrowseMap because one dependency, the quick menu item provider, is
 * bound under that qualifier rather than by type alone; every other dependency here is matched by
 * its type.
 */
@QualifierMetadata("com.brilabex.navi.quickmenu.di.BrowseMap")
@DaggerGenerated
public final class BrowseMapFragment_MembersInjector implements MembersInjector<BrowseMapFragment> {
  /**
   * Each field keeps the Provider passed in, not a resolved value, so a dependency is looked up
   * again on every injectMembers call; the fields are final and set once in the constructor.
   */
  private final Provider<BackPressedManager> backPressedManagerProvider;

  private final Provider<PermissionsManager> permissionsManagerProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<BrowseMapFragmentViewModel.Factory> browseMapViewModelFactoryProvider;

  private final Provider<BrilabexPoiDetailViewModel.Factory> poiDetailViewModelFactoryProvider;

  private final Provider<SearchViewModel.Factory> searchViewModelFactoryProvider;

  /**
   * Unlike the other fields this one drops the Provider suffix, yet it still holds a Provider; its
   * get() must yield the QuickMenuItemProvider bound under the BrowseMap qualifier.
   */
  private final Provider<QuickMenuItemProvider> quickMenuItemProvider;

  private final Provider<BrowseMapQuickMenuViewModel.Factory> quickMenuViewModelFactoryProvider;

  private final Provider<PoiDetailButtonConfig> poiDetailButtonConfigProvider;

  private final Provider<RxNavigationManager> rxNavigationManagerProvider;

  private final Provider<MapDataModel> mapDataModelProvider;

  private final Provider<GpxImporter> gpxImporterProvider;

  private final Provider<TransportModeManager> transportModeManagerProvider;

  /**
   * Stores the thirteen providers without checking them or calling get(), so a null or failing
   * provider only shows up later, when injectMembers dereferences it.
   */
  public BrowseMapFragment_MembersInjector(
      Provider<BackPressedManager> backPressedManagerProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<BrowseMapFragmentViewModel.Factory> browseMapViewModelFactoryProvider,
      Provider<BrilabexPoiDetailViewModel.Factory> poiDetailViewModelFactoryProvider,
      Provider<SearchViewModel.Factory> searchViewModelFactoryProvider,
      Provider<QuickMenuItemProvider> quickMenuItemProvider,
      Provider<BrowseMapQuickMenuViewModel.Factory> quickMenuViewModelFactoryProvider,
      Provider<PoiDetailButtonConfig> poiDetailButtonConfigProvider,
      Provider<RxNavigationManager> rxNavigationManagerProvider,
      Provider<MapDataModel> mapDataModelProvider,
      Provider<GpxImporter> gpxImporterProvider,
      Provider<TransportModeManager> transportModeManagerProvider) {
    // Each assignment pairs a parameter with the field of the same name; since all thirteen
    // provider types differ, a crossed assignment would not compile.
    this.backPressedManagerProvider = backPressedManagerProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.browseMapViewModelFactoryProvider = browseMapViewModelFactoryProvider;
    this.poiDetailViewModelFactoryProvider = poiDetailViewModelFactoryProvider;
    this.searchViewModelFactoryProvider = searchViewModelFactoryProvider;
    this.quickMenuItemProvider = quickMenuItemProvider;
    this.quickMenuViewModelFactoryProvider = quickMenuViewModelFactoryProvider;
    this.poiDetailButtonConfigProvider = poiDetailButtonConfigProvider;
    this.rxNavigationManagerProvider = rxNavigationManagerProvider;
    this.mapDataModelProvider = mapDataModelProvider;
    this.gpxImporterProvider = gpxImporterProvider;
    this.transportModeManagerProvider = transportModeManagerProvider;
  }

  /**
   * Returns a new injector on every call, typed as the MembersInjector interface; because all
   * provider types differ, passing arguments in the wrong order is a compile error rather than a
   * silent mix-up.
   */
  public static MembersInjector<BrowseMapFragment> create(
      Provider<BackPressedManager> backPressedManagerProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<BrowseMapFragmentViewModel.Factory> browseMapViewModelFactoryProvider,
      Provider<BrilabexPoiDetailViewModel.Factory> poiDetailViewModelFactoryProvider,
      Provider<SearchViewModel.Factory> searchViewModelFactoryProvider,
      Provider<QuickMenuItemProvider> quickMenuItemProvider,
      Provider<BrowseMapQuickMenuViewModel.Factory> quickMenuViewModelFactoryProvider,
      Provider<PoiDetailButtonConfig> poiDetailButtonConfigProvider,
      Provider<RxNavigationManager> rxNavigationManagerProvider,
      Provider<MapDataModel> mapDataModelProvider,
      Provider<GpxImporter> gpxImporterProvider,
      Provider<TransportModeManager> transportModeManagerProvider) {
    return new BrowseMapFragment_MembersInjector(backPressedManagerProvider, permissionsManagerProvider, viewModelFactoryProvider, browseMapViewModelFactoryProvider, poiDetailViewModelFactoryProvider, searchViewModelFactoryProvider, quickMenuItemProvider, quickMenuViewModelFactoryProvider, poiDetailButtonConfigProvider, rxNavigationManagerProvider, mapDataModelProvider, gpxImporterProvider, transportModeManagerProvider);
  }

  /**
   * Resolves each provider with get() at the moment of the call and assigns the result in
   * declaration order, from backPressedManager to transportModeManager. Injection is not atomic:
   * if, say, the sixth get() throws, the first five fields are already set and the remaining eight
   * keep their previous values. Calling it again on the same fragment overwrites all thirteen
   * fields with whatever the providers return at that time.
   */
  @Override
  public void injectMembers(BrowseMapFragment instance) {
    injectBackPressedManager(instance, backPressedManagerProvider.get());
    injectPermissionsManager(instance, permissionsManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectBrowseMapViewModelFactory(instance, browseMapViewModelFactoryProvider.get());
    injectPoiDetailViewModelFactory(instance, poiDetailViewModelFactoryProvider.get());
    injectSearchViewModelFactory(instance, searchViewModelFactoryProvider.get());
    // The value from this provider reaches the field through a setter carrying the BrowseMap
    // qualifier, matching the class-level qualifier metadata.
    injectQuickMenuItemProvider(instance, quickMenuItemProvider.get());
    injectQuickMenuViewModelFactory(instance, quickMenuViewModelFactoryProvider.get());
    injectPoiDetailButtonConfig(instance, poiDetailButtonConfigProvider.get());
    injectRxNavigationManager(instance, rxNavigationManagerProvider.get());
    injectMapDataModel(instance, mapDataModelProvider.get());
    injectGpxImporter(instance, gpxImporterProvider.get());
    injectTransportModeManager(instance, transportModeManagerProvider.get());
  }

  /**
   * Public static so that code which already holds a resolved BackPressedManager can set the field
   * without an injector instance. It performs a plain assignment with no null check, so passing
   * null leaves the field null. The same holds for every inject method below.
   */
  @InjectedFieldSignature("com.brilabex.navi.map.BrowseMapFragment.backPressedManager")
  public static void injectBackPressedManager(BrowseMapFragment instance,
      BackPressedManager backPressedManager) {
    instance.backPressedManager = backPressedManager;
  }

  @InjectedFieldSignature("com.brilabex.navi.map.BrowseMapFragment.permissionsManager")
  public static void injectPermissionsManager(BrowseMapFragment instance,
      PermissionsManager permissionsManager) {
    instance.permissionsManager = permissionsManager;
  }

  @InjectedFieldSignature("com.brilabex.navi.map.BrowseMapFragment.viewModelFactory")
  public static void injectViewModelFactory(BrowseMapFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.brilabex.navi.map.BrowseMapFragment.browseMapViewModelFactory")
  public static void injectBrowseMapViewModelFactory(BrowseMapFragment instance,
      BrowseMapFragmentViewModel.Factory browseMapViewModelFactory) {
    instance.browseMapViewModelFactory = browseMapViewModelFactory;
  }

  @InjectedFieldSignature("com.brilabex.navi.map.BrowseMapFragment.poiDetailViewModelFactory")
  public static void injectPoiDetailViewModelFactory(BrowseMapFragment instance,
      BrilabexPoiDetailViewModel.Factory poiDetailViewModelFactory) {
    instance.poiDetailViewModelFactory = poiDetailViewModelFactory;
  }

  @InjectedFieldSignature("com.brilabex.navi.map.BrowseMapFragment.searchViewModelFactory")
  public static void injectSearchViewModelFactory(BrowseMapFragment instance,
      SearchViewModel.Factory searchViewModelFactory) {
    instance.searchViewModelFactory = searchViewModelFactory;
  }

  /**
   * The BrowseMap annotation here records the qualifier of the injected field, telling which
   * QuickMenuItemProvider binding belongs in it; the body is the same plain assignment as the
   * others.
   */
  @InjectedFieldSignature("com.brilabex.navi.map.BrowseMapFragment.quickMenuItemProvider")
  @BrowseMap
  public static void injectQuickMenuItemProvider(BrowseMapFragment instance,
      QuickMenuItemProvider quickMenuItemProvider) {
    instance.quickMenuItemProvider = quickMenuItemProvider;
  }

  @InjectedFieldSignature("com.brilabex.navi.map.BrowseMapFragment.quickMenuViewModelFactory")
  public static void injectQuickMenuViewModelFactory(BrowseMapFragment instance,
      BrowseMapQuickMenuViewModel.Factory quickMenuViewModelFactory) {
    instance.quickMenuViewModelFactory = quickMenuViewModelFactory;
  }

  @InjectedFieldSignature("com.brilabex.navi.map.BrowseMapFragment.poiDetailButtonConfig")
  public static void injectPoiDetailButtonConfig(BrowseMapFragment instance,
      PoiDetailButtonConfig poiDetailButtonConfig) {
    instance.poiDetailButtonConfig = poiDetailButtonConfig;
  }

  @InjectedFieldSignature("com.brilabex.navi.map.BrowseMapFragment.rxNavigationManager")
  public static void injectRxNavigationManager(BrowseMapFragment instance,
      RxNavigationManager rxNavigationManager) {
    instance.rxNavigationManager = rxNavigationManager;
  }

  @InjectedFieldSignature("com.brilabex.navi.map.BrowseMapFragment.mapDataModel")
  public static void injectMapDataModel(BrowseMapFragment instance, MapDataModel mapDataModel) {
    instance.mapDataModel = mapDataModel;
  }

  @InjectedFieldSignature("com.brilabex.navi.map.BrowseMapFragment.gpxImporter")
  public static void injectGpxImporter(BrowseMapFragment instance, GpxImporter gpxImporter) {
    instance.gpxImporter = gpxImporter;
  }

  /**
   * Last in the order used by injectMembers, so once injection completes without an exception,
   * this field being assigned means all twelve before it were assigned too.
   */
  @InjectedFieldSignature("com.brilabex.navi.map.BrowseMapFragment.transportModeManager")
  public static void injectTransportModeManager(BrowseMapFragment instance,
      TransportModeManager transportModeManager) {
    instance.transportModeManager = transportModeManager;
  }
}
