/*
 * Provides a DisplayInfoManager in the activity-scoped graph by passing an Activity to the
 * module's provideDisplayInfoManager$navi_ktmRelease method. The module is fixed when the factory
 * is constructed. The Activity is pulled from its Provider on each get(), so every manager is
 * built for whichever Activity that provider supplies at that moment.
 */
package com.brilabex.navi.managers.info.di;

import android.app.Activity;

import com.brilabex.navi.managers.info.DisplayInfoManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.brilabex.navi.di.utils.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class DisplayInfoManagerModule_ProvideDisplayInfoManager$navi_ktmReleaseFactory implements Factory<DisplayInfoManager> {
  private final DisplayInfoManagerModule module;

  private final Provider<Activity> activityProvider;

  public DisplayInfoManagerModule_ProvideDisplayInfoManager$navi_ktmReleaseFactory(
      DisplayInfoManagerModule module, Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public DisplayInfoManager get() {
    // The Activity is resolved only here, at request time, not when the factory is created.
    return provideDisplayInfoManager$navi_ktmRelease(module, activityProvider.get());
  }

  public static DisplayInfoManagerModule_ProvideDisplayInfoManager$navi_ktmReleaseFactory create(
      DisplayInfoManagerModule module, Provider<Activity> activityProvider) {
    return new DisplayInfoManagerModule_ProvideDisplayInfoManager$navi_ktmReleaseFactory(module, activityProvider);
  }

  public static DisplayInfoManager provideDisplayInfoManager$navi_ktmRelease(
      DisplayInfoManagerModule instance, Activity activity) {
    // A null returned by the module becomes an exception at this point instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideDisplayInfoManager$navi_ktmRelease(activity));
  }
}
