/*
 * Creates CurrentScreenPositionDetector objects from three dependencies: the current position
 * model, the map requestor and the camera manager. get() resolves all three providers at call time
 * and passes them to newInstance in constructor order. create builds the factory for the graph.
 */
package com.brilabex.navi.utils;

import com.brilabex.navi.managers.camera.CameraManager;
import com.brilabex.navi.maprequestor.MapRequestor;
import com.brilabex.navi.position.CurrentPositionModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * ActivityScope is recorded, but get() caches nothing. Keeping one detector per activity depends
 * on the wrapper the activity-level graph applies.
 */
@ScopeMetadata("com.brilabex.navi.di.utils.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class CurrentScreenPositionDetector_Factory implements Factory<CurrentScreenPositionDetector> {
  private final Provider<CurrentPositionModel> currentPositionModelProvider;

  private final Provider<MapRequestor> mapRequestorProvider;

  private final Provider<CameraManager> cameraManagerProvider;

  public CurrentScreenPositionDetector_Factory(
      Provider<CurrentPositionModel> currentPositionModelProvider,
      Provider<MapRequestor> mapRequestorProvider, Provider<CameraManager> cameraManagerProvider) {
    this.currentPositionModelProvider = currentPositionModelProvider;
    this.mapRequestorProvider = mapRequestorProvider;
    this.cameraManagerProvider = cameraManagerProvider;
  }

  @Override
  public CurrentScreenPositionDetector get() {
    // Each call reads all three providers afresh. If the graph has not scoped the factory, a new
    // detector is built on every request.
    return newInstance(currentPositionModelProvider.get(), mapRequestorProvider.get(), cameraManagerProvider.get());
  }

  public static CurrentScreenPositionDetector_Factory create(
      Provider<CurrentPositionModel> currentPositionModelProvider,
      Provider<MapRequestor> mapRequestorProvider, Provider<CameraManager> cameraManagerProvider) {
    return new CurrentScreenPositionDetector_Factory(currentPositionModelProvider, mapRequestorProvider, cameraManagerProvider);
  }

  /**
   * Calls the constructor directly with values the caller already holds, skipping the providers.
   */
  public static CurrentScreenPositionDetector newInstance(
      CurrentPositionModel currentPositionModel, MapRequestor mapRequestor,
      CameraManager cameraManager) {
    return new CurrentScreenPositionDetector(currentPositionModel, mapRequestor, cameraManager);
  }
}
