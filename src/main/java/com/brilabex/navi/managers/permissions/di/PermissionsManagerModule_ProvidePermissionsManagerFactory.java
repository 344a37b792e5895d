/*
 * Produces a PermissionsManager by calling providePermissionsManager on a stored
 * PermissionsManagerModule with an AppCompatActivity, a PermissionsCheckerImpl and a BrilabexLogger.
 * The module and the three providers are fixed at construction. get() resolves all three providers
 * on every call and forwards them to the static method. That method rejects a null result from the
 * module.
 */
package com.brilabex.navi.managers.permissions.di;

import androidx.appcompat.app.AppCompatActivity;

import com.brilabex.navi.managers.permissions.PermissionsCheckerImpl;
import com.brilabex.navi.managers.permissions.PermissionsManager;
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.brilabex.navi.di.utils.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class PermissionsManagerModule_ProvidePermissionsManagerFactory implements Factory<PermissionsManager> {
  /**
   * The same module object receives every providePermissionsManager call made through this
   * factory.
   */
  private final PermissionsManagerModule module;

  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<PermissionsCheckerImpl> permissionsCheckerProvider;

  private final Provider<BrilabexLogger> loggerProvider;

  public PermissionsManagerModule_ProvidePermissionsManagerFactory(
      PermissionsManagerModule module, Provider<AppCompatActivity> activityProvider,
      Provider<PermissionsCheckerImpl> permissionsCheckerProvider,
      Provider<BrilabexLogger> loggerProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.permissionsCheckerProvider = permissionsCheckerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PermissionsManager get() {
    // Java evaluates arguments left to right, so the activity is resolved first, then the checker,
    // then the logger. A provider that throws stops the call before the module is reached.
    return providePermissionsManager(module, activityProvider.get(), permissionsCheckerProvider.get(), loggerProvider.get());
  }

  public static PermissionsManagerModule_ProvidePermissionsManagerFactory create(
      PermissionsManagerModule module, Provider<AppCompatActivity> activityProvider,
      Provider<PermissionsCheckerImpl> permissionsCheckerProvider,
      Provider<BrilabexLogger> loggerProvider) {
    return new PermissionsManagerModule_ProvidePermissionsManagerFactory(module, activityProvider, permissionsCheckerProvider, loggerProvider);
  }

  public static PermissionsManager providePermissionsManager(PermissionsManagerModule instance,
      AppCompatActivity activity, PermissionsCheckerImpl permissionsChecker,
      BrilabexLogger logger) {
    // A null from the module becomes a NullPointerException here rather than a null
    // PermissionsManager reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.providePermissionsManager(activity, permissionsChecker, logger));
  }
}
