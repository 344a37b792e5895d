/*
 * Supplies CurrentCountryIsoManagerImpl to Dagger, built from reactive position, navigation and
 * reverse-geocoding managers plus a persistence manager. get() resolves the four stored providers
 * and passes the results through newInstance to the implementation's constructor. The scope
 * metadata marks this binding as Singleton, yet the factory itself keeps no instance and builds a
 * new one on every get(); one shared instance per component depends on this factory being wrapped
 * by Dagger's scoping provider.
 */
package com.brilabex.navi.managers.iso;

import com.brilabex.navi.managers.persistence.PersistenceManager;
import com.brilabex.sdk.rx.navigation.RxNavigationManager;
import com.brilabex.sdk.rx.position.RxPositionManager;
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
public final class CurrentCountryIsoManagerImpl_Factory implements Factory<CurrentCountryIsoManagerImpl> {
  private final Provider<RxPositionManager> rxPositionManagerProvider;

  private final Provider<RxNavigationManager> rxNavigationManagerProvider;

  private final Provider<RxReverseGeocoder> rxReverseGeocoderProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  // Providers are stored unresolved, so none of the four managers is created until get() runs.
  public CurrentCountryIsoManagerImpl_Factory(Provider<RxPositionManager> rxPositionManagerProvider,
      Provider<RxNavigationManager> rxNavigationManagerProvider,
      Provider<RxReverseGeocoder> rxReverseGeocoderProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    this.rxPositionManagerProvider = rxPositionManagerProvider;
    this.rxNavigationManagerProvider = rxNavigationManagerProvider;
    this.rxReverseGeocoderProvider = rxReverseGeocoderProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  @Override
  public CurrentCountryIsoManagerImpl get() {
    // Calling this directly, bypassing the scoped wrapper, yields a separate manager that shares
    // no state with the singleton one.
    return newInstance(rxPositionManagerProvider.get(), rxNavigationManagerProvider.get(), rxReverseGeocoderProvider.get(), persistenceManagerProvider.get());
  }

  public static CurrentCountryIsoManagerImpl_Factory create(
      Provider<RxPositionManager> rxPositionManagerProvider,
      Provider<RxNavigationManager> rxNavigationManagerProvider,
      Provider<RxReverseGeocoder> rxReverseGeocoderProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new CurrentCountryIsoManagerImpl_Factory(rxPositionManagerProvider, rxNavigationManagerProvider, rxReverseGeocoderProvider, persistenceManagerProvider);
  }

  // Static entry point that skips both the providers and the singleton scope, constructing a new
  // manager from already-resolved dependencies.
  public static CurrentCountryIsoManagerImpl newInstance(RxPositionManager rxPositionManager,
      RxNavigationManager rxNavigationManager, RxReverseGeocoder rxReverseGeocoder,
      PersistenceManager persistenceManager) {
    return new CurrentCountryIsoManagerImpl(rxPositionManager, rxNavigationManager, rxReverseGeocoder, persistenceManager);
  }
}
