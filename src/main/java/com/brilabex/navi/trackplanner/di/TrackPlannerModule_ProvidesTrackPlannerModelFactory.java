/*
 * Supplies a TrackPlannerModel to the object graph by calling the module's own
 * providesTrackPlannerModel method. The factory keeps the module and one Provider for each of the
 * four dependencies. Each get() call asks every provider for a value at that moment and passes the
 * values in order to the static helper. The helper calls the module and rejects a null result. The
 * static create and providesTrackPlannerModel methods let the graph either build this factory or
 * call the module directly with values it already holds.
 */
package com.brilabex.navi.trackplanner.di;

import com.brilabex.navi.managers.resources.ResourcesManager;
import com.brilabex.navi.map.MapDataModel;
import com.brilabex.navi.position.CurrentPositionModel;
import com.brilabex.navi.trackplanner.model.TrackPlannerModel;
import com.brilabex.navi.utils.PolylineModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata is empty and get() stores nothing, so every call runs the module method again
 * and may return a different model. The OffroadRoute qualifier is recorded for one of the injected
 * bindings.
 */
@ScopeMetadata
@QualifierMetadata("com.brilabex.navi.di.utils.OffroadRoute")
@DaggerGenerated
public final class TrackPlannerModule_ProvidesTrackPlannerModelFactory implements Factory<TrackPlannerModel> {
  private final TrackPlannerModule module;

  private final Provider<MapDataModel> mapDataModelProvider;

  private final Provider<PolylineModel> offroadLineModelProvider;

  private final Provider<CurrentPositionModel> currentPositionModelProvider;

  private final Provider<ResourcesManager> resourcesManagerProvider;

  public TrackPlannerModule_ProvidesTrackPlannerModelFactory(TrackPlannerModule module,
      Provider<MapDataModel> mapDataModelProvider,
      Provider<PolylineModel> offroadLineModelProvider,
      Provider<CurrentPositionModel> currentPositionModelProvider,
      Provider<ResourcesManager> resourcesManagerProvider) {
    this.module = module;
    this.mapDataModelProvider = mapDataModelProvider;
    this.offroadLineModelProvider = offroadLineModelProvider;
    this.currentPositionModelProvider = currentPositionModelProvider;
    this.resourcesManagerProvider = resourcesManagerProvider;
  }

  @Override
  public TrackPlannerModel get() {
    // The providers are read fresh on every call, in the order map data, offroad line, current
    // position, resources, which matches the module method's parameters.
    return providesTrackPlannerModel(module, mapDataModelProvider.get(), offroadLineModelProvider.get(), currentPositionModelProvider.get(), resourcesManagerProvider.get());
  }

  public static TrackPlannerModule_ProvidesTrackPlannerModelFactory create(
      TrackPlannerModule module, Provider<MapDataModel> mapDataModelProvider,
      Provider<PolylineModel> offroadLineModelProvider,
      Provider<CurrentPositionModel> currentPositionModelProvider,
      Provider<ResourcesManager> resourcesManagerProvider) {
    return new TrackPlannerModule_ProvidesTrackPlannerModelFactory(module, mapDataModelProvider, offroadLineModelProvider, currentPositionModelProvider, resourcesManagerProvider);
  }

  public static TrackPlannerModel providesTrackPlannerModel(TrackPlannerModule instance,
      MapDataModel mapDataModel, PolylineModel offroadLineModel,
      CurrentPositionModel currentPositionModel, ResourcesManager resourcesManager) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a null
    // model fails here, at injection, and never reaches a consumer.
    return Preconditions.checkNotNullFromProvides(instance.providesTrackPlannerModel(mapDataModel, offroadLineModel, currentPositionModel, resourcesManager));
  }
}
