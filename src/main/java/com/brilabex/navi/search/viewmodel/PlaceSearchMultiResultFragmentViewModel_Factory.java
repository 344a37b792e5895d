/*
 * Assisted-injection delegate behind PlaceSearchMultiResultFragmentViewModel_Factory_Impl: it holds the providers of the graph's
 * dependencies and builds a PlaceSearchMultiResultFragmentViewModel from them together with the assisted values.
 */
package com.brilabex.navi.search.viewmodel;

import android.os.Bundle;
import com.brilabex.navi.gesture.MapGesture;
import com.brilabex.navi.managers.camera.CameraManager;
import com.brilabex.navi.managers.network.ConnectivityManager;
import com.brilabex.navi.managers.persistence.RecentsManager;
import com.brilabex.navi.managers.resources.ResourcesManager;
import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.navi.maprequestor.MapRequestor;
import com.brilabex.navi.poidatainfo.PoiDataInfoTransformer;
import com.brilabex.navi.poidetail.PoiResultManager;
import com.brilabex.navi.poidetail.model.ViewObjectModel;
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel;
import com.brilabex.navi.position.CurrentPositionModel;
import com.brilabex.navi.position.CurrentRouteModel;
import com.brilabex.navi.search.NaviSearchManager;
import com.brilabex.navi.search.ResultsAdapter;
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel;
import com.brilabex.sdk.map.MapView;
import io.reactivex.Completable;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Holds fourteen Provider fields for PlaceSearchMultiResultFragmentViewModel. The remaining eight
 * inputs, from savedInstanceState to resultsAdapter, come from the caller of get. Compared with
 * SearchMultiResultFragmentViewModel_Factory, it adds SettingsManager and ConnectivityManager. It
 * takes a PlaceResultRequest instead of a SearchRequest and poiCategories.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlaceSearchMultiResultFragmentViewModel_Factory {
  private final Provider<PoiResultManager> poiResultManagerProvider;

  private final Provider<NaviSearchManager> searchManagerProvider;

  private final Provider<CameraManager> cameraManagerProvider;

  private final Provider<MapView.MapDataModel> mapDataModelProvider;

  private final Provider<MapRequestor> mapRequestorProvider;

  private final Provider<MapGesture> mapGestureProvider;

  // This value is resolved in get and placed between mapGesture and currentRouteModel in the
  // arguments to newInstance.
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<CurrentRouteModel> currentRouteModelProvider;

  private final Provider<RecentsManager> recentsManagerProvider;

  private final Provider<ViewObjectModel> viewObjectModelProvider;

  // The type is the app's ConnectivityManager from managers.network, as the import shows, not
  // Android's class of the same simple name.
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<CurrentPositionModel> currentPositionModelProvider;

  private final Provider<ResourcesManager> resourcesManagerProvider;

  // Supplies the basic transformer. The other PoiDataInfoTransformer is not provided here; it is
  // passed by the caller of get.
  private final Provider<PoiDataInfoTransformer> basicPoiDataInfoTransformerProvider;

  // Only stores the fourteen providers; none is called until get runs.
  public PlaceSearchMultiResultFragmentViewModel_Factory(Provider<PoiResultManager> poiResultManagerProvider,
      Provider<NaviSearchManager> searchManagerProvider,
      Provider<CameraManager> cameraManagerProvider,
      Provider<MapView.MapDataModel> mapDataModelProvider,
      Provider<MapRequestor> mapRequestorProvider,
      Provider<MapGesture> mapGestureProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<CurrentRouteModel> currentRouteModelProvider,
      Provider<RecentsManager> recentsManagerProvider,
      Provider<ViewObjectModel> viewObjectModelProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<CurrentPositionModel> currentPositionModelProvider,
      Provider<ResourcesManager> resourcesManagerProvider,
      Provider<PoiDataInfoTransformer> basicPoiDataInfoTransformerProvider) {
    this.poiResultManagerProvider = poiResultManagerProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.cameraManagerProvider = cameraManagerProvider;
    this.mapDataModelProvider = mapDataModelProvider;
    this.mapRequestorProvider = mapRequestorProvider;
    this.mapGestureProvider = mapGestureProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.currentRouteModelProvider = currentRouteModelProvider;
    this.recentsManagerProvider = recentsManagerProvider;
    this.viewObjectModelProvider = viewObjectModelProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.currentPositionModelProvider = currentPositionModelProvider;
    this.resourcesManagerProvider = resourcesManagerProvider;
    this.basicPoiDataInfoTransformerProvider = basicPoiDataInfoTransformerProvider;
  }

  // Each call resolves every provider again and interleaves the results with the caller's eight
  // values. The order is three caller values, twelve provided ones up to currentPositionModel,
  // searchFragmentViewModel and layoutReady, then resourcesManager, and then the caller's
  // poiDataInfoTransformer. After these come the provided basic transformer, then
  // placeResultRequest and resultsAdapter. The order of get's own parameters therefore differs
  // from that of newInstance: in get, poiDataInfoTransformer sits directly before
  // placeResultRequest.
  public PlaceSearchMultiResultFragmentViewModel get(Bundle savedInstanceState, BrilabexBottomSheetViewModel recyclerBottomSheetViewModel, BrilabexPoiDetailViewModel poiDetailViewModel, SearchFragmentViewModel searchFragmentViewModel, Completable layoutReady, PoiDataInfoTransformer poiDataInfoTransformer, PlaceResultRequest placeResultRequest, ResultsAdapter resultsAdapter) {
    return newInstance(savedInstanceState, recyclerBottomSheetViewModel, poiDetailViewModel, poiResultManagerProvider.get(), searchManagerProvider.get(), cameraManagerProvider.get(), mapDataModelProvider.get(), mapRequestorProvider.get(), mapGestureProvider.get(), settingsManagerProvider.get(), currentRouteModelProvider.get(), recentsManagerProvider.get(), viewObjectModelProvider.get(), connectivityManagerProvider.get(), currentPositionModelProvider.get(), searchFragmentViewModel, layoutReady, resourcesManagerProvider.get(), poiDataInfoTransformer, basicPoiDataInfoTransformerProvider.get(), placeResultRequest, resultsAdapter);
  }

  // Static counterpart of the constructor, with the same fourteen providers in the same order.
  public static PlaceSearchMultiResultFragmentViewModel_Factory create(Provider<PoiResultManager> poiResultManagerProvider,
      Provider<NaviSearchManager> searchManagerProvider,
      Provider<CameraManager> cameraManagerProvider,
      Provider<MapView.MapDataModel> mapDataModelProvider,
      Provider<MapRequestor> mapRequestorProvider,
      Provider<MapGesture> mapGestureProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<CurrentRouteModel> currentRouteModelProvider,
      Provider<RecentsManager> recentsManagerProvider,
      Provider<ViewObjectModel> viewObjectModelProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<CurrentPositionModel> currentPositionModelProvider,
      Provider<ResourcesManager> resourcesManagerProvider,
      Provider<PoiDataInfoTransformer> basicPoiDataInfoTransformerProvider) {
    return new PlaceSearchMultiResultFragmentViewModel_Factory(poiResultManagerProvider, searchManagerProvider, cameraManagerProvider, mapDataModelProvider, mapRequestorProvider, mapGestureProvider, settingsManagerProvider, currentRouteModelProvider, recentsManagerProvider, viewObjectModelProvider, connectivityManagerProvider, currentPositionModelProvider, resourcesManagerProvider, basicPoiDataInfoTransformerProvider);
  }

  // Builds the view model from values that are already resolved, with no Provider involved. All
  // twenty-two parameters are forwarded in place to the PlaceSearchMultiResultFragmentViewModel
  // constructor. poiDataInfoTransformer and basicPoiDataInfoTransformer are adjacent and share a
  // type, so swapping them compiles silently.
  public static PlaceSearchMultiResultFragmentViewModel newInstance(Bundle savedInstanceState,
      BrilabexBottomSheetViewModel recyclerBottomSheetViewModel,
      BrilabexPoiDetailViewModel poiDetailViewModel,
      PoiResultManager poiResultManager,
      NaviSearchManager searchManager,
      CameraManager cameraManager,
      MapView.MapDataModel mapDataModel,
      MapRequestor mapRequestor,
      MapGesture mapGesture,
      SettingsManager settingsManager,
      CurrentRouteModel currentRouteModel,
      RecentsManager recentsManager,
      ViewObjectModel viewObjectModel,
      ConnectivityManager connectivityManager,
      CurrentPositionModel currentPositionModel,
      SearchFragmentViewModel searchFragmentViewModel,
      Completable layoutReady,
      ResourcesManager resourcesManager,
      PoiDataInfoTransformer poiDataInfoTransformer,
      PoiDataInfoTransformer basicPoiDataInfoTransformer,
      PlaceResultRequest placeResultRequest,
      ResultsAdapter resultsAdapter) {
    // savedInstanceState is passed through as given, so whatever the caller supplies, including
    // null, reaches the constructor unchanged.
    return new PlaceSearchMultiResultFragmentViewModel(savedInstanceState, recyclerBottomSheetViewModel, poiDetailViewModel, poiResultManager, searchManager, cameraManager, mapDataModel, mapRequestor, mapGesture, settingsManager, currentRouteModel, recentsManager, viewObjectModel, connectivityManager, currentPositionModel, searchFragmentViewModel, layoutReady, resourcesManager, poiDataInfoTransformer, basicPoiDataInfoTransformer, placeResultRequest, resultsAdapter);
  }
}
