/*
 * Dagger Factory that creates MapViewHolderImpl through its no-argument constructor, handing out
 * one shared factory object and a fresh MapViewHolderImpl on each get() call.
 */
package com.brilabex.navi.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MapViewHolderImpl_Factory implements Factory<MapViewHolderImpl> {
  @Override
  public MapViewHolderImpl get() {
    return newInstance();
  }

  public static MapViewHolderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MapViewHolderImpl newInstance() {
    return new MapViewHolderImpl();
  }

  /**
   * The JVM initializes this holder class once, on first use in create(), so INSTANCE is built
   * lazily and the same object is always returned without explicit locking.
   */
  private static final class InstanceHolder {
    private static final MapViewHolderImpl_Factory INSTANCE = new MapViewHolderImpl_Factory();
  }
}
