/*
 * Supplies DashboardMenuGridAdapter instances for injection; the adapter needs no dependencies, so
 * a single stateless factory serves every request and each get() builds a new adapter through
 * newInstance().
 */
package com.brilabex.navi.map.dashboard;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DashboardMenuGridAdapter_Factory implements Factory<DashboardMenuGridAdapter> {
  @Override
  public DashboardMenuGridAdapter get() {
    return newInstance();
  }

  public static DashboardMenuGridAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DashboardMenuGridAdapter newInstance() {
    return new DashboardMenuGridAdapter();
  }

  // The holder class is initialised only when create() first reads INSTANCE, so the JVM's
  // class-initialisation rules give one shared factory without explicit locking.
  private static final class InstanceHolder {
    private static final DashboardMenuGridAdapter_Factory INSTANCE = new DashboardMenuGridAdapter_Factory();
  }
}
