/*
 * Assisted-injection delegate behind PoiOnRouteDelegate_Factory_Impl: it holds the providers of the graph's
 * dependencies and builds a PoiOnRouteDelegate from them together with the assisted POI detail view model.
 */
package com.brilabex.navi.navigation;

import com.brilabex.navi.gesture.MapGesture;
import com.brilabex.navi.managers.camera.CameraManager;
import com.brilabex.navi.managers.resources.ResourcesManager;
import com.brilabex.navi.map.MapDataModel;
import com.brilabex.navi.maprequestor.MapRequestor;
import com.brilabex.navi.poidetail.PoiResultManager;
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel;
import com.brilabex.navi.position.CurrentPositionModel;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Builds PoiOnRouteDelegate from eight provided dependencies plus a BrilabexPoiDetailViewModel
 * given on each call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PoiOnRouteDelegate_Factory {
  // Providers are kept rather than values, so each get asks them again; whether two delegates
  // share an instance depends on how each binding is scoped.
  private final Provider<RouteEventsManager> routeEventsManagerProvider;

  private final Provider<MapDataModel> mapDataModelProvider;

  private final Provider<MapGesture> mapGestureProvider;

  private final Provider<MapRequestor> mapRequestorProvider;

  // Read together with the other providers on every get call.
  private final Provider<PoiResultManager> poiResultManagerProvider;

  private final Provider<CurrentPositionModel> currentPositionModelProvider;

  private final Provider<CameraManager> cameraManagerProvider;

  private final Provider<ResourcesManager> resourcesManagerProvider;

  // Only stores the providers; nothing is resolved until get runs.
  public PoiOnRouteDelegate_Factory(Provider<RouteEventsManager> routeEventsManagerProvider,
      Provider<MapDataModel> mapDataModelProvider, Provider<MapGesture> mapGestureProvider,
      Provider<MapRequestor> mapRequestorProvider, Provider<PoiResultManager> poiResultManagerProvider,
      Provider<CurrentPositionModel> currentPositionModelProvider,
      Provider<CameraManager> cameraManagerProvider,
      Provider<ResourcesManager> resourcesManagerProvider) {
    // Field assignments follow the parameter names one to one; none of the providers is checked
    // for null here.
    this.routeEventsManagerProvider = routeEventsManagerProvider;
    this.mapDataModelProvider = mapDataModelProvider;
    this.mapGestureProvider = mapGestureProvider;
    this.mapRequestorProvider = mapRequestorProvider;
    this.poiResultManagerProvider = poiResultManagerProvider;
    this.currentPositionModelProvider = currentPositionModelProvider;
    this.cameraManagerProvider = cameraManagerProvider;
    this.resourcesManagerProvider = resourcesManagerProvider;
  }

  // The passed view model goes sixth, between the POI result manager and the current position
  // model, matching the PoiOnRouteDelegate constructor; a new delegate is built on every call.
  public PoiOnRouteDelegate get(BrilabexPoiDetailViewModel poiDetailViewModel) {
    return newInstance(routeEventsManagerProvider.get(), mapDataModelProvider.get(), mapGestureProvider.get(), mapRequestorProvider.get(), poiResultManagerProvider.get(), poiDetailViewModel, currentPositionModelProvider.get(), cameraManagerProvider.get(), resourcesManagerProvider.get());
  }

  // Static entry that does the same as the constructor.
  public static PoiOnRouteDelegate_Factory create(
      Provider<RouteEventsManager> routeEventsManagerProvider,
      Provider<MapDataModel> mapDataModelProvider, Provider<MapGesture> mapGestureProvider,
      Provider<MapRequestor> mapRequestorProvider, Provider<PoiResultManager> poiResultManagerProvider,
      Provider<CurrentPositionModel> currentPositionModelProvider,
      Provider<CameraManager> cameraManagerProvider,
      Provider<ResourcesManager> resourcesManagerProvider) {
    // Keeps the provider order of the constructor; swapping two providers of different types would
    // not compile, so order mistakes show up at build time.
    return new PoiOnRouteDelegate_Factory(routeEventsManagerProvider, mapDataModelProvider, mapGestureProvider, mapRequestorProvider, poiResultManagerProvider, currentPositionModelProvider, cameraManagerProvider, resourcesManagerProvider);
  }

  // Builds the delegate from ready values without providers; get delegates to it.
  public static PoiOnRouteDelegate newInstance(RouteEventsManager routeEventsManager,
      MapDataModel mapDataModel, MapGesture mapGesture, MapRequestor mapRequestor,
      PoiResultManager poiResultManager, BrilabexPoiDetailViewModel poiDetailViewModel,
      CurrentPositionModel currentPositionModel, CameraManager cameraManager,
      ResourcesManager resourcesManager) {
    // Arguments pass straight through in the order the PoiOnRouteDelegate constructor takes them.
    return new PoiOnRouteDelegate(routeEventsManager, mapDataModel, mapGesture, mapRequestor, poiResultManager, poiDetailViewModel, currentPositionModel, cameraManager, resourcesManager);
  }
}
