/*
 * Hands out new RoutesAdapter objects, which need no dependencies, through one shared factory
 * object.
 */
package com.brilabex.navi.favorites.adapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RoutesAdapter_Factory implements Factory<RoutesAdapter> {
  @Override
  public RoutesAdapter get() {
    return newInstance();
  }

  /**
   * Always returns the same factory since it holds no state; the adapters from get() are still new
   * each time.
   */
  public static RoutesAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RoutesAdapter newInstance() {
    return new RoutesAdapter();
  }

  /**
   * The holder class delays creating INSTANCE until create() first touches it, and class
   * initialization makes that happen once even across threads.
   */
  private static final class InstanceHolder {
    private static final RoutesAdapter_Factory INSTANCE = new RoutesAdapter_Factory();
  }
}
