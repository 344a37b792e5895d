/*
 * Creates ToastPublisher objects from a Context resolved when get() is called.
 */
package com.brilabex.navi.utils;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The single dependency is the ForApplication-qualified Context. The Singleton scope is recorded,
 * but get() builds a new publisher each time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.brilabex.navi.di.utils.ForApplication")
@DaggerGenerated
public final class ToastPublisher_Factory implements Factory<ToastPublisher> {
  private final Provider<Context> contextProvider;

  public ToastPublisher_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ToastPublisher get() {
    return newInstance(contextProvider.get());
  }

  public static ToastPublisher_Factory create(Provider<Context> contextProvider) {
    return new ToastPublisher_Factory(contextProvider);
  }

  public static ToastPublisher newInstance(Context context) {
    return new ToastPublisher(context);
  }
}
