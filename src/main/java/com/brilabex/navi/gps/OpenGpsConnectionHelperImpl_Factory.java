/*
 * Supplies OpenGpsConnectionHelperImpl objects, which need no dependencies, through one shared
 * factory.
 */
package com.brilabex.navi.gps;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OpenGpsConnectionHelperImpl_Factory implements Factory<OpenGpsConnectionHelperImpl> {
  @Override
  public OpenGpsConnectionHelperImpl get() {
    // No caching: each get constructs a new helper.
    return newInstance();
  }

  public static OpenGpsConnectionHelperImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OpenGpsConnectionHelperImpl newInstance() {
    return new OpenGpsConnectionHelperImpl();
  }

  /**
   * The JVM creates INSTANCE on first access to this class, that is the first create call, and
   * class initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final OpenGpsConnectionHelperImpl_Factory INSTANCE = new OpenGpsConnectionHelperImpl_Factory();
  }
}
