/*
 * Dagger factory for the PackageManager, qualified ForApplication, with Singleton scope in its
 * metadata. get resolves the Application from its provider and passes it, with the stored module,
 * to the static providePackageManager method. That method asks the module for the manager and
 * throws through checkNotNullFromProvides if the module returns null.
 */
package com.brilabex.navi.di;

import android.app.Application;
import android.content.pm.PackageManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.brilabex.navi.di.utils.ForApplication")
@DaggerGenerated
public final class ApplicationContextModule_ProvidePackageManagerFactory implements Factory<PackageManager> {
  private final ApplicationContextModule module;

  /**
   * Source of the Application the manager is taken from, read only inside get.
   */
  private final Provider<Application> applicationProvider;

  public ApplicationContextModule_ProvidePackageManagerFactory(ApplicationContextModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PackageManager get() {
    // Nothing is cached, so each call repeats both the Application lookup and the module call.
    return providePackageManager(module, applicationProvider.get());
  }

  public static ApplicationContextModule_ProvidePackageManagerFactory create(
      ApplicationContextModule module, Provider<Application> applicationProvider) {
    return new ApplicationContextModule_ProvidePackageManagerFactory(module, applicationProvider);
  }

  /**
   * Static form for callers that already hold the module and the Application.
   */
  public static PackageManager providePackageManager(ApplicationContextModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.providePackageManager(application));
  }
}
