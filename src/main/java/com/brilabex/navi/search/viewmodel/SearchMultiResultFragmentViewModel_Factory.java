/*
 * Assisted-injection delegate behind SearchMultiResultFragmentViewModel_Factory_Impl: it holds the providers of the graph's
 * dependencies and builds a SearchMultiResultFragmentViewModel from them together with the assisted values.
 */
package com.brilabex.navi.search.viewmodel;

import android.os.Bundle;
import com.brilabex.navi.gesture.MapGesture;
import com.brilabex.navi.managers.camera.CameraManager;
import com.brilabex.navi.managers.persistence.RecentsManager;
import com.brilabex.navi.managers.resources.ResourcesManager;
import com.brilabex.navi.maprequestor.MapRequestor;
import com.brilabex.navi.poidatainfo.PoiDataInfoTransformer;
import com.brilabex.navi.poidetail.PoiResultManager;
import com.brilabex.navi.poidetail.model.ViewObjectModel;
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel;
import com.brilabex.navi.position.CurrentPositionModel;
import com.brilabex.navi.position.CurrentRouteModel;
import com.brilabex.navi.search.NaviSearchManager;
import com.brilabex.navi.search.ResultsAdapter;
import com.brilabex.navi.search.SearchRequest;
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel;
import com.brilabex.sdk.map.MapView;
import io.reactivex.Completable;
import java.util.List;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Holds twelve Provider fields for SearchMultiResultFragmentViewModel. Nine further inputs, from
 * savedInstanceState to poiCategories, come from the caller of get. Compared with the place-search
 * variant, it has neither a SettingsManager nor a ConnectivityManager provider.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchMultiResultFragmentViewModel_Factory {
  private final Provider<PoiResultManager> poiResultManagerProvider;

  private final Provider<NaviSearchManager> searchManagerProvider;

  private final Provider<CameraManager> cameraManagerProvider;

  private final Provider<MapView.MapDataModel> mapDataModelProvider;

  private final Provider<MapRequestor> mapRequestorProvider;

  private final Provider<MapGesture> mapGestureProvider;

  private final Provider<CurrentRouteModel> currentRouteModelProvider;

  private final Provider<ViewObjectModel> viewObjectModelProvider;

  private final Provider<CurrentPositionModel> currentPositionModelProvider;

  private final Provider<ResourcesManager> resourcesManagerProvider;

  // Resolved in get right after resourcesManager, before the caller's poiDataInfoTransformer.
  private final Provider<RecentsManager> recentsManagerProvider;

  // Only the basic transformer comes from the graph; the other PoiDataInfoTransformer is passed by
  // the caller of get.
  private final Provider<PoiDataInfoTransformer> basicPoiDataInfoTransformerProvider;

  // Only stores the twelve providers; none is called until get runs.
  public SearchMultiResultFragmentViewModel_Factory(Provider<PoiResultManager> poiResultManagerProvider,
      Provider<NaviSearchManager> searchManagerProvider,
      Provider<CameraManager> cameraManagerProvider,
      Provider<MapView.MapDataModel> mapDataModelProvider,
      Provider<MapRequestor> mapRequestorProvider,
      Provider<MapGesture> mapGestureProvider,
      Provider<CurrentRouteModel> currentRouteModelProvider,
      Provider<ViewObjectModel> viewObjectModelProvider,
      Provider<CurrentPositionModel> currentPositionModelProvider,
      Provider<ResourcesManager> resourcesManagerProvider,
      Provider<RecentsManager> recentsManagerProvider,
      Provider<PoiDataInfoTransformer> basicPoiDataInfoTransformerProvider) {
    this.poiResultManagerProvider = poiResultManagerProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.cameraManagerProvider = cameraManagerProvider;
    this.mapDataModelProvider = mapDataModelProvider;
    this.mapRequestorProvider = mapRequestorProvider;
    this.mapGestureProvider = mapGestureProvider;
    this.currentRouteModelProvider = currentRouteModelProvider;
    this.viewObjectModelProvider = viewObjectModelProvider;
    this.currentPositionModelProvider = currentPositionModelProvider;
    this.resourcesManagerProvider = resourcesManagerProvider;
    this.recentsManagerProvider = recentsManagerProvider;
    this.basicPoiDataInfoTransformerProvider = basicPoiDataInfoTransformerProvider;
  }

  // Each call resolves every provider again and merges the results with the caller's nine values.
  // The order is three caller values, nine provided ones up to currentPositionModel,
  // searchFragmentViewModel and layoutReady, then resourcesManager and recentsManager. The
  // caller's poiDataInfoTransformer follows, then the provided basic transformer, and last
  // searchRequest, resultsAdapter and poiCategories. For example, the thirteenth argument of
  // newInstance is the caller's searchFragmentViewModel, not a provided value.
  public SearchMultiResultFragmentViewModel get(Bundle savedInstanceState, BrilabexBottomSheetViewModel recyclerBottomSheetViewModel, BrilabexPoiDetailViewModel poiDetailViewModel, SearchFragmentViewModel searchFragmentViewModel, Completable layoutReady, PoiDataInfoTransformer poiDataInfoTransformer, SearchRequest searchRequest, ResultsAdapter resultsAdapter, List<String> poiCategories) {
    return newInstance(savedInstanceState, recyclerBottomSheetViewModel, poiDetailViewModel, poiResultManagerProvider.get(), searchManagerProvider.get(), cameraManagerProvider.get(), mapDataModelProvider.get(), mapRequestorProvider.get(), mapGestureProvider.get(), currentRouteModelProvider.get(), viewObjectModelProvider.get(), currentPositionModelProvider.get(), searchFragmentViewModel, layoutReady, resourcesManagerProvider.get(), recentsManagerProvider.get(), poiDataInfoTransformer, basicPoiDataInfoTransformerProvider.get(), searchRequest, resultsAdapter, poiCategories);
  }

  // Static counterpart of the constructor, with the same twelve providers in the same order.
  public static SearchMultiResultFragmentViewModel_Factory create(Provider<PoiResultManager> poiResultManagerProvider,
      Provider<NaviSearchManager> searchManagerProvider,
      Provider<CameraManager> cameraManagerProvider,
      Provider<MapView.MapDataModel> mapDataModelProvider,
      Provider<MapRequestor> mapRequestorProvider,
      Provider<MapGesture> mapGestureProvider,
      Provider<CurrentRouteModel> currentRouteModelProvider,
      Provider<ViewObjectModel> viewObjectModelProvider,
      Provider<CurrentPositionModel> currentPositionModelProvider,
      Provider<ResourcesManager> resourcesManagerProvider,
      Provider<RecentsManager> recentsManagerProvider,
      Provider<PoiDataInfoTransformer> basicPoiDataInfoTransformerProvider) {
    return new SearchMultiResultFragmentViewModel_Factory(poiResultManagerProvider, searchManagerProvider, cameraManagerProvider, mapDataModelProvider, mapRequestorProvider, mapGestureProvider, currentRouteModelProvider, viewObjectModelProvider, currentPositionModelProvider, resourcesManagerProvider, recentsManagerProvider, basicPoiDataInfoTransformerProvider);
  }

  // Builds the view model from values that are already resolved, with no Provider involved. All
  // twenty-one parameters are forwarded in place to the SearchMultiResultFragmentViewModel
  // constructor. The two adjacent PoiDataInfoTransformer parameters share a type, so exchanging
  // them would still compile.
  public static SearchMultiResultFragmentViewModel newInstance(Bundle savedInstanceState,
      BrilabexBottomSheetViewModel recyclerBottomSheetViewModel,
      BrilabexPoiDetailViewModel poiDetailViewModel,
      PoiResultManager poiResultManager,
      NaviSearchManager searchManager,
      CameraManager cameraManager,
      MapView.MapDataModel mapDataModel,
      MapRequestor mapRequestor,
      MapGesture mapGesture,
      CurrentRouteModel currentRouteModel,
      ViewObjectModel viewObjectModel,
      CurrentPositionModel currentPositionModel,
      SearchFragmentViewModel searchFragmentViewModel,
      Completable layoutReady,
      ResourcesManager resourcesManager,
      RecentsManager recentsManager,
      PoiDataInfoTransformer poiDataInfoTransformer,
      PoiDataInfoTransformer basicPoiDataInfoTransformer,
      SearchRequest searchRequest,
      ResultsAdapter resultsAdapter,
      List<String> poiCategories) {
    // searchRequest and poiCategories are handed on exactly as received; nothing here checks them
    // for null or empty content.
    return new SearchMultiResultFragmentViewModel(savedInstanceState, recyclerBottomSheetViewModel, poiDetailViewModel, poiResultManager, searchManager, cameraManager, mapDataModel, mapRequestor, mapGesture, currentRouteModel, viewObjectModel, currentPositionModel, searchFragmentViewModel, layoutReady, resourcesManager, recentsManager, poiDataInfoTransformer, basicPoiDataInfoTransformer, searchRequest, resultsAdapter, poiCategories);
  }
}
