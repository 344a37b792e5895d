/*
 * Assisted-injection delegate behind BrowseMapFragmentViewModel_Factory_Impl: it holds the providers of the graph's
 * dependencies and builds a BrowseMapFragmentViewModel from them together with the assisted values.
 */
package com.brilabex.navi.map.viewmodel;

import com.brilabex.navi.feature.FeaturesManager;
import com.brilabex.navi.gesture.MapGesture;
import com.brilabex.navi.gps.OpenGpsConnectionHelper;
import com.brilabex.navi.managers.ActionResultManager;
import com.brilabex.navi.managers.camera.CameraManager;
import com.brilabex.navi.managers.drawer.DrawerModel;
import com.brilabex.navi.managers.location.LocationManager;
import com.brilabex.navi.managers.modal.ModalManager;
import com.brilabex.navi.managers.permissions.PermissionsManager;
import com.brilabex.navi.managers.persistence.FavoritesManager;
import com.brilabex.navi.managers.persistence.PlacesManager;
import com.brilabex.navi.managers.persistence.RecentsManager;
import com.brilabex.navi.managers.restoreroute.RestoreRouteManager;
import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.navi.managers.theme.MapSkinManager;
import com.brilabex.navi.managers.transport.TransportModeManager;
import com.brilabex.navi.map.MapDataModel;
import com.brilabex.navi.maprequestor.MapRequestor;
import com.brilabex.navi.navigation.tbt.TbtManager;
import com.brilabex.navi.poidatainfo.PoiDataInfoTransformer;
import com.brilabex.navi.poidetail.PoiResultManager;
import com.brilabex.navi.poidetail.ViewObjectHolderTransformer;
import com.brilabex.navi.poidetail.model.ViewObjectModel;
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel;
import com.brilabex.navi.position.CurrentRouteModel;
import com.brilabex.navi.routetrack.RouteTrackRepository;
import com.brilabex.navi.utils.CurrentPositionPoiDataMapper;
import com.brilabex.navi.utils.gpx.GpxImporter;
import com.brilabex.sdk.rx.navigation.RxNavigationManager;
import com.brilabex.sdk.rx.position.RxPositionManager;
import com.brilabex.sdk.rx.route.RxRouter;
import com.brilabex.sdk.rx.search.RxReverseGeocoder;
import com.google.gson.Gson;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * The scope and qualifier metadata are empty: the view model carries no scope, and none of its
 * dependencies is requested with a qualifier, so each graph dependency is the plain binding of its
 * type. Nothing is cached, so every call to get() builds a new BrowseMapFragmentViewModel.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BrowseMapFragmentViewModel_Factory {
  // The factory stores providers rather than instances, so no dependency is resolved when the
  // factory is built; each one is fetched afresh in get(). A provider of a scoped binding hands
  // back the same object every time, while an unscoped one may build a new object for each view
  // model.
  private final Provider<MapGesture> mapGestureProvider;

  private final Provider<MapRequestor> mapRequestorProvider;

  // This is the same MapDataModel type that the trail models draw their lines into. Whether the
  // view model gets the same object depends on that binding's scope.
  private final Provider<MapDataModel> mapDataModelProvider;

  private final Provider<ViewObjectHolderTransformer> viewObjectHolderTransformerProvider;

  private final Provider<PoiResultManager> poiResultManagerProvider;

  private final Provider<RxNavigationManager> rxNavigationManagerProvider;

  private final Provider<MapSkinManager> mapSkinManagerProvider;

  private final Provider<DrawerModel> drawerModelProvider;

  private final Provider<ViewObjectModel> viewObjectModelProvider;

  private final Provider<CameraManager> cameraManagerProvider;

  // This is the same LocationManager type that the trail models start and stop. It is resolved per
  // get(), like every other provider here.
  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<PermissionsManager> permissionsManagerProvider;

  private final Provider<ModalManager> modalManagerProvider;

  private final Provider<OpenGpsConnectionHelper> openGpsConnectionHelperProvider;

  private final Provider<CurrentPositionPoiDataMapper> currentPositionPoiDataMapperProvider;

  private final Provider<RecentsManager> recentsManagerProvider;

  private final Provider<PlacesManager> placesManagerProvider;

  // The type is PoiDataInfoTransformer, so the view model receives whatever single unqualified
  // binding of it the graph holds. A second unqualified binding of that type would be a build
  // error.
  private final Provider<PoiDataInfoTransformer> basicPoiDataInfoTransformerProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<RxPositionManager> rxPositionManagerProvider;

  private final Provider<RxRouter> rxRouterProvider;

  private final Provider<RestoreRouteManager> restoreRouteManagerProvider;

  private final Provider<RxReverseGeocoder> rxReverseGeocoderProvider;

  private final Provider<TbtManager> tbtManagerProvider;

  private final Provider<FeaturesManager> featuresManagerProvider;

  private final Provider<ActionResultManager> actionResultManagerProvider;

  private final Provider<CurrentRouteModel> currentRouteModelProvider;

  private final Provider<Gson> gsonProvider;

  // settingsManager is the last graph dependency before the assisted gpxImporter in the view
  // model's constructor. The fields follow the order of the non-assisted constructor parameters,
  // not the full argument list.
  private final Provider<SettingsManager> settingsManagerProvider;

  // This provider and transportModeManager come after gpxImporter when the view model is built, at
  // positions 32 and 33 of its 33 arguments.
  private final Provider<RouteTrackRepository> routeTrackRepositoryProvider;

  private final Provider<TransportModeManager> transportModeManagerProvider;

  // The constructor takes the 31 providers in field order and only stores them. No argument is
  // checked here, so a null provider would first surface as a NullPointerException inside get().
  public BrowseMapFragmentViewModel_Factory(Provider<MapGesture> mapGestureProvider,
      Provider<MapRequestor> mapRequestorProvider,
      Provider<MapDataModel> mapDataModelProvider,
      Provider<ViewObjectHolderTransformer> viewObjectHolderTransformerProvider,
      Provider<PoiResultManager> poiResultManagerProvider,
      Provider<RxNavigationManager> rxNavigationManagerProvider,
      Provider<MapSkinManager> mapSkinManagerProvider,
      Provider<DrawerModel> drawerModelProvider,
      Provider<ViewObjectModel> viewObjectModelProvider,
      Provider<CameraManager> cameraManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<ModalManager> modalManagerProvider,
      Provider<OpenGpsConnectionHelper> openGpsConnectionHelperProvider,
      Provider<CurrentPositionPoiDataMapper> currentPositionPoiDataMapperProvider,
      Provider<RecentsManager> recentsManagerProvider,
      Provider<PlacesManager> placesManagerProvider,
      Provider<PoiDataInfoTransformer> basicPoiDataInfoTransformerProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<RxPositionManager> rxPositionManagerProvider,
      Provider<RxRouter> rxRouterProvider,
      Provider<RestoreRouteManager> restoreRouteManagerProvider,
      Provider<RxReverseGeocoder> rxReverseGeocoderProvider,
      Provider<TbtManager> tbtManagerProvider,
      Provider<FeaturesManager> featuresManagerProvider,
      Provider<ActionResultManager> actionResultManagerProvider,
      Provider<CurrentRouteModel> currentRouteModelProvider,
      Provider<Gson> gsonProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<RouteTrackRepository> routeTrackRepositoryProvider,
      Provider<TransportModeManager> transportModeManagerProvider) {
    // Every parameter has a distinct type, so pairing a parameter with the wrong field fails to
    // compile rather than misplacing a dependency.
    this.mapGestureProvider = mapGestureProvider;
    this.mapRequestorProvider = mapRequestorProvider;
    this.mapDataModelProvider = mapDataModelProvider;
    this.viewObjectHolderTransformerProvider = viewObjectHolderTransformerProvider;
    this.poiResultManagerProvider = poiResultManagerProvider;
    this.rxNavigationManagerProvider = rxNavigationManagerProvider;
    this.mapSkinManagerProvider = mapSkinManagerProvider;
    this.drawerModelProvider = drawerModelProvider;
    this.viewObjectModelProvider = viewObjectModelProvider;
    this.cameraManagerProvider = cameraManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.modalManagerProvider = modalManagerProvider;
    this.openGpsConnectionHelperProvider = openGpsConnectionHelperProvider;
    this.currentPositionPoiDataMapperProvider = currentPositionPoiDataMapperProvider;
    this.recentsManagerProvider = recentsManagerProvider;
    this.placesManagerProvider = placesManagerProvider;
    this.basicPoiDataInfoTransformerProvider = basicPoiDataInfoTransformerProvider;
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.rxPositionManagerProvider = rxPositionManagerProvider;
    this.rxRouterProvider = rxRouterProvider;
    this.restoreRouteManagerProvider = restoreRouteManagerProvider;
    this.rxReverseGeocoderProvider = rxReverseGeocoderProvider;
    this.tbtManagerProvider = tbtManagerProvider;
    this.featuresManagerProvider = featuresManagerProvider;
    this.actionResultManagerProvider = actionResultManagerProvider;
    this.currentRouteModelProvider = currentRouteModelProvider;
    this.gsonProvider = gsonProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.routeTrackRepositoryProvider = routeTrackRepositoryProvider;
    this.transportModeManagerProvider = transportModeManagerProvider;
  }

  // This builds one view model. The two assisted values come from the caller, not the graph, so
  // one factory can build view models with different detail view models or importers. The caller
  // passes them as poiDetailViewModel then gpxImporter, but they sit first and 31st in the
  // constructor.
  public BrowseMapFragmentViewModel get(BrilabexPoiDetailViewModel poiDetailViewModel, GpxImporter gpxImporter) {
    // Java evaluates arguments left to right, so the providers are called in exactly this order,
    // one get() each per call, and any object a provider creates on demand is created in that
    // order. gpxImporter is slotted in after settingsManagerProvider.get(), matching its place in
    // the constructor.
    return newInstance(poiDetailViewModel, mapGestureProvider.get(), mapRequestorProvider.get(), mapDataModelProvider.get(), viewObjectHolderTransformerProvider.get(), poiResultManagerProvider.get(), rxNavigationManagerProvider.get(), mapSkinManagerProvider.get(), drawerModelProvider.get(), viewObjectModelProvider.get(), cameraManagerProvider.get(), locationManagerProvider.get(), permissionsManagerProvider.get(), modalManagerProvider.get(), openGpsConnectionHelperProvider.get(), currentPositionPoiDataMapperProvider.get(), recentsManagerProvider.get(), placesManagerProvider.get(), basicPoiDataInfoTransformerProvider.get(), favoritesManagerProvider.get(), rxPositionManagerProvider.get(), rxRouterProvider.get(), restoreRouteManagerProvider.get(), rxReverseGeocoderProvider.get(), tbtManagerProvider.get(), featuresManagerProvider.get(), actionResultManagerProvider.get(), currentRouteModelProvider.get(), gsonProvider.get(), settingsManagerProvider.get(), gpxImporter, routeTrackRepositoryProvider.get(), transportModeManagerProvider.get());
  }

  // This does the same as the constructor and returns a fresh factory on each call. Two factories
  // built from the same providers share only what those providers share.
  public static BrowseMapFragmentViewModel_Factory create(Provider<MapGesture> mapGestureProvider,
      Provider<MapRequestor> mapRequestorProvider,
      Provider<MapDataModel> mapDataModelProvider,
      Provider<ViewObjectHolderTransformer> viewObjectHolderTransformerProvider,
      Provider<PoiResultManager> poiResultManagerProvider,
      Provider<RxNavigationManager> rxNavigationManagerProvider,
      Provider<MapSkinManager> mapSkinManagerProvider,
      Provider<DrawerModel> drawerModelProvider,
      Provider<ViewObjectModel> viewObjectModelProvider,
      Provider<CameraManager> cameraManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<ModalManager> modalManagerProvider,
      Provider<OpenGpsConnectionHelper> openGpsConnectionHelperProvider,
      Provider<CurrentPositionPoiDataMapper> currentPositionPoiDataMapperProvider,
      Provider<RecentsManager> recentsManagerProvider,
      Provider<PlacesManager> placesManagerProvider,
      Provider<PoiDataInfoTransformer> basicPoiDataInfoTransformerProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<RxPositionManager> rxPositionManagerProvider,
      Provider<RxRouter> rxRouterProvider,
      Provider<RestoreRouteManager> restoreRouteManagerProvider,
      Provider<RxReverseGeocoder> rxReverseGeocoderProvider,
      Provider<TbtManager> tbtManagerProvider,
      Provider<FeaturesManager> featuresManagerProvider,
      Provider<ActionResultManager> actionResultManagerProvider,
      Provider<CurrentRouteModel> currentRouteModelProvider,
      Provider<Gson> gsonProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<RouteTrackRepository> routeTrackRepositoryProvider,
      Provider<TransportModeManager> transportModeManagerProvider) {
    // The providers are passed through unchanged and in constructor order.
    return new BrowseMapFragmentViewModel_Factory(mapGestureProvider, mapRequestorProvider, mapDataModelProvider, viewObjectHolderTransformerProvider, poiResultManagerProvider, rxNavigationManagerProvider, mapSkinManagerProvider, drawerModelProvider, viewObjectModelProvider, cameraManagerProvider, locationManagerProvider, permissionsManagerProvider, modalManagerProvider, openGpsConnectionHelperProvider, currentPositionPoiDataMapperProvider, recentsManagerProvider, placesManagerProvider, basicPoiDataInfoTransformerProvider, favoritesManagerProvider, rxPositionManagerProvider, rxRouterProvider, restoreRouteManagerProvider, rxReverseGeocoderProvider, tbtManagerProvider, featuresManagerProvider, actionResultManagerProvider, currentRouteModelProvider, gsonProvider, settingsManagerProvider, routeTrackRepositoryProvider, transportModeManagerProvider);
  }

  // This needs no providers: it takes finished objects, the assisted ones included, and calls the
  // view model's constructor directly, so a view model can be built outside the graph. Its
  // parameter list matches the constructor's, with 33 entries and the assisted values at positions
  // 1 and 31.
  public static BrowseMapFragmentViewModel newInstance(BrilabexPoiDetailViewModel poiDetailViewModel,
      MapGesture mapGesture,
      MapRequestor mapRequestor,
      MapDataModel mapDataModel,
      ViewObjectHolderTransformer viewObjectHolderTransformer,
      PoiResultManager poiResultManager,
      RxNavigationManager rxNavigationManager,
      MapSkinManager mapSkinManager,
      DrawerModel drawerModel,
      ViewObjectModel viewObjectModel,
      CameraManager cameraManager,
      LocationManager locationManager,
      PermissionsManager permissionsManager,
      ModalManager modalManager,
      OpenGpsConnectionHelper openGpsConnectionHelper,
      CurrentPositionPoiDataMapper currentPositionPoiDataMapper,
      RecentsManager recentsManager,
      PlacesManager placesManager,
      PoiDataInfoTransformer basicPoiDataInfoTransformer,
      FavoritesManager favoritesManager,
      RxPositionManager rxPositionManager,
      RxRouter rxRouter,
      RestoreRouteManager restoreRouteManager,
      RxReverseGeocoder rxReverseGeocoder,
      TbtManager tbtManager,
      FeaturesManager featuresManager,
      ActionResultManager actionResultManager,
      CurrentRouteModel currentRouteModel,
      Gson gson,
      SettingsManager settingsManager,
      GpxImporter gpxImporter,
      RouteTrackRepository routeTrackRepository,
      TransportModeManager transportModeManager) {
    // The argument order must stay identical to BrowseMapFragmentViewModel's constructor. Every
    // type here is distinct, so a mismatch in order fails the build instead of passing the wrong
    // object.
    return new BrowseMapFragmentViewModel(poiDetailViewModel, mapGesture, mapRequestor, mapDataModel, viewObjectHolderTransformer, poiResultManager, rxNavigationManager, mapSkinManager, drawerModel, viewObjectModel, cameraManager, locationManager, permissionsManager, modalManager, openGpsConnectionHelper, currentPositionPoiDataMapper, recentsManager, placesManager, basicPoiDataInfoTransformer, favoritesManager, rxPositionManager, rxRouter, restoreRouteManager, rxReverseGeocoder, tbtManager, featuresManager, actionResultManager, currentRouteModel, gson, settingsManager, gpxImporter, routeTrackRepository, transportModeManager);
  }
}
