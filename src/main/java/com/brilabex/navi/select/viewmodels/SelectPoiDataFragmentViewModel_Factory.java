/*
 * Assisted-injection delegate behind SelectPoiDataFragmentViewModel_Factory_Impl: it holds the providers of the graph's
 * dependencies and builds a SelectPoiDataFragmentViewModel from them together with the assisted values.
 */
package com.brilabex.navi.select.viewmodels;

import android.os.Bundle;
import com.brilabex.navi.gesture.MapGesture;
import com.brilabex.navi.managers.camera.CameraManager;
import com.brilabex.navi.managers.resources.ResourcesManager;
import com.brilabex.navi.maprequestor.MapRequestor;
import com.brilabex.navi.poidetail.PoiResultManager;
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel;
import com.brilabex.navi.position.CurrentPositionModel;
import com.brilabex.navi.select.SelectPoiDataRequest;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Holds providers for the six injected dependencies of SelectPoiDataFragmentViewModel. The three
 * assisted values (a Bundle, a BrilabexPoiDetailViewModel and a SelectPoiDataRequest) are supplied
 * by the caller on each get call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectPoiDataFragmentViewModel_Factory {
  // Providers are resolved only inside get, so constructing this factory does not build the result
  // manager, the map gesture, the requestor, the resources or the camera manager.
  private final Provider<PoiResultManager> poiResultManagerProvider;

  private final Provider<CurrentPositionModel> currentPositionModelProvider;

  private final Provider<MapGesture> mapGestureProvider;

  private final Provider<MapRequestor> mapRequestorProvider;

  private final Provider<ResourcesManager> resourcesManagerProvider;

  private final Provider<CameraManager> cameraManagerProvider;

  // The constructor only stores the providers; their order here is the order in which get and
  // newInstance use them.
  public SelectPoiDataFragmentViewModel_Factory(Provider<PoiResultManager> poiResultManagerProvider,
      Provider<CurrentPositionModel> currentPositionModelProvider,
      Provider<MapGesture> mapGestureProvider,
      Provider<MapRequestor> mapRequestorProvider,
      Provider<ResourcesManager> resourcesManagerProvider,
      Provider<CameraManager> cameraManagerProvider) {
    this.poiResultManagerProvider = poiResultManagerProvider;
    this.currentPositionModelProvider = currentPositionModelProvider;
    this.mapGestureProvider = mapGestureProvider;
    this.mapRequestorProvider = mapRequestorProvider;
    this.resourcesManagerProvider = resourcesManagerProvider;
    this.cameraManagerProvider = cameraManagerProvider;
  }

  // The order of the assisted values is not contiguous. The bundle and the detail view model go
  // first, then the six provided dependencies, and selectRequest goes last, which matches the
  // constructor of SelectPoiDataFragmentViewModel. Reordering either list would pass values to the
  // wrong parameters. Every call builds a new view model with freshly fetched dependencies.
  public SelectPoiDataFragmentViewModel get(Bundle bundle, BrilabexPoiDetailViewModel poiDetailViewModel, SelectPoiDataRequest selectRequest) {
    return newInstance(bundle, poiDetailViewModel, poiResultManagerProvider.get(), currentPositionModelProvider.get(), mapGestureProvider.get(), mapRequestorProvider.get(), resourcesManagerProvider.get(), cameraManagerProvider.get(), selectRequest);
  }

  // A static factory with the same effect as the public constructor. Its provider parameters are
  // in the same order, which get depends on when it unpacks them.
  public static SelectPoiDataFragmentViewModel_Factory create(Provider<PoiResultManager> poiResultManagerProvider,
      Provider<CurrentPositionModel> currentPositionModelProvider,
      Provider<MapGesture> mapGestureProvider,
      Provider<MapRequestor> mapRequestorProvider,
      Provider<ResourcesManager> resourcesManagerProvider,
      Provider<CameraManager> cameraManagerProvider) {
    return new SelectPoiDataFragmentViewModel_Factory(poiResultManagerProvider, currentPositionModelProvider, mapGestureProvider, mapRequestorProvider, resourcesManagerProvider, cameraManagerProvider);
  }

  // Builds the view model from plain values without providers. Its parameter order, with the
  // assisted values at both ends, mirrors the view model's constructor and the order get uses.
  public static SelectPoiDataFragmentViewModel newInstance(Bundle bundle,
      BrilabexPoiDetailViewModel poiDetailViewModel,
      PoiResultManager poiResultManager,
      CurrentPositionModel currentPositionModel,
      MapGesture mapGesture,
      MapRequestor mapRequestor,
      ResourcesManager resourcesManager,
      CameraManager cameraManager,
      SelectPoiDataRequest selectRequest) {
    return new SelectPoiDataFragmentViewModel(bundle, poiDetailViewModel, poiResultManager, currentPositionModel, mapGesture, mapRequestor, resourcesManager, cameraManager, selectRequest);
  }
}
