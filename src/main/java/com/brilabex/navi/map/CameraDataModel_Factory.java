/*
 * Dagger Factory that builds CameraDataModel with its no-argument constructor; it needs no
 * dependencies, so one shared factory object serves every caller.
 */
package com.brilabex.navi.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CameraDataModel_Factory implements Factory<CameraDataModel> {
  /**
   * get() itself never caches; each call returns a new CameraDataModel, so the Singleton scope
   * noted above must be kept by whoever holds this factory.
   */
  @Override
  public CameraDataModel get() {
    return newInstance();
  }

  public static CameraDataModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CameraDataModel newInstance() {
    return new CameraDataModel();
  }

  private static final class InstanceHolder {
    private static final CameraDataModel_Factory INSTANCE = new CameraDataModel_Factory();
  }
}
