/*
 * Assisted-injection delegate behind MultidayPlannerFragmentViewModel_Factory_Impl: it holds the providers of the graph's
 * dependencies and builds a MultidayPlannerFragmentViewModel from them together with the assisted values.
 */
package com.brilabex.navi.multiday;

import com.brilabex.navi.feature.FeaturesManager;
import com.brilabex.navi.gesture.MapGesture;
import com.brilabex.navi.gps.OpenGpsConnectionHelper;
import com.brilabex.navi.interaction.AutoCloseCountDownTimer;
import com.brilabex.navi.managers.ActionResultManager;
import com.brilabex.navi.managers.camera.CameraManager;
import com.brilabex.navi.managers.datetime.DateTimeFormatter;
import com.brilabex.navi.managers.distance.DistanceFormatter;
import com.brilabex.navi.managers.location.LocationManager;
import com.brilabex.navi.managers.network.ConnectivityManager;
import com.brilabex.navi.managers.permissions.PermissionsManager;
import com.brilabex.navi.managers.persistence.FavoritesManager;
import com.brilabex.navi.managers.persistence.PersistenceManager;
import com.brilabex.navi.managers.persistence.RecentsManager;
import com.brilabex.navi.managers.resources.ResourcesManager;
import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger;
import com.brilabex.navi.map.MapDataModel;
import com.brilabex.navi.maprequestor.MapRequestor;
import com.brilabex.navi.multiday.trip.MultidayTripRepository;
import com.brilabex.navi.poidetail.PoiResultManager;
import com.brilabex.navi.poidetail.model.ViewObjectModel;
import com.brilabex.navi.position.CurrentPositionModel;
import com.brilabex.navi.routescreen.RoutePlannerLabelHelper;
import com.brilabex.navi.routescreen.RoutePlannerRequest;
import com.brilabex.navi.routescreen.model.RoutePlannerBottomSheetModel;
import com.brilabex.navi.routescreen.model.RoutePlannerModel;
import com.brilabex.navi.share.RouteSharingManager;
import com.brilabex.navi.usecase.StopNavigationCleanUpUseCase;
import com.brilabex.navi.utils.CountryNameFormatter;
import com.brilabex.navi.utils.gpx.GPXMatcher;
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel;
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
 * Pairs 35 providers from the graph with three values supplied on each call. The view model is
 * built only in get or newInstance, never by the constructor or create.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MultidayPlannerFragmentViewModel_Factory {
  // All 35 provider fields are final, set once in the constructor and read only in get. Their
  // order matches the parameter lists of the constructor, create and newInstance, and that shared
  // order is what routes each value to its slot.
  private final Provider<PersistenceManager> persistenceManagerProvider;

  private final Provider<MapGesture> mapGestureProvider;

  private final Provider<MapRequestor> mapRequestorProvider;

  private final Provider<MapDataModel> mapDataModelProvider;

  private final Provider<ViewObjectModel> viewObjectModelProvider;

  private final Provider<RoutePlannerModel> routePlannerModelProvider;

  private final Provider<CurrentPositionModel> currentPositionModelProvider;

  // This RoutePlannerBottomSheetModel comes from the graph. It is a different value from the
  // BrilabexBottomSheetViewModel that each caller of get passes in.
  private final Provider<RoutePlannerBottomSheetModel> bottomSheetModelProvider;

  private final Provider<ResourcesManager> resourcesManagerProvider;

  private final Provider<CameraManager> cameraManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<PoiResultManager> poiResultManagerProvider;

  private final Provider<PermissionsManager> permissionsManagerProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<RecentsManager> recentsManagerProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<DistanceFormatter> distanceFormatterProvider;

  // Typed DateTimeFormatter, but it is delivered to the view model's durationFormatter parameter.
  private final Provider<DateTimeFormatter> durationFormatterProvider;

  private final Provider<OpenGpsConnectionHelper> gpsConnectionHelperProvider;

  private final Provider<RoutePlannerLabelHelper> routePlannerLabelHelperProvider;

  // Like every provider here, get is called on it once per view model. Whether two view models
  // then share one timer depends on the graph's binding.
  private final Provider<AutoCloseCountDownTimer> autoCloseCountDownTimerProvider;

  private final Provider<ActionResultManager> actionResultManagerProvider;

  private final Provider<RxPositionManager> rxPositionManagerProvider;

  private final Provider<RxRouteExplorer> rxRouteExplorerProvider;

  private final Provider<RxRouter> rxRouterProvider;

  private final Provider<CountryNameFormatter> countryNameFormatterProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<FeaturesManager> featuresManagerProvider;

  private final Provider<RouteSharingManager> routeSharingManagerProvider;

  private final Provider<RxReverseGeocoder> rxReverseGeocoderProvider;

  private final Provider<BrilabexLogger> loggerProvider;

  private final Provider<GPXMatcher> gpxMatcherProvider;

  private final Provider<MultidayTripRepository> multidayTripRepositoryProvider;

  private final Provider<StopNavigationCleanUpUseCase> stopNavigationCleanUpProvider;

  // Stores the providers without calling any of them, so constructing the factory creates none of
  // the dependencies. They are created or looked up only when get runs.
  public MultidayPlannerFragmentViewModel_Factory(Provider<PersistenceManager> persistenceManagerProvider,
      Provider<MapGesture> mapGestureProvider,
      Provider<MapRequestor> mapRequestorProvider,
      Provider<MapDataModel> mapDataModelProvider,
      Provider<ViewObjectModel> viewObjectModelProvider,
      Provider<RoutePlannerModel> routePlannerModelProvider,
      Provider<CurrentPositionModel> currentPositionModelProvider,
      Provider<RoutePlannerBottomSheetModel> bottomSheetModelProvider,
      Provider<ResourcesManager> resourcesManagerProvider,
      Provider<CameraManager> cameraManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<PoiResultManager> poiResultManagerProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<RecentsManager> recentsManagerProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<DistanceFormatter> distanceFormatterProvider,
      Provider<DateTimeFormatter> durationFormatterProvider,
      Provider<OpenGpsConnectionHelper> gpsConnectionHelperProvider,
      Provider<RoutePlannerLabelHelper> routePlannerLabelHelperProvider,
      Provider<AutoCloseCountDownTimer> autoCloseCountDownTimerProvider,
      Provider<ActionResultManager> actionResultManagerProvider,
      Provider<RxPositionManager> rxPositionManagerProvider,
      Provider<RxRouteExplorer> rxRouteExplorerProvider,
      Provider<RxRouter> rxRouterProvider,
      Provider<CountryNameFormatter> countryNameFormatterProvider,
      Provider<Gson> gsonProvider,
      Provider<FeaturesManager> featuresManagerProvider,
      Provider<RouteSharingManager> routeSharingManagerProvider,
      Provider<RxReverseGeocoder> rxReverseGeocoderProvider,
      Provider<BrilabexLogger> loggerProvider,
      Provider<GPXMatcher> gpxMatcherProvider,
      Provider<MultidayTripRepository> multidayTripRepositoryProvider,
      Provider<StopNavigationCleanUpUseCase> stopNavigationCleanUpProvider) {
    // These are plain field copies with no null check, so a null provider surfaces only as a
    // NullPointerException the next time get runs.
    this.persistenceManagerProvider = persistenceManagerProvider;
    this.mapGestureProvider = mapGestureProvider;
    this.mapRequestorProvider = mapRequestorProvider;
    this.mapDataModelProvider = mapDataModelProvider;
    this.viewObjectModelProvider = viewObjectModelProvider;
    this.routePlannerModelProvider = routePlannerModelProvider;
    this.currentPositionModelProvider = currentPositionModelProvider;
    this.bottomSheetModelProvider = bottomSheetModelProvider;
    this.resourcesManagerProvider = resourcesManagerProvider;
    this.cameraManagerProvider = cameraManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.poiResultManagerProvider = poiResultManagerProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.recentsManagerProvider = recentsManagerProvider;
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.distanceFormatterProvider = distanceFormatterProvider;
    this.durationFormatterProvider = durationFormatterProvider;
    this.gpsConnectionHelperProvider = gpsConnectionHelperProvider;
    this.routePlannerLabelHelperProvider = routePlannerLabelHelperProvider;
    this.autoCloseCountDownTimerProvider = autoCloseCountDownTimerProvider;
    this.actionResultManagerProvider = actionResultManagerProvider;
    this.rxPositionManagerProvider = rxPositionManagerProvider;
    this.rxRouteExplorerProvider = rxRouteExplorerProvider;
    this.rxRouterProvider = rxRouterProvider;
    this.countryNameFormatterProvider = countryNameFormatterProvider;
    this.gsonProvider = gsonProvider;
    this.featuresManagerProvider = featuresManagerProvider;
    this.routeSharingManagerProvider = routeSharingManagerProvider;
    this.rxReverseGeocoderProvider = rxReverseGeocoderProvider;
    this.loggerProvider = loggerProvider;
    this.gpxMatcherProvider = gpxMatcherProvider;
    this.multidayTripRepositoryProvider = multidayTripRepositoryProvider;
    // After this the factory holds no other state, so one instance can serve any number of get
    // calls.
    this.stopNavigationCleanUpProvider = stopNavigationCleanUpProvider;
  }

  // Java evaluates arguments left to right. The three assisted values pass through first, then the
  // providers are asked one after another in field order, persistence manager first and the
  // multiday cleanup use case last. A provider that throws stops the build before the view model
  // exists. multiDayTripId is a boxed Long, so a null reaches the view model constructor
  // unchanged.
  public MultidayPlannerFragmentViewModel get(RoutePlannerRequest request, BrilabexBottomSheetViewModel bottomSheetViewModel, Long multiDayTripId) {
    return newInstance(request, bottomSheetViewModel, multiDayTripId, persistenceManagerProvider.get(), mapGestureProvider.get(), mapRequestorProvider.get(), mapDataModelProvider.get(), viewObjectModelProvider.get(), routePlannerModelProvider.get(), currentPositionModelProvider.get(), bottomSheetModelProvider.get(), resourcesManagerProvider.get(), cameraManagerProvider.get(), settingsManagerProvider.get(), poiResultManagerProvider.get(), permissionsManagerProvider.get(), locationManagerProvider.get(), recentsManagerProvider.get(), favoritesManagerProvider.get(), connectivityManagerProvider.get(), distanceFormatterProvider.get(), durationFormatterProvider.get(), gpsConnectionHelperProvider.get(), routePlannerLabelHelperProvider.get(), autoCloseCountDownTimerProvider.get(), actionResultManagerProvider.get(), rxPositionManagerProvider.get(), rxRouteExplorerProvider.get(), rxRouterProvider.get(), countryNameFormatterProvider.get(), gsonProvider.get(), featuresManagerProvider.get(), routeSharingManagerProvider.get(), rxReverseGeocoderProvider.get(), loggerProvider.get(), gpxMatcherProvider.get(), multidayTripRepositoryProvider.get(), stopNavigationCleanUpProvider.get());
  }

  // A static entry point that can be used instead of the constructor; it forwards all 35 providers
  // in the same order.
  public static MultidayPlannerFragmentViewModel_Factory create(Provider<PersistenceManager> persistenceManagerProvider,
      Provider<MapGesture> mapGestureProvider,
      Provider<MapRequestor> mapRequestorProvider,
      Provider<MapDataModel> mapDataModelProvider,
      Provider<ViewObjectModel> viewObjectModelProvider,
      Provider<RoutePlannerModel> routePlannerModelProvider,
      Provider<CurrentPositionModel> currentPositionModelProvider,
      Provider<RoutePlannerBottomSheetModel> bottomSheetModelProvider,
      Provider<ResourcesManager> resourcesManagerProvider,
      Provider<CameraManager> cameraManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<PoiResultManager> poiResultManagerProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<RecentsManager> recentsManagerProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<DistanceFormatter> distanceFormatterProvider,
      Provider<DateTimeFormatter> durationFormatterProvider,
      Provider<OpenGpsConnectionHelper> gpsConnectionHelperProvider,
      Provider<RoutePlannerLabelHelper> routePlannerLabelHelperProvider,
      Provider<AutoCloseCountDownTimer> autoCloseCountDownTimerProvider,
      Provider<ActionResultManager> actionResultManagerProvider,
      Provider<RxPositionManager> rxPositionManagerProvider,
      Provider<RxRouteExplorer> rxRouteExplorerProvider,
      Provider<RxRouter> rxRouterProvider,
      Provider<CountryNameFormatter> countryNameFormatterProvider,
      Provider<Gson> gsonProvider,
      Provider<FeaturesManager> featuresManagerProvider,
      Provider<RouteSharingManager> routeSharingManagerProvider,
      Provider<RxReverseGeocoder> rxReverseGeocoderProvider,
      Provider<BrilabexLogger> loggerProvider,
      Provider<GPXMatcher> gpxMatcherProvider,
      Provider<MultidayTripRepository> multidayTripRepositoryProvider,
      Provider<StopNavigationCleanUpUseCase> stopNavigationCleanUpProvider) {
    return new MultidayPlannerFragmentViewModel_Factory(persistenceManagerProvider, mapGestureProvider, mapRequestorProvider, mapDataModelProvider, viewObjectModelProvider, routePlannerModelProvider, currentPositionModelProvider, bottomSheetModelProvider, resourcesManagerProvider, cameraManagerProvider, settingsManagerProvider, poiResultManagerProvider, permissionsManagerProvider, locationManagerProvider, recentsManagerProvider, favoritesManagerProvider, connectivityManagerProvider, distanceFormatterProvider, durationFormatterProvider, gpsConnectionHelperProvider, routePlannerLabelHelperProvider, autoCloseCountDownTimerProvider, actionResultManagerProvider, rxPositionManagerProvider, rxRouteExplorerProvider, rxRouterProvider, countryNameFormatterProvider, gsonProvider, featuresManagerProvider, routeSharingManagerProvider, rxReverseGeocoderProvider, loggerProvider, gpxMatcherProvider, multidayTripRepositoryProvider, stopNavigationCleanUpProvider);
  }

  // Takes the three per-call values followed by one instance per dependency, in the view model
  // constructor's own order. Code that already holds every instance can build the view model this
  // way with no providers at all.
  public static MultidayPlannerFragmentViewModel newInstance(RoutePlannerRequest request,
      BrilabexBottomSheetViewModel bottomSheetViewModel,
      Long multiDayTripId,
      PersistenceManager persistenceManager,
      MapGesture mapGesture,
      MapRequestor mapRequestor,
      MapDataModel mapDataModel,
      ViewObjectModel viewObjectModel,
      RoutePlannerModel routePlannerModel,
      CurrentPositionModel currentPositionModel,
      RoutePlannerBottomSheetModel bottomSheetModel,
      ResourcesManager resourcesManager,
      CameraManager cameraManager,
      SettingsManager settingsManager,
      PoiResultManager poiResultManager,
      PermissionsManager permissionsManager,
      LocationManager locationManager,
      RecentsManager recentsManager,
      FavoritesManager favoritesManager,
      ConnectivityManager connectivityManager,
      DistanceFormatter distanceFormatter,
      DateTimeFormatter durationFormatter,
      OpenGpsConnectionHelper gpsConnectionHelper,
      RoutePlannerLabelHelper routePlannerLabelHelper,
      AutoCloseCountDownTimer autoCloseCountDownTimer,
      ActionResultManager actionResultManager,
      RxPositionManager rxPositionManager,
      RxRouteExplorer rxRouteExplorer,
      RxRouter rxRouter,
      CountryNameFormatter countryNameFormatter,
      Gson gson,
      FeaturesManager featuresManager,
      RouteSharingManager routeSharingManager,
      RxReverseGeocoder rxReverseGeocoder,
      BrilabexLogger logger,
      GPXMatcher gpxMatcher,
      MultidayTripRepository multidayTripRepository,
      StopNavigationCleanUpUseCase stopNavigationCleanUp) {
    // The view model constructor receives all 38 arguments as given; nothing here validates them.
    return new MultidayPlannerFragmentViewModel(request, bottomSheetViewModel, multiDayTripId, persistenceManager, mapGesture, mapRequestor, mapDataModel, viewObjectModel, routePlannerModel, currentPositionModel, bottomSheetModel, resourcesManager, cameraManager, settingsManager, poiResultManager, permissionsManager, locationManager, recentsManager, favoritesManager, connectivityManager, distanceFormatter, durationFormatter, gpsConnectionHelper, routePlannerLabelHelper, autoCloseCountDownTimer, actionResultManager, rxPositionManager, rxRouteExplorer, rxRouter, countryNameFormatter, gson, featuresManager, routeSharingManager, rxReverseGeocoder, logger, gpxMatcher, multidayTripRepository, stopNavigationCleanUp);
  }
}
