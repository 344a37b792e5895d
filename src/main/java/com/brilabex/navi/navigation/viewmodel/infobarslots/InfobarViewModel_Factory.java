/*
 * Supplies InfobarViewModel instances backed by a single MapDataModel provider. get() fetches the
 * map data model on each call and passes it through newInstance to the constructor, so every call
 * returns a new view model.
 */
package com.brilabex.navi.navigation.viewmodel.infobarslots;

import com.brilabex.navi.map.MapDataModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InfobarViewModel_Factory implements Factory<InfobarViewModel> {
  private final Provider<MapDataModel> mapDataModelProvider;

  public InfobarViewModel_Factory(Provider<MapDataModel> mapDataModelProvider) {
    this.mapDataModelProvider = mapDataModelProvider;
  }

  @Override
  public InfobarViewModel get() {
    // The provider is consulted on every call and never cached by this factory.
    return newInstance(mapDataModelProvider.get());
  }

  public static InfobarViewModel_Factory create(Provider<MapDataModel> mapDataModelProvider) {
    return new InfobarViewModel_Factory(mapDataModelProvider);
  }

  public static InfobarViewModel newInstance(MapDataModel mapDataModel) {
    return new InfobarViewModel(mapDataModel);
  }
}
