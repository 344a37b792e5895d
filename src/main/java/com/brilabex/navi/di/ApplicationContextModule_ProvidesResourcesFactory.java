/*
 * Dagger factory for the Resources, bound under ForApplication with Singleton scope in its
 * metadata. get resolves the Application from its provider and passes it, with the stored module,
 * to the static providesResources method. That method asks the module and throws through
 * checkNotNullFromProvides if it returns null.
 */
package com.brilabex.navi.di;

import android.app.Application;
import android.content.res.Resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.brilabex.navi.di.utils.ForApplication")
@DaggerGenerated
public final class ApplicationContextModule_ProvidesResourcesFactory implements Factory<Resources> {
  private final ApplicationContextModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationContextModule_ProvidesResourcesFactory(ApplicationContextModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Resources get() {
    // The Application and the Resources are both looked up again on every call.
    return providesResources(module, applicationProvider.get());
  }

  public static ApplicationContextModule_ProvidesResourcesFactory create(
      ApplicationContextModule module, Provider<Application> applicationProvider) {
    return new ApplicationContextModule_ProvidesResourcesFactory(module, applicationProvider);
  }

  /**
   * Static form that takes the module and the Application as arguments.
   */
  public static Resources providesResources(ApplicationContextModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.providesResources(application));
  }
}
