/*
 * Dagger factory that exposes a Context under the ForApplication qualifier, with Singleton scope
 * in its metadata, derived from the Application binding. get resolves the Application and passes
 * it, with the stored module, to the static providesApplicationContext method. That method calls
 * the module and throws if it returns null.
 */
package com.brilabex.navi.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.brilabex.navi.di.utils.ForApplication")
@DaggerGenerated
public final class ApplicationContextModule_ProvidesApplicationContextFactory implements Factory<Context> {
  private final ApplicationContextModule module;

  /**
   * Source of the Application the Context comes from, read only inside get.
   */
  private final Provider<Application> applicationProvider;

  public ApplicationContextModule_ProvidesApplicationContextFactory(
      ApplicationContextModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // Each call resolves the Application again, and no Context is kept.
    return providesApplicationContext(module, applicationProvider.get());
  }

  public static ApplicationContextModule_ProvidesApplicationContextFactory create(
      ApplicationContextModule module, Provider<Application> applicationProvider) {
    return new ApplicationContextModule_ProvidesApplicationContextFactory(module, applicationProvider);
  }

  /**
   * Static form that takes the module and the Application as arguments.
   */
  public static Context providesApplicationContext(ApplicationContextModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.providesApplicationContext(application));
  }
}
