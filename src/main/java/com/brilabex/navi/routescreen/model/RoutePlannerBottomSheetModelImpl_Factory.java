/*
 * Hands Dagger one shared, stateless factory for RoutePlannerBottomSheetModelImpl, kept in a
 * holder class so it is built only when create() is first called; every get() runs the no-argument
 * constructor through newInstance().
 */
package com.brilabex.navi.routescreen.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RoutePlannerBottomSheetModelImpl_Factory implements Factory<RoutePlannerBottomSheetModelImpl> {
  @Override
  public RoutePlannerBottomSheetModelImpl get() {
    // No instance is cached here despite the singleton scope metadata, so each call returns a new
    // object.
    return newInstance();
  }

  public static RoutePlannerBottomSheetModelImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RoutePlannerBottomSheetModelImpl newInstance() {
    return new RoutePlannerBottomSheetModelImpl();
  }

  private static final class InstanceHolder {
    static final RoutePlannerBottomSheetModelImpl_Factory INSTANCE = new RoutePlannerBottomSheetModelImpl_Factory();
  }
}
