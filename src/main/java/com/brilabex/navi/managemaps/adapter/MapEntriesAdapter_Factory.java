/*
 * Produces MapEntriesAdapter objects with no dependencies; create() shares one factory, while
 * get() and newInstance() each construct a fresh adapter.
 */
package com.brilabex.navi.managemaps.adapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MapEntriesAdapter_Factory implements Factory<MapEntriesAdapter> {
  @Override
  public MapEntriesAdapter get() {
    return newInstance();
  }

  public static MapEntriesAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MapEntriesAdapter newInstance() {
    return new MapEntriesAdapter();
  }

  /**
   * The JVM builds INSTANCE once, when this holder class is first touched.
   */
  private static final class InstanceHolder {
    private static final MapEntriesAdapter_Factory INSTANCE = new MapEntriesAdapter_Factory();
  }
}
