/*
 * Builds QuickMenuMapItemProvider objects for Dagger by pulling a sounds, transport-mode, tracking
 * and license manager from four providers and passing them to its constructor. A component obtains
 * the factory once through create. Each get call then resolves all four dependencies again and
 * makes a new item provider, since the class records no scope. newInstance holds the construction
 * step alone, so code that already has the managers can skip the providers.
 */
package com.brilabex.navi.quickmenu.itemprovider.noroute;

import com.brilabex.navi.licensing.LicenseManager;
import com.brilabex.navi.managers.sounds.SoundsManager;
import com.brilabex.navi.managers.tracking.TrackingManager;
import com.brilabex.navi.managers.transport.TransportModeManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class QuickMenuMapItemProvider_Factory implements Factory<QuickMenuMapItemProvider> {
  /**
   * The four provider fields are fixed at construction and read on every get. Whether they hand
   * back shared or fresh managers depends on their own bindings, not on this class.
   */
  private final Provider<SoundsManager> soundsManagerProvider;

  private final Provider<TransportModeManager> transportModeManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<LicenseManager> licenseManagerProvider;

  public QuickMenuMapItemProvider_Factory(Provider<SoundsManager> soundsManagerProvider,
      Provider<TransportModeManager> transportModeManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<LicenseManager> licenseManagerProvider) {
    this.soundsManagerProvider = soundsManagerProvider;
    this.transportModeManagerProvider = transportModeManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.licenseManagerProvider = licenseManagerProvider;
  }

  @Override
  public QuickMenuMapItemProvider get() {
    // Java evaluates arguments left to right, so the providers are asked in the order sounds,
    // transport mode, tracking, license.
    return newInstance(soundsManagerProvider.get(), transportModeManagerProvider.get(), trackingManagerProvider.get(), licenseManagerProvider.get());
  }

  public static QuickMenuMapItemProvider_Factory create(
      Provider<SoundsManager> soundsManagerProvider,
      Provider<TransportModeManager> transportModeManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<LicenseManager> licenseManagerProvider) {
    return new QuickMenuMapItemProvider_Factory(soundsManagerProvider, transportModeManagerProvider, trackingManagerProvider, licenseManagerProvider);
  }

  public static QuickMenuMapItemProvider newInstance(SoundsManager soundsManager,
      TransportModeManager transportModeManager, TrackingManager trackingManager,
      LicenseManager licenseManager) {
    return new QuickMenuMapItemProvider(soundsManager, transportModeManager, trackingManager, licenseManager);
  }
}
