/*
 * Provides RoutePlannerModel objects to Dagger through one shared, stateless factory; get()
 * delegates to newInstance(), which calls the no-argument constructor.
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
public final class RoutePlannerModel_Factory implements Factory<RoutePlannerModel> {
  @Override
  public RoutePlannerModel get() {
    return newInstance();
  }

  public static RoutePlannerModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RoutePlannerModel newInstance() {
    return new RoutePlannerModel();
  }

  // The JVM initializes INSTANCE only on first access from create(), and class initialization
  // makes that lazy setup thread-safe without locking.
  private static final class InstanceHolder {
    static final RoutePlannerModel_Factory INSTANCE = new RoutePlannerModel_Factory();
  }
}
