/*
 * Supplies UserInteractionManager objects, which take no constructor arguments, via a single
 * shared factory obtained through create.
 */
package com.brilabex.navi.interaction;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UserInteractionManager_Factory implements Factory<UserInteractionManager> {
  @Override
  public UserInteractionManager get() {
    // Despite the Singleton scope metadata, a new manager is built on every call here.
    return newInstance();
  }

  public static UserInteractionManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserInteractionManager newInstance() {
    return new UserInteractionManager();
  }

  private static final class InstanceHolder {
    private static final UserInteractionManager_Factory INSTANCE = new UserInteractionManager_Factory();
  }
}
