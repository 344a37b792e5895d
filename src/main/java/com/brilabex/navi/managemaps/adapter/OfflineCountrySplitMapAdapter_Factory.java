/*
 * Supplies OfflineCountrySplitMapAdapter objects for Dagger; since the adapter has no constructor
 * arguments, one stateless factory is shared, and every get() call still returns a new adapter.
 */
package com.brilabex.navi.managemaps.adapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OfflineCountrySplitMapAdapter_Factory implements Factory<OfflineCountrySplitMapAdapter> {
  @Override
  public OfflineCountrySplitMapAdapter get() {
    return newInstance();
  }

  public static OfflineCountrySplitMapAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OfflineCountrySplitMapAdapter newInstance() {
    return new OfflineCountrySplitMapAdapter();
  }

  /**
   * Class initialization runs once, so every create() caller gets this one factory.
   */
  private static final class InstanceHolder {
    private static final OfflineCountrySplitMapAdapter_Factory INSTANCE = new OfflineCountrySplitMapAdapter_Factory();
  }
}
