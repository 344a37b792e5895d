/*
 * Supplies the application's ContentResolver to dependency injection. On every call, get() asks
 * the Context provider for the application context and passes it to
 * AppDistroComponent.MainModule.bindContentResolver, then returns that result. The static
 * bindContentResolver here can also be called directly when a Context is already at hand.
 */
package com.google.firebase.appdistribution.impl;

import android.content.ContentResolver;
import android.content.Context;

import com.google.firebase.appdistribution.impl.dagger.internal.DaggerGenerated;
import com.google.firebase.appdistribution.impl.dagger.internal.Factory;
import com.google.firebase.appdistribution.impl.dagger.internal.Preconditions;
import com.google.firebase.appdistribution.impl.dagger.internal.QualifierMetadata;
import com.google.firebase.appdistribution.impl.dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class AppDistroComponent_MainModule_BindContentResolverFactory implements Factory<ContentResolver> {
  private final Provider<Context> applicationContextProvider;

  public AppDistroComponent_MainModule_BindContentResolverFactory(
      Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public ContentResolver get() {
    return bindContentResolver(applicationContextProvider.get());
  }

  public static AppDistroComponent_MainModule_BindContentResolverFactory create(
      Provider<Context> applicationContextProvider) {
    return new AppDistroComponent_MainModule_BindContentResolverFactory(applicationContextProvider);
  }

  public static ContentResolver bindContentResolver(Context applicationContext) {
    // The module's return value goes through Preconditions.checkNotNullFromProvides, so a null
    // from the module method is caught here instead of being injected.
    return Preconditions.checkNotNullFromProvides(AppDistroComponent.MainModule.bindContentResolver(applicationContext));
  }
}
