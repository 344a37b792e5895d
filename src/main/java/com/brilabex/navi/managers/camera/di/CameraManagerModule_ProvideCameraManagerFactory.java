/*
 * Produces the CameraManager by giving CameraManagerModule.provideCameraManager a CameraDataModel
 * and a LicenseManager, each pulled from its own provider when get runs. The ActivityScope in the
 * scope metadata is not enforced here, because the factory keeps no built CameraManager. Callers
 * that already hold both inputs can skip the providers by calling the static provideCameraManager.
 */
package com.brilabex.navi.managers.camera.di;

import com.brilabex.navi.licensing.LicenseManager;
import com.brilabex.navi.managers.camera.CameraManager;
import com.brilabex.navi.map.CameraDataModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.brilabex.navi.di.utils.ActivityScope")
public final class CameraManagerModule_ProvideCameraManagerFactory implements Factory<CameraManager> {
  private final CameraManagerModule module;

  private final Provider<CameraDataModel> cameraModelProvider;

  private final Provider<LicenseManager> licenseManagerProvider;

  public CameraManagerModule_ProvideCameraManagerFactory(CameraManagerModule module,
      Provider<CameraDataModel> cameraModelProvider,
      Provider<LicenseManager> licenseManagerProvider) {
    this.module = module;
    this.cameraModelProvider = cameraModelProvider;
    this.licenseManagerProvider = licenseManagerProvider;
  }

  @Override
  public CameraManager get() {
    // The camera model is resolved before the license manager, in parameter order, and both are
    // obtained again on every get.
    return provideCameraManager(module, cameraModelProvider.get(), licenseManagerProvider.get());
  }

  public static CameraManagerModule_ProvideCameraManagerFactory create(
      CameraManagerModule module, Provider<CameraDataModel> cameraModelProvider,
      Provider<LicenseManager> licenseManagerProvider) {
    return new CameraManagerModule_ProvideCameraManagerFactory(module, cameraModelProvider, licenseManagerProvider);
  }

  public static CameraManager provideCameraManager(CameraManagerModule instance,
      CameraDataModel cameraModel, LicenseManager licenseManager) {
    // A null CameraManager from the module fails here with an exception instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideCameraManager(cameraModel, licenseManager));
  }
}
