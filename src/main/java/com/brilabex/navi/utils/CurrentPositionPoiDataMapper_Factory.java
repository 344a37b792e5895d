/*
 * Creates CurrentPositionPoiDataMapper objects that are given the CurrentPositionModel.
 */
package com.brilabex.navi.utils;

import com.brilabex.navi.position.CurrentPositionModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded here. get() still calls newInstance each time, so sharing
 * one mapper relies on the graph wrapping this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CurrentPositionPoiDataMapper_Factory implements Factory<CurrentPositionPoiDataMapper> {
  private final Provider<CurrentPositionModel> currentPositionModelProvider;

  public CurrentPositionPoiDataMapper_Factory(
      Provider<CurrentPositionModel> currentPositionModelProvider) {
    this.currentPositionModelProvider = currentPositionModelProvider;
  }

  @Override
  public CurrentPositionPoiDataMapper get() {
    // The position model is resolved at call time, not when the factory is created.
    return newInstance(currentPositionModelProvider.get());
  }

  public static CurrentPositionPoiDataMapper_Factory create(
      Provider<CurrentPositionModel> currentPositionModelProvider) {
    return new CurrentPositionPoiDataMapper_Factory(currentPositionModelProvider);
  }

  public static CurrentPositionPoiDataMapper newInstance(
      CurrentPositionModel currentPositionModel) {
    return new CurrentPositionPoiDataMapper(currentPositionModel);
  }
}
