/*
 * Assisted-injection delegate behind TrackPlannerFragmentViewModel_Factory_Impl: it holds the providers of the graph's
 * dependencies and builds a TrackPlannerFragmentViewModel from them together with the assisted values.
 */
package com.brilabex.navi.trackplanner.viewmodel;

import com.brilabex.navi.gesture.MapGesture;
import com.brilabex.navi.managers.ActionResultManager;
import com.brilabex.navi.managers.persistence.PersistenceManager;
import com.brilabex.navi.map.MapDataModel;
import com.brilabex.navi.maprequestor.MapRequestor;
import com.brilabex.navi.routescreen.model.RoutePlannerBottomSheetModel;
import com.brilabex.navi.trackplanner.TrackPlannerRequest;
import com.brilabex.navi.trackplanner.ViewObjectHolderTrackTransformer;
import com.brilabex.navi.trackplanner.model.TrackPlannerModel;
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * The class holds only the seven providers of graph dependencies; the four assisted values arrive
 * per call through get.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrackPlannerFragmentViewModel_Factory {
  // The view model's onCleared calls clear and deleteAll on the TrackPlannerModel it receives from
  // this provider. Any other holder of that same instance sees it emptied when the view model
  // goes.
  private final Provider<TrackPlannerModel> trackPlannerModelProvider;

  private final Provider<MapDataModel> mapDataModelProvider;

  private final Provider<MapGesture> mapGestureProvider;

  private final Provider<MapRequestor> mapRequestorProvider;

  // The view model composes this transformer into the map-object lookup that runs for each
  // one-finger tap while the screen is resumed.
  private final Provider<ViewObjectHolderTrackTransformer> viewObjectHolderTrackTransformerProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  private final Provider<ActionResultManager> actionResultManagerProvider;

  // Stores the providers without calling them; each is first asked in get.
  public TrackPlannerFragmentViewModel_Factory(Provider<TrackPlannerModel> trackPlannerModelProvider,
      Provider<MapDataModel> mapDataModelProvider,
      Provider<MapGesture> mapGestureProvider,
      Provider<MapRequestor> mapRequestorProvider,
      Provider<ViewObjectHolderTrackTransformer> viewObjectHolderTrackTransformerProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<ActionResultManager> actionResultManagerProvider) {
    this.trackPlannerModelProvider = trackPlannerModelProvider;
    this.mapDataModelProvider = mapDataModelProvider;
    this.mapGestureProvider = mapGestureProvider;
    this.mapRequestorProvider = mapRequestorProvider;
    this.viewObjectHolderTrackTransformerProvider = viewObjectHolderTrackTransformerProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
    this.actionResultManagerProvider = actionResultManagerProvider;
  }

  // request may be null, and the view model then loads no GPX points. The four assisted arguments
  // come first, followed by one fresh get from each of the seven providers, in the order the view
  // model's constructor declares them.
  public TrackPlannerFragmentViewModel get(TrackPlannerRequest request, BrilabexBottomSheetViewModel bottomSheetViewModel, RoutePlannerBottomSheetModel bottomSheetModel, TrackPlannerBottomSheetContentViewModel bottomSheetContentViewModel) {
    return newInstance(request, bottomSheetViewModel, bottomSheetModel, bottomSheetContentViewModel, trackPlannerModelProvider.get(), mapDataModelProvider.get(), mapGestureProvider.get(), mapRequestorProvider.get(), viewObjectHolderTrackTransformerProvider.get(), persistenceManagerProvider.get(), actionResultManagerProvider.get());
  }

  // Static counterpart of the constructor, taking the seven providers in field order.
  public static TrackPlannerFragmentViewModel_Factory create(Provider<TrackPlannerModel> trackPlannerModelProvider,
      Provider<MapDataModel> mapDataModelProvider,
      Provider<MapGesture> mapGestureProvider,
      Provider<MapRequestor> mapRequestorProvider,
      Provider<ViewObjectHolderTrackTransformer> viewObjectHolderTrackTransformerProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<ActionResultManager> actionResultManagerProvider) {
    return new TrackPlannerFragmentViewModel_Factory(trackPlannerModelProvider, mapDataModelProvider, mapGestureProvider, mapRequestorProvider, viewObjectHolderTrackTransformerProvider, persistenceManagerProvider, actionResultManagerProvider);
  }

  // The parameter order mirrors the view model's constructor exactly. The three bottom sheet
  // objects have distinct types, so misplacing one fails to compile.
  public static TrackPlannerFragmentViewModel newInstance(TrackPlannerRequest request,
      BrilabexBottomSheetViewModel bottomSheetViewModel,
      RoutePlannerBottomSheetModel bottomSheetModel,
      TrackPlannerBottomSheetContentViewModel bottomSheetContentViewModel,
      TrackPlannerModel trackPlannerModel,
      MapDataModel mapDataModel,
      MapGesture mapGesture,
      MapRequestor mapRequestor,
      ViewObjectHolderTrackTransformer viewObjectHolderTrackTransformer,
      PersistenceManager persistenceManager,
      ActionResultManager actionResultManager) {
    // Constructing the view model runs its init block at once. GPX points, if any, go into the
    // track model, and the track-length and search-result subscriptions start before this call
    // returns.
    return new TrackPlannerFragmentViewModel(request, bottomSheetViewModel, bottomSheetModel, bottomSheetContentViewModel, trackPlannerModel, mapDataModel, mapGesture, mapRequestor, viewObjectHolderTrackTransformer, persistenceManager, actionResultManager);
  }
}
