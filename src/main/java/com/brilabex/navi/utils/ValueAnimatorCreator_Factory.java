/*
 * Creates ValueAnimatorCreator objects, which need no dependencies.
 */
package com.brilabex.navi.utils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ValueAnimatorCreator_Factory implements Factory<ValueAnimatorCreator> {
  @Override
  public ValueAnimatorCreator get() {
    return newInstance();
  }

  /**
   * Every caller shares one factory. The holder class creates it the first time it is used, and
   * since the factory has no fields, one instance serves everyone.
   */
  public static ValueAnimatorCreator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ValueAnimatorCreator newInstance() {
    return new ValueAnimatorCreator();
  }

  private static final class InstanceHolder {
    static final ValueAnimatorCreator_Factory INSTANCE = new ValueAnimatorCreator_Factory();
  }
}
