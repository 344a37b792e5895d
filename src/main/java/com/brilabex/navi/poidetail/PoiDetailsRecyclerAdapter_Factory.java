/*
 * Creates PoiDetailsRecyclerAdapter instances, which need no dependencies, through one shared
 * stateless factory; each get or newInstance call returns a fresh adapter.
 */
package com.brilabex.navi.poidetail;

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
public final class PoiDetailsRecyclerAdapter_Factory implements Factory<PoiDetailsRecyclerAdapter> {
  @Override
  public PoiDetailsRecyclerAdapter get() {
    return newInstance();
  }

  public static PoiDetailsRecyclerAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PoiDetailsRecyclerAdapter newInstance() {
    return new PoiDetailsRecyclerAdapter();
  }

  // This holder class defers building the shared factory until create first runs, and the JVM's
  // class initialization makes that single construction thread-safe.
  private static final class InstanceHolder {
    private static final PoiDetailsRecyclerAdapter_Factory INSTANCE = new PoiDetailsRecyclerAdapter_Factory();
  }
}
