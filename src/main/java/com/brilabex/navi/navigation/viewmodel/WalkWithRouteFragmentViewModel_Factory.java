/*
 * Assisted-injection delegate behind WalkWithRouteFragmentViewModel_Factory_Impl: it holds the providers of the graph's
 * dependencies and builds a WalkWithRouteFragmentViewModel from them together with the assisted values.
 */
package com.brilabex.navi.navigation.viewmodel;

import com.brilabex.navi.feature.FeaturesManager;
import com.brilabex.navi.gesture.MapGesture;
import com.brilabex.navi.licensing.LicenseManager;
import com.brilabex.navi.managers.ActionResultManager;
import com.brilabex.navi.managers.camera.CameraManager;
import com.brilabex.navi.managers.datetime.DateTimeFormatter;
import com.brilabex.navi.managers.distance.DistanceFormatter;
import com.brilabex.navi.managers.drawer.DrawerModel;
import com.brilabex.navi.managers.network.ConnectivityManager;
import com.brilabex.navi.managers.persistence.FavoritesManager;
import com.brilabex.navi.managers.persistence.RecentsManager;
import com.brilabex.navi.managers.resources.ResourcesManager;
import com.brilabex.navi.managers.restoreroute.RestoreRouteManager;
import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.navi.managers.transport.TransportModeManager;
import com.brilabex.navi.map.MapDataModel;
import com.brilabex.navi.maprequestor.MapRequestor;
import com.brilabex.navi.navigation.Requestor;
import com.brilabex.navi.navigation.RouteDemonstrateSimulatorModel;
import com.brilabex.navi.navigation.RouteEventsManager;
import com.brilabex.navi.navigation.tbt.TbtManager;
import com.brilabex.navi.navigation.viewmodel.NavigationFragmentViewModel.RoutePlannerBottomSheetContentViewModelFactory;
import com.brilabex.navi.poidatainfo.PoiDataInfoTransformer;
import com.brilabex.navi.poidetail.PoiResultManager;
import com.brilabex.navi.poidetail.ViewObjectHolderTransformer;
import com.brilabex.navi.poidetail.model.ViewObjectModel;
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel;
import com.brilabex.navi.position.CurrentPositionModel;
import com.brilabex.navi.position.CurrentRouteModel;
import com.brilabex.navi.quickmenu.viewmodel.QuickMenuViewModel;
import com.brilabex.navi.share.RouteSharingManager;
import com.brilabex.navi.utils.AddressFormatter;
import com.brilabex.navi.utils.CountryNameFormatter;
import com.brilabex.navi.utils.ToastPublisher;
import com.brilabex.navi.utils.gpx.GpxImporter;
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel;
import com.brilabex.sdk.rx.navigation.RxNavigationManager;
import com.brilabex.sdk.rx.navigation.RxRouteExplorer;
import com.brilabex.sdk.rx.position.RxPositionManager;
import com.brilabex.sdk.rx.route.RxRouter;
import com.brilabex.sdk.rx.search.RxReverseGeocoder;
import com.google.gson.Gson;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Both metadata annotations are empty: the type has no scope annotation, and no constructor
 * dependency has a qualifier, so the graph matches each dependency purely by type. The suppressed
 * warnings cover unchecked and raw-type use of the providers.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WalkWithRouteFragmentViewModel_Factory {
  // Providers are stored instead of resolved values, so nothing is looked up until get runs. There
  // are 37 of them, and their order here is the order get resolves them and the order newInstance
  // takes them, after the six assisted values.
  private final Provider<RxRouteExplorer> rxRouteExplorerProvider;

  // The RxNavigationManager this provider yields is forwarded by WalkWithRouteFragmentViewModel to
  // NavigationFragmentViewModel. Whether it is the instance RouteProgressViewModel subscribes to
  // depends on the binding's scope.
  private final Provider<RxNavigationManager> rxNavigationManagerProvider;

  private final Provider<RxRouter> rxRouterProvider;

  private final Provider<MapGesture> mapGestureProvider;

  private final Provider<MapRequestor> mapRequestorProvider;

  private final Provider<PoiResultManager> poiResultManagerProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<DistanceFormatter> distanceFormatterProvider;

  // The type is DateTimeFormatter despite the duration name. WalkWithRouteFragmentViewModel passes
  // it to its superclass as durationFormatter.
  private final Provider<DateTimeFormatter> durationFormatterProvider;

  private final Provider<ViewObjectHolderTransformer> viewObjectHolderTransformerProvider;

  // Supplies CurrentRouteModel, the type RouteProgressViewModel reads currentRoute from. The
  // walking view model forwards it unchanged to its superclass.
  private final Provider<CurrentRouteModel> currentRouteModelProvider;

  // The same RouteDemonstrateSimulatorModel type is the sole dependency of
  // RoutePreviewViewModel_Factory. This provider is called again on every get.
  private final Provider<RouteDemonstrateSimulatorModel> routeDemonstrateSimulatorModelProvider;

  private final Provider<CameraManager> cameraManagerProvider;

  private final Provider<ViewObjectModel> viewObjectModelProvider;

  private final Provider<DrawerModel> drawerModelProvider;

  private final Provider<ToastPublisher> toastPublisherProvider;

  // This provider's value is forwarded to NavigationFragmentViewModel. The walking view model's
  // horizontalMapCenter reads isLandscape from a resourcesManager member of that superclass.
  private final Provider<ResourcesManager> resourcesManagerProvider;

  private final Provider<RecentsManager> recentsManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<MapDataModel> mapDataModelProvider;

  private final Provider<CurrentPositionModel> currentPositionModelProvider;

  private final Provider<AddressFormatter> addressFormatterProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ActionResultManager> actionResultManagerProvider;

  private final Provider<PoiDataInfoTransformer> poiDataInfoTransformerProvider;

  private final Provider<RestoreRouteManager> restoreRouteManagerProvider;

  private final Provider<CountryNameFormatter> countryNameFormatterProvider;

  private final Provider<LicenseManager> licenseManagerProvider;

  private final Provider<RxReverseGeocoder> rxReverseGeocoderProvider;

  private final Provider<FeaturesManager> featuresManagerProvider;

  private final Provider<TbtManager> tbtManagerProvider;

  private final Provider<RxPositionManager> rxPositionManagerProvider;

  private final Provider<RouteEventsManager> routeEventsManagerProvider;

  private final Provider<RouteSharingManager> routeSharingManagerProvider;

  private final Provider<TransportModeManager> transportModeManagerProvider;

  // Yields NavigationFragmentViewModel's nested RoutePlannerBottomSheetContentViewModelFactory, so
  // the view model is given a factory and not a finished bottom-sheet view model. It is resolved
  // last in get.
  private final Provider<RoutePlannerBottomSheetContentViewModelFactory> routePlannerBottomSheetContentViewModelFactoryProvider;

  // Stores the providers without checking or resolving them. A null provider goes unnoticed until
  // get calls .get() on it, which throws NullPointerException.
  public WalkWithRouteFragmentViewModel_Factory(Provider<RxRouteExplorer> rxRouteExplorerProvider,
      Provider<RxNavigationManager> rxNavigationManagerProvider,
      Provider<RxRouter> rxRouterProvider,
      Provider<MapGesture> mapGestureProvider,
      Provider<MapRequestor> mapRequestorProvider,
      Provider<PoiResultManager> poiResultManagerProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<DistanceFormatter> distanceFormatterProvider,
      Provider<DateTimeFormatter> durationFormatterProvider,
      Provider<ViewObjectHolderTransformer> viewObjectHolderTransformerProvider,
      Provider<CurrentRouteModel> currentRouteModelProvider,
      Provider<RouteDemonstrateSimulatorModel> routeDemonstrateSimulatorModelProvider,
      Provider<CameraManager> cameraManagerProvider,
      Provider<ViewObjectModel> viewObjectModelProvider,
      Provider<DrawerModel> drawerModelProvider,
      Provider<ToastPublisher> toastPublisherProvider,
      Provider<ResourcesManager> resourcesManagerProvider,
      Provider<RecentsManager> recentsManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<MapDataModel> mapDataModelProvider,
      Provider<CurrentPositionModel> currentPositionModelProvider,
      Provider<AddressFormatter> addressFormatterProvider,
      Provider<Gson> gsonProvider,
      Provider<ActionResultManager> actionResultManagerProvider,
      Provider<PoiDataInfoTransformer> poiDataInfoTransformerProvider,
      Provider<RestoreRouteManager> restoreRouteManagerProvider,
      Provider<CountryNameFormatter> countryNameFormatterProvider,
      Provider<LicenseManager> licenseManagerProvider,
      Provider<RxReverseGeocoder> rxReverseGeocoderProvider,
      Provider<FeaturesManager> featuresManagerProvider,
      Provider<TbtManager> tbtManagerProvider,
      Provider<RxPositionManager> rxPositionManagerProvider,
      Provider<RouteEventsManager> routeEventsManagerProvider,
      Provider<RouteSharingManager> routeSharingManagerProvider,
      Provider<TransportModeManager> transportModeManagerProvider,
      Provider<RoutePlannerBottomSheetContentViewModelFactory> routePlannerBottomSheetContentViewModelFactoryProvider) {
    // Each final field is assigned once, in declaration order. Afterwards the factory's state
    // never changes, so a single instance can build any number of view models.
    this.rxRouteExplorerProvider = rxRouteExplorerProvider;
    this.rxNavigationManagerProvider = rxNavigationManagerProvider;
    this.rxRouterProvider = rxRouterProvider;
    this.mapGestureProvider = mapGestureProvider;
    this.mapRequestorProvider = mapRequestorProvider;
    this.poiResultManagerProvider = poiResultManagerProvider;
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.distanceFormatterProvider = distanceFormatterProvider;
    this.durationFormatterProvider = durationFormatterProvider;
    this.viewObjectHolderTransformerProvider = viewObjectHolderTransformerProvider;
    this.currentRouteModelProvider = currentRouteModelProvider;
    this.routeDemonstrateSimulatorModelProvider = routeDemonstrateSimulatorModelProvider;
    this.cameraManagerProvider = cameraManagerProvider;
    this.viewObjectModelProvider = viewObjectModelProvider;
    this.drawerModelProvider = drawerModelProvider;
    this.toastPublisherProvider = toastPublisherProvider;
    this.resourcesManagerProvider = resourcesManagerProvider;
    this.recentsManagerProvider = recentsManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.mapDataModelProvider = mapDataModelProvider;
    this.currentPositionModelProvider = currentPositionModelProvider;
    this.addressFormatterProvider = addressFormatterProvider;
    this.gsonProvider = gsonProvider;
    this.actionResultManagerProvider = actionResultManagerProvider;
    this.poiDataInfoTransformerProvider = poiDataInfoTransformerProvider;
    this.restoreRouteManagerProvider = restoreRouteManagerProvider;
    this.countryNameFormatterProvider = countryNameFormatterProvider;
    this.licenseManagerProvider = licenseManagerProvider;
    this.rxReverseGeocoderProvider = rxReverseGeocoderProvider;
    this.featuresManagerProvider = featuresManagerProvider;
    this.tbtManagerProvider = tbtManagerProvider;
    this.rxPositionManagerProvider = rxPositionManagerProvider;
    this.routeEventsManagerProvider = routeEventsManagerProvider;
    this.routeSharingManagerProvider = routeSharingManagerProvider;
    this.transportModeManagerProvider = transportModeManagerProvider;
    // This is the last of the 37 assignments. A new dependency needs a matching field, constructor
    // parameter, create parameter, assignment, .get() call in get and newInstance parameter, all
    // at the same position.
    this.routePlannerBottomSheetContentViewModelFactoryProvider = routePlannerBottomSheetContentViewModelFactoryProvider;
  }

  // Takes six assisted values; unlike DriveWithRouteFragmentViewModel_Factory.get, there is no
  // PoiOnRouteDelegate. The isPreview flag decides, in the view model's init block, whether
  // navigateState starts as ROUTE_PREVIEW. Non-primitive assisted values are passed on without any
  // null check.
  public WalkWithRouteFragmentViewModel get(BrilabexPoiDetailViewModel poiDetailViewModel, BrilabexBottomSheetViewModel routeInfoBsViewModel, QuickMenuViewModel quickMenuViewModel, Requestor requestor, boolean isPreview, GpxImporter gpxImporter) {
    // Arguments are evaluated left to right, so the providers are called in the listed order. For
    // example, if resourcesManagerProvider.get() throws, 17 providers have already been called,
    // the 19 after it have not, and no view model is built.
    return newInstance(poiDetailViewModel, routeInfoBsViewModel, quickMenuViewModel, requestor, isPreview, gpxImporter, rxRouteExplorerProvider.get(), rxNavigationManagerProvider.get(), rxRouterProvider.get(), mapGestureProvider.get(), mapRequestorProvider.get(), poiResultManagerProvider.get(), favoritesManagerProvider.get(), connectivityManagerProvider.get(), distanceFormatterProvider.get(), durationFormatterProvider.get(), viewObjectHolderTransformerProvider.get(), currentRouteModelProvider.get(), routeDemonstrateSimulatorModelProvider.get(), cameraManagerProvider.get(), viewObjectModelProvider.get(), drawerModelProvider.get(), toastPublisherProvider.get(), resourcesManagerProvider.get(), recentsManagerProvider.get(), settingsManagerProvider.get(), mapDataModelProvider.get(), currentPositionModelProvider.get(), addressFormatterProvider.get(), gsonProvider.get(), actionResultManagerProvider.get(), poiDataInfoTransformerProvider.get(), restoreRouteManagerProvider.get(), countryNameFormatterProvider.get(), licenseManagerProvider.get(), rxReverseGeocoderProvider.get(), featuresManagerProvider.get(), tbtManagerProvider.get(), rxPositionManagerProvider.get(), routeEventsManagerProvider.get(), routeSharingManagerProvider.get(), transportModeManagerProvider.get(), routePlannerBottomSheetContentViewModelFactoryProvider.get());
  }

  // Static counterpart of the constructor that takes the same 37 providers. Each call returns a
  // separate factory, with no caching.
  public static WalkWithRouteFragmentViewModel_Factory create(Provider<RxRouteExplorer> rxRouteExplorerProvider,
      Provider<RxNavigationManager> rxNavigationManagerProvider,
      Provider<RxRouter> rxRouterProvider,
      Provider<MapGesture> mapGestureProvider,
      Provider<MapRequestor> mapRequestorProvider,
      Provider<PoiResultManager> poiResultManagerProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<DistanceFormatter> distanceFormatterProvider,
      Provider<DateTimeFormatter> durationFormatterProvider,
      Provider<ViewObjectHolderTransformer> viewObjectHolderTransformerProvider,
      Provider<CurrentRouteModel> currentRouteModelProvider,
      Provider<RouteDemonstrateSimulatorModel> routeDemonstrateSimulatorModelProvider,
      Provider<CameraManager> cameraManagerProvider,
      Provider<ViewObjectModel> viewObjectModelProvider,
      Provider<DrawerModel> drawerModelProvider,
      Provider<ToastPublisher> toastPublisherProvider,
      Provider<ResourcesManager> resourcesManagerProvider,
      Provider<RecentsManager> recentsManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<MapDataModel> mapDataModelProvider,
      Provider<CurrentPositionModel> currentPositionModelProvider,
      Provider<AddressFormatter> addressFormatterProvider,
      Provider<Gson> gsonProvider,
      Provider<ActionResultManager> actionResultManagerProvider,
      Provider<PoiDataInfoTransformer> poiDataInfoTransformerProvider,
      Provider<RestoreRouteManager> restoreRouteManagerProvider,
      Provider<CountryNameFormatter> countryNameFormatterProvider,
      Provider<LicenseManager> licenseManagerProvider,
      Provider<RxReverseGeocoder> rxReverseGeocoderProvider,
      Provider<FeaturesManager> featuresManagerProvider,
      Provider<TbtManager> tbtManagerProvider,
      Provider<RxPositionManager> rxPositionManagerProvider,
      Provider<RouteEventsManager> routeEventsManagerProvider,
      Provider<RouteSharingManager> routeSharingManagerProvider,
      Provider<TransportModeManager> transportModeManagerProvider,
      Provider<RoutePlannerBottomSheetContentViewModelFactory> routePlannerBottomSheetContentViewModelFactoryProvider) {
    // Forwards the providers unchanged and in order. Because all 37 provider types are distinct
    // and generics are invariant, passing any two of them in swapped positions would not
    // type-check.
    return new WalkWithRouteFragmentViewModel_Factory(rxRouteExplorerProvider, rxNavigationManagerProvider, rxRouterProvider, mapGestureProvider, mapRequestorProvider, poiResultManagerProvider, favoritesManagerProvider, connectivityManagerProvider, distanceFormatterProvider, durationFormatterProvider, viewObjectHolderTransformerProvider, currentRouteModelProvider, routeDemonstrateSimulatorModelProvider, cameraManagerProvider, viewObjectModelProvider, drawerModelProvider, toastPublisherProvider, resourcesManagerProvider, recentsManagerProvider, settingsManagerProvider, mapDataModelProvider, currentPositionModelProvider, addressFormatterProvider, gsonProvider, actionResultManagerProvider, poiDataInfoTransformerProvider, restoreRouteManagerProvider, countryNameFormatterProvider, licenseManagerProvider, rxReverseGeocoderProvider, featuresManagerProvider, tbtManagerProvider, rxPositionManagerProvider, routeEventsManagerProvider, routeSharingManagerProvider, transportModeManagerProvider, routePlannerBottomSheetContentViewModelFactoryProvider);
  }

  // Builds the view model from instances that are already resolved; get arrives here after calling
  // its providers. It takes 43 arguments: six assisted values, then 37 graph dependencies.
  public static WalkWithRouteFragmentViewModel newInstance(BrilabexPoiDetailViewModel poiDetailViewModel,
      BrilabexBottomSheetViewModel routeInfoBsViewModel,
      QuickMenuViewModel quickMenuViewModel,
      Requestor requestor,
      boolean isPreview,
      GpxImporter gpxImporter,
      RxRouteExplorer rxRouteExplorer,
      RxNavigationManager rxNavigationManager,
      RxRouter rxRouter,
      MapGesture mapGesture,
      MapRequestor mapRequestor,
      PoiResultManager poiResultManager,
      FavoritesManager favoritesManager,
      ConnectivityManager connectivityManager,
      DistanceFormatter distanceFormatter,
      DateTimeFormatter durationFormatter,
      ViewObjectHolderTransformer viewObjectHolderTransformer,
      CurrentRouteModel currentRouteModel,
      RouteDemonstrateSimulatorModel routeDemonstrateSimulatorModel,
      CameraManager cameraManager,
      ViewObjectModel viewObjectModel,
      DrawerModel drawerModel,
      ToastPublisher toastPublisher,
      ResourcesManager resourcesManager,
      RecentsManager recentsManager,
      SettingsManager settingsManager,
      MapDataModel mapDataModel,
      CurrentPositionModel currentPositionModel,
      AddressFormatter addressFormatter,
      Gson gson,
      ActionResultManager actionResultManager,
      PoiDataInfoTransformer poiDataInfoTransformer,
      RestoreRouteManager restoreRouteManager,
      CountryNameFormatter countryNameFormatter,
      LicenseManager licenseManager,
      RxReverseGeocoder rxReverseGeocoder,
      FeaturesManager featuresManager,
      TbtManager tbtManager,
      RxPositionManager rxPositionManager,
      RouteEventsManager routeEventsManager,
      RouteSharingManager routeSharingManager,
      TransportModeManager transportModeManager,
      RoutePlannerBottomSheetContentViewModelFactory routePlannerBottomSheetContentViewModelFactory) {
    // The order follows WalkWithRouteFragmentViewModel's own constructor, not
    // NavigationFragmentViewModel's. That constructor moves requestor after gson and gpxImporter
    // after routeSharingManager when calling its superclass, and drops isPreview.
    return new WalkWithRouteFragmentViewModel(poiDetailViewModel, routeInfoBsViewModel, quickMenuViewModel, requestor, isPreview, gpxImporter, rxRouteExplorer, rxNavigationManager, rxRouter, mapGesture, mapRequestor, poiResultManager, favoritesManager, connectivityManager, distanceFormatter, durationFormatter, viewObjectHolderTransformer, currentRouteModel, routeDemonstrateSimulatorModel, cameraManager, viewObjectModel, drawerModel, toastPublisher, resourcesManager, recentsManager, settingsManager, mapDataModel, currentPositionModel, addressFormatter, gson, actionResultManager, poiDataInfoTransformer, restoreRouteManager, countryNameFormatter, licenseManager, rxReverseGeocoder, featuresManager, tbtManager, rxPositionManager, routeEventsManager, routeSharingManager, transportModeManager, routePlannerBottomSheetContentViewModelFactory);
  }
}
