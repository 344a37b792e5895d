/*
 * Builds a PermissionsCheckerImpl from a Context. create wraps the Context provider, and each
 * get() pulls a Context and passes it to newInstance, which calls the constructor directly. This
 * class keeps no reference to what it builds, so every get() yields a new PermissionsCheckerImpl.
 */
package com.brilabex.navi.managers.permissions;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.brilabex.navi.di.utils.ForApplication")
@DaggerGenerated
public final class PermissionsCheckerImpl_Factory implements Factory<PermissionsCheckerImpl> {
  private final Provider<Context> contextProvider;

  public PermissionsCheckerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PermissionsCheckerImpl get() {
    return newInstance(contextProvider.get());
  }

  public static PermissionsCheckerImpl_Factory create(Provider<Context> contextProvider) {
    return new PermissionsCheckerImpl_Factory(contextProvider);
  }

  /**
   * Callable on its own when a Context is already at hand, bypassing the provider.
   */
  public static PermissionsCheckerImpl newInstance(Context context) {
    return new PermissionsCheckerImpl(context);
  }
}
