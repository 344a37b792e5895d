/*
 * Makes BrilabexLoggerImpl objects with its no-argument constructor. With no dependencies there is no
 * state, so one shared factory object serves every caller.
 */
package com.brilabex.navi.managers.sygiclogger;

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
public final class BrilabexLoggerImpl_Factory implements Factory<BrilabexLoggerImpl> {
  @Override
  public BrilabexLoggerImpl get() {
    return newInstance();
  }

  public static BrilabexLoggerImpl_Factory create() {
    // Returns the single holder instance, created lazily, rather than allocating a new factory.
    return InstanceHolder.INSTANCE;
  }

  public static BrilabexLoggerImpl newInstance() {
    return new BrilabexLoggerImpl();
  }

  private static final class InstanceHolder {
    private static final BrilabexLoggerImpl_Factory INSTANCE = new BrilabexLoggerImpl_Factory();
  }
}
