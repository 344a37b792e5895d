/*
 * Supplies GpxImporter objects. The constructor or the static create stores nine providers. Each
 * get call resolves all nine and passes the values positionally to newInstance, which calls the
 * GpxImporter constructor. No scope is declared, so this factory keeps no instance: every get
 * builds a fresh importer and asks each provider again.
 */
package com.brilabex.navi.utils.gpx;

import com.brilabex.navi.feature.FeaturesManager;
import com.brilabex.navi.licensing.LicenseManager;
import com.brilabex.navi.managers.camera.CameraManager;
import com.brilabex.navi.managers.resources.ResourcesManager;
import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.navi.map.MapDataModel;
import com.brilabex.navi.poidetail.model.ViewObjectModel;
import com.brilabex.navi.routetrack.RouteTrackRepository;
import com.brilabex.sdk.rx.search.RxReverseGeocoder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty ScopeMetadata marks the binding as unscoped. The empty QualifierMetadata means none of
 * the dependencies carry a qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GpxImporter_Factory implements Factory<GpxImporter> {
  // Providers are held rather than the dependencies themselves, so each dependency is resolved
  // only when get runs, not when the factory is built.
  private final Provider<FeaturesManager> featuresManagerProvider;

  private final Provider<MapDataModel> mapDataModelProvider;

  private final Provider<RxReverseGeocoder> rxReverseGeocoderProvider;

  private final Provider<ResourcesManager> resourcesManagerProvider;

  private final Provider<CameraManager> cameraManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<ViewObjectModel> viewObjectModelProvider;

  private final Provider<RouteTrackRepository> routeTrackRepositoryProvider;

  private final Provider<LicenseManager> licenseManagerProvider;

  // Only stores references and resolves nothing. The parameter order here, in create and in
  // newInstance must stay the same, because the values are passed by position.
  public GpxImporter_Factory(Provider<FeaturesManager> featuresManagerProvider,
      Provider<MapDataModel> mapDataModelProvider,
      Provider<RxReverseGeocoder> rxReverseGeocoderProvider,
      Provider<ResourcesManager> resourcesManagerProvider,
      Provider<CameraManager> cameraManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<ViewObjectModel> viewObjectModelProvider,
      Provider<RouteTrackRepository> routeTrackRepositoryProvider,
      Provider<LicenseManager> licenseManagerProvider) {
    this.featuresManagerProvider = featuresManagerProvider;
    this.mapDataModelProvider = mapDataModelProvider;
    this.rxReverseGeocoderProvider = rxReverseGeocoderProvider;
    this.resourcesManagerProvider = resourcesManagerProvider;
    this.cameraManagerProvider = cameraManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.viewObjectModelProvider = viewObjectModelProvider;
    this.routeTrackRepositoryProvider = routeTrackRepositoryProvider;
    this.licenseManagerProvider = licenseManagerProvider;
  }

  @Override
  public GpxImporter get() {
    // Every provider is called once per get, in parameter order. A provider that hands out new
    // objects therefore gives each importer its own copy, while a scoped provider makes importers
    // share one.
    return newInstance(featuresManagerProvider.get(), mapDataModelProvider.get(), rxReverseGeocoderProvider.get(), resourcesManagerProvider.get(), cameraManagerProvider.get(), settingsManagerProvider.get(), viewObjectModelProvider.get(), routeTrackRepositoryProvider.get(), licenseManagerProvider.get());
  }

  // Static entry point equivalent to the constructor; it keeps the nine providers in the same
  // order.
  public static GpxImporter_Factory create(Provider<FeaturesManager> featuresManagerProvider,
      Provider<MapDataModel> mapDataModelProvider,
      Provider<RxReverseGeocoder> rxReverseGeocoderProvider,
      Provider<ResourcesManager> resourcesManagerProvider,
      Provider<CameraManager> cameraManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<ViewObjectModel> viewObjectModelProvider,
      Provider<RouteTrackRepository> routeTrackRepositoryProvider,
      Provider<LicenseManager> licenseManagerProvider) {
    return new GpxImporter_Factory(featuresManagerProvider, mapDataModelProvider, rxReverseGeocoderProvider, resourcesManagerProvider, cameraManagerProvider, settingsManagerProvider, viewObjectModelProvider, routeTrackRepositoryProvider, licenseManagerProvider);
  }

  // Lets code that already holds resolved dependencies construct the importer directly, bypassing
  // the providers.
  public static GpxImporter newInstance(FeaturesManager featuresManager,
      MapDataModel mapDataModel, RxReverseGeocoder rxReverseGeocoder,
      ResourcesManager resourcesManager, CameraManager cameraManager,
      SettingsManager settingsManager, ViewObjectModel viewObjectModel,
      RouteTrackRepository routeTrackRepository, LicenseManager licenseManager) {
    return new GpxImporter(featuresManager, mapDataModel, rxReverseGeocoder, resourcesManager, cameraManager, settingsManager, viewObjectModel, routeTrackRepository, licenseManager);
  }
}
