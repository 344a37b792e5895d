/*
 * Provides GpsCheckerImpl from a single ForApplication-qualified Context: get() resolves the
 * context and passes it to the GpsCheckerImpl constructor via newInstance. Although the binding is
 * recorded as Singleton, this factory creates a new checker on each get(); sharing relies on the
 * scoped wrapper around it.
 */
package com.brilabex.navi.managers.location;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.brilabex.navi.di.utils.ForApplication")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GpsCheckerImpl_Factory implements Factory<GpsCheckerImpl> {
  private final Provider<Context> contextProvider;

  public GpsCheckerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GpsCheckerImpl get() {
    return newInstance(contextProvider.get());
  }

  public static GpsCheckerImpl_Factory create(Provider<Context> contextProvider) {
    return new GpsCheckerImpl_Factory(contextProvider);
  }

  public static GpsCheckerImpl newInstance(Context context) {
    return new GpsCheckerImpl(context);
  }
}
