/*
 * Hands out DrawerModelImpl, which takes no dependencies, so one shared factory object serves all
 * callers and each get() constructs a new model.
 */
package com.brilabex.navi.managers.drawer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DrawerModelImpl_Factory implements Factory<DrawerModelImpl> {
  @Override
  public DrawerModelImpl get() {
    return newInstance();
  }

  public static DrawerModelImpl_Factory create() {
    // Never allocates. It returns the holder's single instance, so repeated create() calls yield
    // the identical factory.
    return InstanceHolder.INSTANCE;
  }

  public static DrawerModelImpl newInstance() {
    return new DrawerModelImpl();
  }

  /**
   * INSTANCE is initialized once, when InstanceHolder is first accessed on the first create()
   * call, under the JVM's class-initialization locking.
   */
  private static final class InstanceHolder {
    private static final DrawerModelImpl_Factory INSTANCE = new DrawerModelImpl_Factory();
  }
}
