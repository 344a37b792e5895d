/*
 * Supplies LockActionViewModel instances for Dagger from six dependencies: location, permissions,
 * the GPS-connection helper, camera, current position and transport mode. The providers are stored
 * at construction, and none is touched until get(), which resolves all six and hands them to
 * newInstance. The factory holds no other state and caches nothing, so each get() yields a fresh
 * view model. Whether the dependencies themselves are shared depends on what each Provider
 * returns.
 */
package com.brilabex.navi.lockaction.viewmodel;

import com.brilabex.navi.gps.OpenGpsConnectionHelper;
import com.brilabex.navi.managers.camera.CameraManager;
import com.brilabex.navi.managers.location.LocationManager;
import com.brilabex.navi.managers.permissions.PermissionsManager;
import com.brilabex.navi.managers.transport.TransportModeManager;
import com.brilabex.navi.position.CurrentPositionModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope metadata marks the view model as unscoped.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LockActionViewModel_Factory implements Factory<LockActionViewModel> {
  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<PermissionsManager> permissionsManagerProvider;

  private final Provider<OpenGpsConnectionHelper> openGpsConnectionHelperProvider;

  private final Provider<CameraManager> cameraManagerProvider;

  private final Provider<CurrentPositionModel> currentPositionModelProvider;

  private final Provider<TransportModeManager> transportModeManagerProvider;

  // Only stores the providers; null is not checked here and fails later, at get().
  public LockActionViewModel_Factory(Provider<LocationManager> locationManagerProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<OpenGpsConnectionHelper> openGpsConnectionHelperProvider,
      Provider<CameraManager> cameraManagerProvider,
      Provider<CurrentPositionModel> currentPositionModelProvider,
      Provider<TransportModeManager> transportModeManagerProvider) {
    this.locationManagerProvider = locationManagerProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.openGpsConnectionHelperProvider = openGpsConnectionHelperProvider;
    this.cameraManagerProvider = cameraManagerProvider;
    this.currentPositionModelProvider = currentPositionModelProvider;
    this.transportModeManagerProvider = transportModeManagerProvider;
  }

  @Override
  public LockActionViewModel get() {
    // Calls each provider once per get(), in constructor parameter order, so any side effects of
    // creating the dependencies happen in that order.
    return newInstance(locationManagerProvider.get(), permissionsManagerProvider.get(), openGpsConnectionHelperProvider.get(), cameraManagerProvider.get(), currentPositionModelProvider.get(), transportModeManagerProvider.get());
  }

  // Static entry point used in place of the constructor; it always returns a new factory, unlike
  // the parameterless adapter factories, which share one instance.
  public static LockActionViewModel_Factory create(
      Provider<LocationManager> locationManagerProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<OpenGpsConnectionHelper> openGpsConnectionHelperProvider,
      Provider<CameraManager> cameraManagerProvider,
      Provider<CurrentPositionModel> currentPositionModelProvider,
      Provider<TransportModeManager> transportModeManagerProvider) {
    return new LockActionViewModel_Factory(locationManagerProvider, permissionsManagerProvider, openGpsConnectionHelperProvider, cameraManagerProvider, currentPositionModelProvider, transportModeManagerProvider);
  }

  // Lets a caller that already holds resolved dependencies build the view model directly,
  // bypassing the providers.
  public static LockActionViewModel newInstance(LocationManager locationManager,
      PermissionsManager permissionsManager, OpenGpsConnectionHelper openGpsConnectionHelper,
      CameraManager cameraManager, CurrentPositionModel currentPositionModel,
      TransportModeManager transportModeManager) {
    return new LockActionViewModel(locationManager, permissionsManager, openGpsConnectionHelper, cameraManager, currentPositionModel, transportModeManager);
  }
}
