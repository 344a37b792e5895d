/*
 * Produces OfflineMapEntriesAdapter objects for Dagger with no dependencies; one factory instance
 * is shared, and each get() constructs a new adapter.
 */
package com.brilabex.navi.managemaps.adapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OfflineMapEntriesAdapter_Factory implements Factory<OfflineMapEntriesAdapter> {
  @Override
  public OfflineMapEntriesAdapter get() {
    return newInstance();
  }

  /**
   * Returns the holder's INSTANCE, which is created on the first call and reused by every later
   * call.
   */
  public static OfflineMapEntriesAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OfflineMapEntriesAdapter newInstance() {
    return new OfflineMapEntriesAdapter();
  }

  private static final class InstanceHolder {
    private static final OfflineMapEntriesAdapter_Factory INSTANCE = new OfflineMapEntriesAdapter_Factory();
  }
}
