/*
 * Hands out ContinentsAdapter objects; the adapter needs no dependencies, so one shared factory
 * suffices and each get() builds a new adapter.
 */
package com.brilabex.navi.managemaps.adapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContinentsAdapter_Factory implements Factory<ContinentsAdapter> {
  @Override
  public ContinentsAdapter get() {
    return newInstance();
  }

  public static ContinentsAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ContinentsAdapter newInstance() {
    return new ContinentsAdapter();
  }

  /**
   * The holder is initialized on first access, so INSTANCE is built once, at the first create().
   */
  private static final class InstanceHolder {
    private static final ContinentsAdapter_Factory INSTANCE = new ContinentsAdapter_Factory();
  }
}
