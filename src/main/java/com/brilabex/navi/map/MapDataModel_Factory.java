/*
 * Dagger Factory that builds MapDataModel from two PolylineModel dependencies, one for
 * non-navigable lines and one for off-road lines, taking both from their providers each time get()
 * runs.
 */
package com.brilabex.navi.map;

import com.brilabex.navi.utils.PolylineModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.brilabex.navi.di.utils.OffroadRoute")
@DaggerGenerated
public final class MapDataModel_Factory implements Factory<MapDataModel> {
  /**
   * Both providers have the same type, so only the OffroadRoute qualifier recorded above and the
   * parameter position tell them apart. Swapping the two arguments in the constructor, create() or
   * newInstance() still compiles but hands each line model to the wrong slot.
   */
  private final Provider<PolylineModel> nonNavigableLineModelProvider;

  private final Provider<PolylineModel> offroadLineModelProvider;

  public MapDataModel_Factory(Provider<PolylineModel> nonNavigableLineModelProvider,
      Provider<PolylineModel> offroadLineModelProvider) {
    this.nonNavigableLineModelProvider = nonNavigableLineModelProvider;
    this.offroadLineModelProvider = offroadLineModelProvider;
  }

  /**
   * Each call asks both providers again and builds a new MapDataModel; it does not reuse an
   * earlier result.
   */
  @Override
  public MapDataModel get() {
    return newInstance(nonNavigableLineModelProvider.get(), offroadLineModelProvider.get());
  }

  public static MapDataModel_Factory create(
      Provider<PolylineModel> nonNavigableLineModelProvider,
      Provider<PolylineModel> offroadLineModelProvider) {
    return new MapDataModel_Factory(nonNavigableLineModelProvider, offroadLineModelProvider);
  }

  public static MapDataModel newInstance(PolylineModel nonNavigableLineModel,
      PolylineModel offroadLineModel) {
    return new MapDataModel(nonNavigableLineModel, offroadLineModel);
  }
}
