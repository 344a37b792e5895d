/*
 * Creates CountryNameFormatter objects from a Context that the provider resolves each time get()
 * is called.
 */
package com.brilabex.navi.utils;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Context is the only dependency, so the ForApplication qualifier applies to it. The formatter
 * receives the Context bound under that qualifier, and the Singleton scope sharing comes from
 * outside this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.brilabex.navi.di.utils.ForApplication")
@DaggerGenerated
public final class CountryNameFormatter_Factory implements Factory<CountryNameFormatter> {
  private final Provider<Context> contextProvider;

  public CountryNameFormatter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CountryNameFormatter get() {
    return newInstance(contextProvider.get());
  }

  public static CountryNameFormatter_Factory create(Provider<Context> contextProvider) {
    return new CountryNameFormatter_Factory(contextProvider);
  }

  public static CountryNameFormatter newInstance(Context context) {
    return new CountryNameFormatter(context);
  }
}
