/*
 * Supplies PedestrianNaviLockActionViewModel instances for Dagger from camera, current-position,
 * resources and transport-mode dependencies. The providers are captured by the constructor or
 * create() and resolved only inside get(), which passes the four results to newInstance. No
 * instance is cached, so each get() call builds a new view model.
 */
package com.brilabex.navi.lockaction.viewmodel;

import com.brilabex.navi.managers.camera.CameraManager;
import com.brilabex.navi.managers.resources.ResourcesManager;
import com.brilabex.navi.managers.transport.TransportModeManager;
import com.brilabex.navi.position.CurrentPositionModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PedestrianNaviLockActionViewModel_Factory implements Factory<PedestrianNaviLockActionViewModel> {
  private final Provider<CameraManager> cameraManagerProvider;

  private final Provider<CurrentPositionModel> currentPositionModelProvider;

  private final Provider<ResourcesManager> resourcesManagerProvider;

  private final Provider<TransportModeManager> transportModeManagerProvider;

  // No null checks; a missing provider shows up as a NullPointerException the first time get()
  // runs.
  public PedestrianNaviLockActionViewModel_Factory(Provider<CameraManager> cameraManagerProvider,
      Provider<CurrentPositionModel> currentPositionModelProvider,
      Provider<ResourcesManager> resourcesManagerProvider,
      Provider<TransportModeManager> transportModeManagerProvider) {
    this.cameraManagerProvider = cameraManagerProvider;
    this.currentPositionModelProvider = currentPositionModelProvider;
    this.resourcesManagerProvider = resourcesManagerProvider;
    this.transportModeManagerProvider = transportModeManagerProvider;
  }

  @Override
  public PedestrianNaviLockActionViewModel get() {
    // Resolves camera, position, resources and transport mode in that order, with one provider
    // call each, on every invocation.
    return newInstance(cameraManagerProvider.get(), currentPositionModelProvider.get(), resourcesManagerProvider.get(), transportModeManagerProvider.get());
  }

  // Returns a new factory on every call; the factory holds only the four providers.
  public static PedestrianNaviLockActionViewModel_Factory create(
      Provider<CameraManager> cameraManagerProvider,
      Provider<CurrentPositionModel> currentPositionModelProvider,
      Provider<ResourcesManager> resourcesManagerProvider,
      Provider<TransportModeManager> transportModeManagerProvider) {
    return new PedestrianNaviLockActionViewModel_Factory(cameraManagerProvider, currentPositionModelProvider, resourcesManagerProvider, transportModeManagerProvider);
  }

  // Builds the view model from dependencies already in hand, in the same argument order that get()
  // uses.
  public static PedestrianNaviLockActionViewModel newInstance(CameraManager cameraManager,
      CurrentPositionModel currentPositionModel, ResourcesManager resourcesManager,
      TransportModeManager transportModeManager) {
    return new PedestrianNaviLockActionViewModel(cameraManager, currentPositionModel, resourcesManager, transportModeManager);
  }
}
