/*
 * Builds TrackPlannerModel instances by calling its constructor directly, with map data, the
 * offroad polyline, the current position and resources. get() resolves the four providers when it
 * is called and hands their values to newInstance. create wraps the providers into a factory for
 * the graph. No null check is needed, because a constructor never returns null.
 */
package com.brilabex.navi.trackplanner.model;

import com.brilabex.navi.managers.resources.ResourcesManager;
import com.brilabex.navi.map.MapDataModel;
import com.brilabex.navi.position.CurrentPositionModel;
import com.brilabex.navi.utils.PolylineModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded and get() keeps no reference to what it built, so each call creates a new
 * TrackPlannerModel. The OffroadRoute qualifier goes with one of the injected bindings.
 */
@ScopeMetadata
@QualifierMetadata("com.brilabex.navi.di.utils.OffroadRoute")
@DaggerGenerated
public final class TrackPlannerModel_Factory implements Factory<TrackPlannerModel> {
  private final Provider<MapDataModel> mapDataModelProvider;

  private final Provider<PolylineModel> offroadLineModelProvider;

  private final Provider<CurrentPositionModel> currentPositionModelProvider;

  private final Provider<ResourcesManager> resourcesManagerProvider;

  public TrackPlannerModel_Factory(Provider<MapDataModel> mapDataModelProvider,
                                   Provider<PolylineModel> offroadLineModelProvider,
                                   Provider<CurrentPositionModel> currentPositionModelProvider,
                                   Provider<ResourcesManager> resourcesManagerProvider) {
    this.mapDataModelProvider = mapDataModelProvider;
    this.offroadLineModelProvider = offroadLineModelProvider;
    this.currentPositionModelProvider = currentPositionModelProvider;
    this.resourcesManagerProvider = resourcesManagerProvider;
  }

  @Override
  public TrackPlannerModel get() {
    // The values are passed in constructor order. The providers are only resolved here, so any
    // dependency that is not ready fails when a model is requested, not when the factory is built.
    return newInstance(mapDataModelProvider.get(), offroadLineModelProvider.get(), currentPositionModelProvider.get(), resourcesManagerProvider.get());
  }

  public static TrackPlannerModel_Factory create(
      javax.inject.Provider<MapDataModel> mapDataModelProvider,
      javax.inject.Provider<PolylineModel> offroadLineModelProvider,
      javax.inject.Provider<CurrentPositionModel> currentPositionModelProvider,
      javax.inject.Provider<ResourcesManager> resourcesManagerProvider) {
    return new TrackPlannerModel_Factory(mapDataModelProvider, offroadLineModelProvider, currentPositionModelProvider, resourcesManagerProvider);
  }

  /**
   * Lets a caller that already holds the four values build the model without going through
   * providers.
   */
  public static TrackPlannerModel newInstance(MapDataModel mapDataModel,
      PolylineModel offroadLineModel, CurrentPositionModel currentPositionModel,
      ResourcesManager resourcesManager) {
    return new TrackPlannerModel(mapDataModel, offroadLineModel, currentPositionModel, resourcesManager);
  }
}
