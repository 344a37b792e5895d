/*
 * Dagger MembersInjector that fills four fields of an existing MapFragment: the map data model,
 * camera model, map view holder and gesture handler. The constructor or create() only stores the
 * providers. injectMembers later resolves each provider with get() and hands the value to a static
 * setter that assigns the field directly, so those fields must remain visible within package
 * com.brilabex.navi.map.
 */
package com.brilabex.navi.map;

import com.brilabex.navi.gesture.MapGestureImpl;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
  private final Provider<MapDataModel> mapDataModelProvider;

  private final Provider<CameraDataModel> cameraModelProvider;

  private final Provider<MapViewHolderImpl> mapViewHolderImplProvider;

  private final Provider<MapGestureImpl> mapGestureImplProvider;

  public MapFragment_MembersInjector(Provider<MapDataModel> mapDataModelProvider,
      Provider<CameraDataModel> cameraModelProvider,
      Provider<MapViewHolderImpl> mapViewHolderImplProvider,
      Provider<MapGestureImpl> mapGestureImplProvider) {
    this.mapDataModelProvider = mapDataModelProvider;
    this.cameraModelProvider = cameraModelProvider;
    this.mapViewHolderImplProvider = mapViewHolderImplProvider;
    this.mapGestureImplProvider = mapGestureImplProvider;
  }

  public static MembersInjector<MapFragment> create(Provider<MapDataModel> mapDataModelProvider,
      Provider<CameraDataModel> cameraModelProvider,
      Provider<MapViewHolderImpl> mapViewHolderImplProvider,
      Provider<MapGestureImpl> mapGestureImplProvider) {
    return new MapFragment_MembersInjector(mapDataModelProvider, cameraModelProvider, mapViewHolderImplProvider, mapGestureImplProvider);
  }

  /**
   * Resolves and assigns in a fixed order, mapDataModel first and mapGestureImpl last. If a get()
   * throws, the fields before it are already set and the ones after it keep their previous values.
   * A second call replaces all four.
   */
  @Override
  public void injectMembers(MapFragment instance) {
    injectMapDataModel(instance, mapDataModelProvider.get());
    injectCameraModel(instance, cameraModelProvider.get());
    injectMapViewHolderImpl(instance, mapViewHolderImplProvider.get());
    injectMapGestureImpl(instance, mapGestureImplProvider.get());
  }

  @InjectedFieldSignature("com.brilabex.navi.map.MapFragment.mapDataModel")
  public static void injectMapDataModel(MapFragment instance, MapDataModel mapDataModel) {
    instance.mapDataModel = mapDataModel;
  }

  @InjectedFieldSignature("com.brilabex.navi.map.MapFragment.cameraModel")
  public static void injectCameraModel(MapFragment instance, CameraDataModel cameraModel) {
    instance.cameraModel = cameraModel;
  }

  @InjectedFieldSignature("com.brilabex.navi.map.MapFragment.mapViewHolderImpl")
  public static void injectMapViewHolderImpl(MapFragment instance,
      MapViewHolderImpl mapViewHolderImpl) {
    instance.mapViewHolderImpl = mapViewHolderImpl;
  }

  /**
   * The static setters assign without a null check and can be called directly by code that already
   * holds the value, bypassing the providers.
   */
  @InjectedFieldSignature("com.brilabex.navi.map.MapFragment.mapGestureImpl")
  public static void injectMapGestureImpl(MapFragment instance, MapGestureImpl mapGestureImpl) {
    instance.mapGestureImpl = mapGestureImpl;
  }
}
