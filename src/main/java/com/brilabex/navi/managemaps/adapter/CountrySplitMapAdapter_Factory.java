/*
 * Supplies CountrySplitMapAdapter objects through a single shared factory; with no dependencies to
 * hold, the factory is stateless, and get() creates a new adapter on each call.
 */
package com.brilabex.navi.managemaps.adapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CountrySplitMapAdapter_Factory implements Factory<CountrySplitMapAdapter> {
  @Override
  public CountrySplitMapAdapter get() {
    return newInstance();
  }

  /**
   * Always returns the same factory, held by InstanceHolder.
   */
  public static CountrySplitMapAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CountrySplitMapAdapter newInstance() {
    return new CountrySplitMapAdapter();
  }

  private static final class InstanceHolder {
    private static final CountrySplitMapAdapter_Factory INSTANCE = new CountrySplitMapAdapter_Factory();
  }
}
