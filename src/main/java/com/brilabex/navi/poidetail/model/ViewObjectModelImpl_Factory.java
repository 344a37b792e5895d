/*
 * Creates ViewObjectModelImpl, which takes no dependencies, through a single shared factory
 * returned by create. newInstance builds a new model on every call, and the singleton scope is
 * recorded only as metadata.
 */
package com.brilabex.navi.poidetail.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewObjectModelImpl_Factory implements Factory<ViewObjectModelImpl> {
  @Override
  public ViewObjectModelImpl get() {
    return newInstance();
  }

  public static ViewObjectModelImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ViewObjectModelImpl newInstance() {
    return new ViewObjectModelImpl();
  }

  // The shared factory is initialized lazily on the first create call, and class initialization
  // guarantees only one is built.
  private static final class InstanceHolder {
    private static final ViewObjectModelImpl_Factory INSTANCE = new ViewObjectModelImpl_Factory();
  }
}
