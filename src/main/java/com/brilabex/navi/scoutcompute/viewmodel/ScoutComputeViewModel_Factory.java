/*
 * Builds ScoutComputeViewModel objects from six collaborators: the scout compute model, navigation
 * and position managers, camera manager, map data model and resources manager. Each is held as a
 * provider and resolved only when get() runs, then handed positionally to the view-model
 * constructor through newInstance(). The factory has no scope and caches nothing, so every get()
 * yields a new view model, while whether the six dependencies are shared depends on their own
 * bindings.
 */
package com.brilabex.navi.scoutcompute.viewmodel;

import com.brilabex.navi.managers.camera.CameraManager;
import com.brilabex.navi.managers.resources.ResourcesManager;
import com.brilabex.navi.map.MapDataModel;
import com.brilabex.navi.scoutcompute.models.ScoutComputeModel;
import com.brilabex.sdk.rx.navigation.RxNavigationManager;
import com.brilabex.sdk.rx.position.RxPositionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScoutComputeViewModel_Factory implements Factory<ScoutComputeViewModel> {
  // The six provider fields are final and set once in the constructor; the factory holds no other
  // state.
  private final Provider<ScoutComputeModel> scoutComputeModelProvider;

  private final Provider<RxNavigationManager> rxNavigationManagerProvider;

  private final Provider<RxPositionManager> rxPositionManagerProvider;

  private final Provider<CameraManager> cameraManagerProvider;

  private final Provider<MapDataModel> mapDataModelProvider;

  private final Provider<ResourcesManager> resourcesManagerProvider;

  public ScoutComputeViewModel_Factory(Provider<ScoutComputeModel> scoutComputeModelProvider,
      Provider<RxNavigationManager> rxNavigationManagerProvider,
      Provider<RxPositionManager> rxPositionManagerProvider,
      Provider<CameraManager> cameraManagerProvider,
      Provider<MapDataModel> mapDataModelProvider,
      Provider<ResourcesManager> resourcesManagerProvider) {
    this.scoutComputeModelProvider = scoutComputeModelProvider;
    this.rxNavigationManagerProvider = rxNavigationManagerProvider;
    this.rxPositionManagerProvider = rxPositionManagerProvider;
    this.cameraManagerProvider = cameraManagerProvider;
    this.mapDataModelProvider = mapDataModelProvider;
    this.resourcesManagerProvider = resourcesManagerProvider;
  }

  @Override
  public ScoutComputeViewModel get() {
    // Providers are queried left to right in constructor order; if any provider throws, no view
    // model is created and the exception propagates to the caller.
    return newInstance(scoutComputeModelProvider.get(), rxNavigationManagerProvider.get(), rxPositionManagerProvider.get(), cameraManagerProvider.get(), mapDataModelProvider.get(), resourcesManagerProvider.get());
  }

  public static ScoutComputeViewModel_Factory create(
      Provider<ScoutComputeModel> scoutComputeModelProvider,
      Provider<RxNavigationManager> rxNavigationManagerProvider,
      Provider<RxPositionManager> rxPositionManagerProvider,
      Provider<CameraManager> cameraManagerProvider,
      Provider<MapDataModel> mapDataModelProvider,
      Provider<ResourcesManager> resourcesManagerProvider) {
    return new ScoutComputeViewModel_Factory(scoutComputeModelProvider, rxNavigationManagerProvider, rxPositionManagerProvider, cameraManagerProvider, mapDataModelProvider, resourcesManagerProvider);
  }

  // Parameter order mirrors the ScoutComputeViewModel constructor exactly, so a change to that
  // constructor must be reflected here and in get(); this method lets callers with ready objects
  // skip the providers.
  public static ScoutComputeViewModel newInstance(ScoutComputeModel scoutComputeModel,
      RxNavigationManager rxNavigationManager, RxPositionManager rxPositionManager,
      CameraManager cameraManager, MapDataModel mapDataModel, ResourcesManager resourcesManager) {
    return new ScoutComputeViewModel(scoutComputeModel, rxNavigationManager, rxPositionManager, cameraManager, mapDataModel, resourcesManager);
  }
}
