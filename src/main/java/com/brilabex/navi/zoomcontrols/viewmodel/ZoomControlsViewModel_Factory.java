/*
 * Dagger factory that builds a ZoomControlsViewModel from a CameraManager and a LicenseManager.
 * get pulls one instance from each provider and hands them to newInstance, which only calls the
 * constructor, while create simply wraps two providers in a new factory.
 */
package com.brilabex.navi.zoomcontrols.viewmodel;

import com.brilabex.navi.licensing.LicenseManager;
import com.brilabex.navi.managers.camera.CameraManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ZoomControlsViewModel_Factory implements Factory<ZoomControlsViewModel> {
  private final Provider<CameraManager> cameraManagerProvider;

  private final Provider<LicenseManager> licenseManagerProvider;

  public ZoomControlsViewModel_Factory(Provider<CameraManager> cameraManagerProvider,
      Provider<LicenseManager> licenseManagerProvider) {
    this.cameraManagerProvider = cameraManagerProvider;
    this.licenseManagerProvider = licenseManagerProvider;
  }

  @Override
  public ZoomControlsViewModel get() {
    // No instance is cached here: each get asks both providers again, so every call yields a new
    // view model, and whether the managers are shared depends only on what the providers return.
    return newInstance(cameraManagerProvider.get(), licenseManagerProvider.get());
  }

  public static ZoomControlsViewModel_Factory create(
      Provider<CameraManager> cameraManagerProvider,
      Provider<LicenseManager> licenseManagerProvider) {
    return new ZoomControlsViewModel_Factory(cameraManagerProvider, licenseManagerProvider);
  }

  public static ZoomControlsViewModel newInstance(CameraManager cameraManager,
      LicenseManager licenseManager) {
    return new ZoomControlsViewModel(cameraManager, licenseManager);
  }
}
