/*
 * Supplies NavigationDataModel, which takes no constructor arguments. The factory therefore holds
 * no state and is shared as one lazily created object.
 */
package com.brilabex.navi.models;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NavigationDataModel_Factory implements Factory<NavigationDataModel> {
  @Override
  public NavigationDataModel get() {
    return newInstance();
  }

  // InstanceHolder is loaded on first access, so INSTANCE is created once, with
  // class-initialization thread safety, when create is first called.
  public static NavigationDataModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NavigationDataModel newInstance() {
    return new NavigationDataModel();
  }

  private static final class InstanceHolder {
    private static final NavigationDataModel_Factory INSTANCE = new NavigationDataModel_Factory();
  }
}
