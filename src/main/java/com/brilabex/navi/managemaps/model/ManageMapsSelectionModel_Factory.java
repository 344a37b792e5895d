/*
 * Supplies ManageMapsSelectionModel instances to Dagger. The model takes no dependencies, so every
 * get call builds a fresh one through newInstance.
 */
package com.brilabex.navi.managemaps.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ManageMapsSelectionModel_Factory implements Factory<ManageMapsSelectionModel> {
  @Override
  public ManageMapsSelectionModel get() {
    return newInstance();
  }

  public static ManageMapsSelectionModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ManageMapsSelectionModel newInstance() {
    return new ManageMapsSelectionModel();
  }

  // This holder creates the one shared factory only when create first touches it, and it relies on
  // class initialization to run that creation once.
  private static final class InstanceHolder {
    private static final ManageMapsSelectionModel_Factory INSTANCE = new ManageMapsSelectionModel_Factory();
  }
}
