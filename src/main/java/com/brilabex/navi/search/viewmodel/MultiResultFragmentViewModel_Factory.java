/*
 * Assisted-injection delegate behind MultiResultFragmentViewModel_Factory_Impl: it holds the providers of the graph's
 * dependencies and builds a MultiResultFragmentViewModel from them together with the assisted values.
 */
package com.brilabex.navi.search.viewmodel;

import android.os.Bundle;
import com.brilabex.navi.gesture.MapGesture;
import com.brilabex.navi.managers.camera.CameraManager;
import com.brilabex.navi.managers.persistence.RecentsManager;
import com.brilabex.navi.managers.resources.ResourcesManager;
import com.brilabex.navi.maprequestor.MapRequestor;
import com.brilabex.navi.poidatainfo.PoiDataInfoTransformer;
import com.brilabex.navi.poidetail.PoiData;
import com.brilabex.navi.poidetail.PoiResultManager;
import com.brilabex.navi.poidetail.model.ViewObjectModel;
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel;
import com.brilabex.navi.position.CurrentPositionModel;
import com.brilabex.navi.position.CurrentRouteModel;
import com.brilabex.navi.search.NaviSearchManager;
import com.brilabex.navi.search.ResultsAdapter;
import com.brilabex.navi.utils.ColorInfo;
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel;
import com.brilabex.sdk.map.MapView;
import com.brilabex.sdk.map.object.BitmapFactory;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import java.util.List;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Holds thirteen Provider fields for the graph side of MultiResultFragmentViewModel. The other
 * twelve constructor inputs, from savedInstanceState to poiCategories, come from whoever calls get
 * and are never looked up here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MultiResultFragmentViewModel_Factory {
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

  private final Provider<RecentsManager> recentsManagerProvider;

  // This field and the next share the type Provider<PoiDataInfoTransformer>. Only their position
  // in the constructor and in create tells them apart, so swapping the two arguments still
  // compiles but gives each transformer the other's role.
  private final Provider<PoiDataInfoTransformer> poiDataInfoTransformerProvider;

  // Resolved last in get and passed as the final argument of newInstance, after the caller's
  // poiCategories, not next to the value from poiDataInfoTransformerProvider.
  private final Provider<PoiDataInfoTransformer> basicPoiDataInfoTransformerProvider;

  // Only stores the providers and calls none of them, so building the factory resolves no
  // dependency.
  public MultiResultFragmentViewModel_Factory(Provider<PoiResultManager> poiResultManagerProvider,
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
      Provider<PoiDataInfoTransformer> poiDataInfoTransformerProvider,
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
    this.poiDataInfoTransformerProvider = poiDataInfoTransformerProvider;
    this.basicPoiDataInfoTransformerProvider = basicPoiDataInfoTransformerProvider;
  }

  // Each call asks every provider again and interleaves the results with the caller's values in
  // the order newInstance expects. That order is three caller values, nine provided ones up to
  // currentPositionModel, then searchText, results and layoutReady. Three provided values follow,
  // then six caller values from mapMarkerIcon to poiCategories, and last the basic transformer.
  // The view model thus receives three PoiDataInfoTransformer instances: two from the graph and
  // listPoiDataInfoTransformer from the caller.
  public MultiResultFragmentViewModel get(Bundle savedInstanceState, BrilabexBottomSheetViewModel recyclerBottomSheetViewModel, BrilabexPoiDetailViewModel poiDetailViewModel, Maybe<String> searchText, Observable<List<PoiData>> results, Completable layoutReady, int mapMarkerIcon, ColorInfo mapMarkerColor, BitmapFactory mapPinFactory, ResultsAdapter resultsAdapter, PoiDataInfoTransformer listPoiDataInfoTransformer, List<String> poiCategories) {
    return newInstance(savedInstanceState, recyclerBottomSheetViewModel, poiDetailViewModel, poiResultManagerProvider.get(), searchManagerProvider.get(), cameraManagerProvider.get(), mapDataModelProvider.get(), mapRequestorProvider.get(), mapGestureProvider.get(), currentRouteModelProvider.get(), viewObjectModelProvider.get(), currentPositionModelProvider.get(), searchText, results, layoutReady, resourcesManagerProvider.get(), recentsManagerProvider.get(), poiDataInfoTransformerProvider.get(), mapMarkerIcon, mapMarkerColor, mapPinFactory, resultsAdapter, listPoiDataInfoTransformer, poiCategories, basicPoiDataInfoTransformerProvider.get());
  }

  // Static counterpart of the constructor. The argument order must stay the same as the
  // constructor's, which matters most for the two same-typed transformer providers at the end.
  public static MultiResultFragmentViewModel_Factory create(Provider<PoiResultManager> poiResultManagerProvider,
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
      Provider<PoiDataInfoTransformer> poiDataInfoTransformerProvider,
      Provider<PoiDataInfoTransformer> basicPoiDataInfoTransformerProvider) {
    return new MultiResultFragmentViewModel_Factory(poiResultManagerProvider, searchManagerProvider, cameraManagerProvider, mapDataModelProvider, mapRequestorProvider, mapGestureProvider, currentRouteModelProvider, viewObjectModelProvider, currentPositionModelProvider, resourcesManagerProvider, recentsManagerProvider, poiDataInfoTransformerProvider, basicPoiDataInfoTransformerProvider);
  }

  // Builds the view model from values that are already resolved, with no Provider involved. All
  // twenty-five parameters are forwarded in place to the MultiResultFragmentViewModel constructor,
  // so the two lists must agree in order. Three of these parameters are PoiDataInfoTransformer, so
  // a mix-up among them is not caught by the type checker.
  public static MultiResultFragmentViewModel newInstance(Bundle savedInstanceState,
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
      Maybe<String> searchText,
      Observable<List<PoiData>> results,
      Completable layoutReady,
      ResourcesManager resourcesManager,
      RecentsManager recentsManager,
      PoiDataInfoTransformer poiDataInfoTransformer,
      int mapMarkerIcon,
      ColorInfo mapMarkerColor,
      BitmapFactory mapPinFactory,
      ResultsAdapter resultsAdapter,
      PoiDataInfoTransformer listPoiDataInfoTransformer,
      List<String> poiCategories,
      PoiDataInfoTransformer basicPoiDataInfoTransformer) {
    // searchText, results and layoutReady are handed over exactly as the caller built them;
    // nothing here subscribes to or transforms these Rx values.
    return new MultiResultFragmentViewModel(savedInstanceState, recyclerBottomSheetViewModel, poiDetailViewModel, poiResultManager, searchManager, cameraManager, mapDataModel, mapRequestor, mapGesture, currentRouteModel, viewObjectModel, currentPositionModel, searchText, results, layoutReady, resourcesManager, recentsManager, poiDataInfoTransformer, mapMarkerIcon, mapMarkerColor, mapPinFactory, resultsAdapter, listPoiDataInfoTransformer, poiCategories, basicPoiDataInfoTransformer);
  }
}
