/*
 * Creates ViewObjectHolderTrackTransformer objects from a PoiResultManager and a ViewObjectModel.
 * The instance path goes through get, which resolves both providers and calls newInstance; create
 * and the constructor only store the providers, and newInstance is the single place that calls the
 * transformer constructor.
 */
package com.brilabex.navi.trackplanner;

import com.brilabex.navi.poidetail.PoiResultManager;
import com.brilabex.navi.poidetail.model.ViewObjectModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewObjectHolderTrackTransformer_Factory implements Factory<ViewObjectHolderTrackTransformer> {
  private final Provider<PoiResultManager> poiResultManagerProvider;

  private final Provider<ViewObjectModel> viewObjectModelProvider;

  public ViewObjectHolderTrackTransformer_Factory(
      Provider<PoiResultManager> poiResultManagerProvider,
      Provider<ViewObjectModel> viewObjectModelProvider) {
    this.poiResultManagerProvider = poiResultManagerProvider;
    this.viewObjectModelProvider = viewObjectModelProvider;
  }

  @Override
  public ViewObjectHolderTrackTransformer get() {
    // Providers are asked in parameter order, poiResultManager first; every get builds a new
    // transformer, as nothing is cached here.
    return newInstance(poiResultManagerProvider.get(), viewObjectModelProvider.get());
  }

  public static ViewObjectHolderTrackTransformer_Factory create(
      Provider<PoiResultManager> poiResultManagerProvider,
      Provider<ViewObjectModel> viewObjectModelProvider) {
    return new ViewObjectHolderTrackTransformer_Factory(poiResultManagerProvider, viewObjectModelProvider);
  }

  /**
   * Parameter order must follow the transformer's constructor.
   */
  public static ViewObjectHolderTrackTransformer newInstance(PoiResultManager poiResultManager,
      ViewObjectModel viewObjectModel) {
    return new ViewObjectHolderTrackTransformer(poiResultManager, viewObjectModel);
  }
}
