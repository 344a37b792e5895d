/*
 * Builds NaviPoiDetailButtonConfig objects for Dagger from a single CurrentRouteModel dependency.
 * The component wires the factory through create, and each get call resolves the route model and
 * hands it to newInstance.
 */
package com.brilabex.navi.map.poidetailbutton;

import com.brilabex.navi.position.CurrentRouteModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded as metadata. get keeps no cache and builds a new config on
 * every call, so sharing one instance depends on how the component holds this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NaviPoiDetailButtonConfig_Factory implements Factory<NaviPoiDetailButtonConfig> {
  private final Provider<CurrentRouteModel> currentRouteModelProvider;

  public NaviPoiDetailButtonConfig_Factory(Provider<CurrentRouteModel> currentRouteModelProvider) {
    this.currentRouteModelProvider = currentRouteModelProvider;
  }

  @Override
  public NaviPoiDetailButtonConfig get() {
    return newInstance(currentRouteModelProvider.get());
  }

  public static NaviPoiDetailButtonConfig_Factory create(
      Provider<CurrentRouteModel> currentRouteModelProvider) {
    return new NaviPoiDetailButtonConfig_Factory(currentRouteModelProvider);
  }

  public static NaviPoiDetailButtonConfig newInstance(CurrentRouteModel currentRouteModel) {
    return new NaviPoiDetailButtonConfig(currentRouteModel);
  }
}
