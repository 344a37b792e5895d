/*
 * Builds PoiResultManagerImpl from a places manager provider and a reverse geocoder provider. get
 * resolves both providers on each call and passes them to newInstance, which calls the constructor
 * with places first and the geocoder second. Nothing is cached here, so repeated get calls build
 * separate managers; the singleton scope appears only as annotation metadata.
 */
package com.brilabex.navi.poidetail;

import com.brilabex.sdk.rx.places.RxPlacesManager;
import com.brilabex.sdk.rx.search.RxReverseGeocoder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PoiResultManagerImpl_Factory implements Factory<PoiResultManagerImpl> {
  private final Provider<RxPlacesManager> rxPlacesManagerProvider;

  private final Provider<RxReverseGeocoder> rxReverseGeocoderProvider;

  public PoiResultManagerImpl_Factory(Provider<RxPlacesManager> rxPlacesManagerProvider,
      Provider<RxReverseGeocoder> rxReverseGeocoderProvider) {
    this.rxPlacesManagerProvider = rxPlacesManagerProvider;
    this.rxReverseGeocoderProvider = rxReverseGeocoderProvider;
  }

  @Override
  public PoiResultManagerImpl get() {
    // Both providers are resolved here rather than in the constructor, so dependencies are
    // obtained only when a manager is actually requested.
    return newInstance(rxPlacesManagerProvider.get(), rxReverseGeocoderProvider.get());
  }

  public static PoiResultManagerImpl_Factory create(
      Provider<RxPlacesManager> rxPlacesManagerProvider,
      Provider<RxReverseGeocoder> rxReverseGeocoderProvider) {
    return new PoiResultManagerImpl_Factory(rxPlacesManagerProvider, rxReverseGeocoderProvider);
  }

  public static PoiResultManagerImpl newInstance(RxPlacesManager rxPlacesManager,
      RxReverseGeocoder rxReverseGeocoder) {
    return new PoiResultManagerImpl(rxPlacesManager, rxReverseGeocoder);
  }
}
