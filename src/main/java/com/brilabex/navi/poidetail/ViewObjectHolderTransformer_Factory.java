/*
 * Builds ViewObjectHolderTransformer from three providers: a PoiResultManager, a ViewObjectModel
 * and a CurrentScreenPositionDetector. get resolves each provider on every call and forwards the
 * values to newInstance, which passes them to the constructor in the same order. The empty scope
 * metadata marks the binding as unscoped, and the factory keeps no instance, so each request
 * yields a new transformer.
 */
package com.brilabex.navi.poidetail;

import com.brilabex.navi.poidetail.model.ViewObjectModel;
import com.brilabex.navi.utils.CurrentScreenPositionDetector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewObjectHolderTransformer_Factory implements Factory<ViewObjectHolderTransformer> {
  // This provider is typed to the PoiResultManager interface, so which implementation arrives
  // depends on the binding behind it.
  private final Provider<PoiResultManager> poiResultManagerProvider;

  // Each get call asks this provider again, so whether transformers share one model depends on how
  // the provider scopes it.
  private final Provider<ViewObjectModel> viewObjectModelProvider;

  private final Provider<CurrentScreenPositionDetector> currentScreenPositionDetectorProvider;

  public ViewObjectHolderTransformer_Factory(Provider<PoiResultManager> poiResultManagerProvider,
      Provider<ViewObjectModel> viewObjectModelProvider,
      Provider<CurrentScreenPositionDetector> currentScreenPositionDetectorProvider) {
    this.poiResultManagerProvider = poiResultManagerProvider;
    this.viewObjectModelProvider = viewObjectModelProvider;
    this.currentScreenPositionDetectorProvider = currentScreenPositionDetectorProvider;
  }

  @Override
  public ViewObjectHolderTransformer get() {
    return newInstance(poiResultManagerProvider.get(), viewObjectModelProvider.get(), currentScreenPositionDetectorProvider.get());
  }

  public static ViewObjectHolderTransformer_Factory create(
      Provider<PoiResultManager> poiResultManagerProvider,
      Provider<ViewObjectModel> viewObjectModelProvider,
      Provider<CurrentScreenPositionDetector> currentScreenPositionDetectorProvider) {
    return new ViewObjectHolderTransformer_Factory(poiResultManagerProvider, viewObjectModelProvider, currentScreenPositionDetectorProvider);
  }

  public static ViewObjectHolderTransformer newInstance(PoiResultManager poiResultManager,
      ViewObjectModel viewObjectModel,
      CurrentScreenPositionDetector currentScreenPositionDetector) {
    return new ViewObjectHolderTransformer(poiResultManager, viewObjectModel, currentScreenPositionDetector);
  }
}
