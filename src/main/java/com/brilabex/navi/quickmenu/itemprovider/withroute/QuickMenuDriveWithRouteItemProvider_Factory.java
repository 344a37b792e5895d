/*
 * Builds QuickMenuDriveWithRouteItemProvider objects by taking a SoundsManager and a MapDataModel
 * from two providers and handing them to its constructor. With no scope recorded, every get call
 * makes a new item provider. create wires the factory once, and newInstance serves callers that
 * already hold both dependencies.
 */
package com.brilabex.navi.quickmenu.itemprovider.withroute;

import com.brilabex.navi.managers.sounds.SoundsManager;
import com.brilabex.navi.map.MapDataModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class QuickMenuDriveWithRouteItemProvider_Factory implements Factory<QuickMenuDriveWithRouteItemProvider> {
  private final Provider<SoundsManager> soundsManagerProvider;

  private final Provider<MapDataModel> mapDataModelProvider;

  public QuickMenuDriveWithRouteItemProvider_Factory(Provider<SoundsManager> soundsManagerProvider,
      Provider<MapDataModel> mapDataModelProvider) {
    this.soundsManagerProvider = soundsManagerProvider;
    this.mapDataModelProvider = mapDataModelProvider;
  }

  @Override
  public QuickMenuDriveWithRouteItemProvider get() {
    // The sounds provider is queried before the map data provider. This argument order must stay
    // aligned with the constructor that newInstance calls.
    return newInstance(soundsManagerProvider.get(), mapDataModelProvider.get());
  }

  public static QuickMenuDriveWithRouteItemProvider_Factory create(
      Provider<SoundsManager> soundsManagerProvider, Provider<MapDataModel> mapDataModelProvider) {
    return new QuickMenuDriveWithRouteItemProvider_Factory(soundsManagerProvider, mapDataModelProvider);
  }

  public static QuickMenuDriveWithRouteItemProvider newInstance(SoundsManager soundsManager,
      MapDataModel mapDataModel) {
    return new QuickMenuDriveWithRouteItemProvider(soundsManager, mapDataModel);
  }
}
