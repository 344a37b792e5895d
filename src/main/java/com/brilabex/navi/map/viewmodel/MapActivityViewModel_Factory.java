/*
 * Builds MapActivityViewModel from fifteen injected services covering features, map data,
 * persistence, settings, position, map view, view objects, skins, speed limits, resources, modals,
 * licensing, navigation, permissions and GPS connection help. The fifteen providers are stored by
 * the constructor or by create. get resolves every one of them and passes the results to
 * newInstance, which calls the view-model constructor with the same argument order. Because the
 * factory keeps no instance, each get yields a new view model.
 */
package com.brilabex.navi.map.viewmodel;

import com.brilabex.navi.feature.FeaturesManager;
import com.brilabex.navi.gps.OpenGpsConnectionHelper;
import com.brilabex.navi.licensing.LicenseManager;
import com.brilabex.navi.managers.modal.ModalManager;
import com.brilabex.navi.managers.permissions.PermissionsChecker;
import com.brilabex.navi.managers.persistence.PersistenceManager;
import com.brilabex.navi.managers.resources.ResourcesManager;
import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.navi.managers.theme.MapSkinManager;
import com.brilabex.navi.map.MapDataModel;
import com.brilabex.navi.map.MapViewHolder;
import com.brilabex.navi.poidetail.model.ViewObjectModel;
import com.brilabex.navi.position.CurrentPositionModel;
import com.brilabex.navi.speed.SpeedLimitSettingProvider;
import com.brilabex.sdk.rx.navigation.RxNavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Neither a scope nor a qualifier is recorded, so every dependency is matched by type alone.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MapActivityViewModel_Factory implements Factory<MapActivityViewModel> {
  /**
   * Each field holds a provider rather than a value. This defers resolving the dependency until
   * get and lets each call fetch whatever its binding returns at that time.
   */
  private final Provider<FeaturesManager> featuresManagerProvider;

  private final Provider<MapDataModel> mapDataModelProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<CurrentPositionModel> currentPositionModelProvider;

  private final Provider<MapViewHolder> mapViewHolderProvider;

  private final Provider<ViewObjectModel> viewObjectModelProvider;

  private final Provider<MapSkinManager> mapSkinManagerProvider;

  private final Provider<SpeedLimitSettingProvider> speedLimitSettingProvider;

  private final Provider<ResourcesManager> resourcesManagerProvider;

  private final Provider<ModalManager> modalManagerProvider;

  private final Provider<LicenseManager> licenseManagerProvider;

  private final Provider<RxNavigationManager> rxNavigationManagerProvider;

  private final Provider<PermissionsChecker> permissionsCheckerProvider;

  private final Provider<OpenGpsConnectionHelper> openGpsConnectionHelperProvider;

  /**
   * The parameters are assigned positionally to fields of the same names. Swapping two providers
   * of different types would not compile, but the order here must stay in step with create and
   * newInstance.
   */
  public MapActivityViewModel_Factory(Provider<FeaturesManager> featuresManagerProvider,
      Provider<MapDataModel> mapDataModelProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<CurrentPositionModel> currentPositionModelProvider,
      Provider<MapViewHolder> mapViewHolderProvider,
      Provider<ViewObjectModel> viewObjectModelProvider,
      Provider<MapSkinManager> mapSkinManagerProvider,
      Provider<SpeedLimitSettingProvider> speedLimitSettingProvider,
      Provider<ResourcesManager> resourcesManagerProvider,
      Provider<ModalManager> modalManagerProvider, Provider<LicenseManager> licenseManagerProvider,
      Provider<RxNavigationManager> rxNavigationManagerProvider,
      Provider<PermissionsChecker> permissionsCheckerProvider,
      Provider<OpenGpsConnectionHelper> openGpsConnectionHelperProvider) {
    this.featuresManagerProvider = featuresManagerProvider;
    this.mapDataModelProvider = mapDataModelProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.currentPositionModelProvider = currentPositionModelProvider;
    this.mapViewHolderProvider = mapViewHolderProvider;
    this.viewObjectModelProvider = viewObjectModelProvider;
    this.mapSkinManagerProvider = mapSkinManagerProvider;
    this.speedLimitSettingProvider = speedLimitSettingProvider;
    this.resourcesManagerProvider = resourcesManagerProvider;
    this.modalManagerProvider = modalManagerProvider;
    this.licenseManagerProvider = licenseManagerProvider;
    this.rxNavigationManagerProvider = rxNavigationManagerProvider;
    this.permissionsCheckerProvider = permissionsCheckerProvider;
    this.openGpsConnectionHelperProvider = openGpsConnectionHelperProvider;
  }

  @Override
  public MapActivityViewModel get() {
    // All fifteen dependencies are fetched from their providers in declaration order before the
    // constructor runs. If any provider throws, no view model is created and the later providers
    // are not asked. With no cache here, calling get twice fetches everything twice and returns
    // two distinct objects.
    return newInstance(featuresManagerProvider.get(), mapDataModelProvider.get(), persistenceManagerProvider.get(), settingsManagerProvider.get(), currentPositionModelProvider.get(), mapViewHolderProvider.get(), viewObjectModelProvider.get(), mapSkinManagerProvider.get(), speedLimitSettingProvider.get(), resourcesManagerProvider.get(), modalManagerProvider.get(), licenseManagerProvider.get(), rxNavigationManagerProvider.get(), permissionsCheckerProvider.get(), openGpsConnectionHelperProvider.get());
  }

  /**
   * Static entry point for wiring. It takes the same fifteen providers as the constructor, in the
   * same order, and only stores them, so no dependency is resolved until get.
   */
  public static MapActivityViewModel_Factory create(
      Provider<FeaturesManager> featuresManagerProvider,
      Provider<MapDataModel> mapDataModelProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<CurrentPositionModel> currentPositionModelProvider,
      Provider<MapViewHolder> mapViewHolderProvider,
      Provider<ViewObjectModel> viewObjectModelProvider,
      Provider<MapSkinManager> mapSkinManagerProvider,
      Provider<SpeedLimitSettingProvider> speedLimitSettingProvider,
      Provider<ResourcesManager> resourcesManagerProvider,
      Provider<ModalManager> modalManagerProvider,
      Provider<LicenseManager> licenseManagerProvider,
      Provider<RxNavigationManager> rxNavigationManagerProvider,
      Provider<PermissionsChecker> permissionsCheckerProvider,
      Provider<OpenGpsConnectionHelper> openGpsConnectionHelperProvider) {
    return new MapActivityViewModel_Factory(featuresManagerProvider, mapDataModelProvider, persistenceManagerProvider, settingsManagerProvider, currentPositionModelProvider, mapViewHolderProvider, viewObjectModelProvider, mapSkinManagerProvider, speedLimitSettingProvider, resourcesManagerProvider, modalManagerProvider, licenseManagerProvider, rxNavigationManagerProvider, permissionsCheckerProvider, openGpsConnectionHelperProvider);
  }

  /**
   * Builds the view model directly from already resolved objects, passing them unchanged to the
   * constructor. It bypasses the providers, so the caller is responsible for supplying matching
   * instances.
   */
  public static MapActivityViewModel newInstance(FeaturesManager featuresManager,
      MapDataModel mapDataModel, PersistenceManager persistenceManager,
      SettingsManager settingsManager, CurrentPositionModel currentPositionModel,
      MapViewHolder mapViewHolder, ViewObjectModel viewObjectModel, MapSkinManager mapSkinManager,
      SpeedLimitSettingProvider speedLimitSettingProvider, ResourcesManager resourcesManager,
      ModalManager modalManager, LicenseManager licenseManager,
      RxNavigationManager rxNavigationManager, PermissionsChecker permissionsChecker,
      OpenGpsConnectionHelper openGpsConnectionHelper) {
    // The argument order mirrors the constructor's parameter list. A change to that list must be
    // reflected here, in get, create and the factory constructor.
    return new MapActivityViewModel(featuresManager, mapDataModel, persistenceManager, settingsManager, currentPositionModel, mapViewHolder, viewObjectModel, mapSkinManager, speedLimitSettingProvider, resourcesManager, modalManager, licenseManager, rxNavigationManager, permissionsChecker, openGpsConnectionHelper);
  }
}
