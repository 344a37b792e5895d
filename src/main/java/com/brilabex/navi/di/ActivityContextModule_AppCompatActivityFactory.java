/*
 * Dagger factory that supplies the Activity typed as AppCompatActivity for the activity scope,
 * with no qualifier. get takes the Activity from the provider and passes it to the static
 * appCompatActivity method. That method asks the singleton ActivityContextModule.INSTANCE for the
 * typed instance and fails on null through checkNotNullFromProvides.
 */
package com.brilabex.navi.di;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.brilabex.navi.di.utils.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class ActivityContextModule_AppCompatActivityFactory implements Factory<AppCompatActivity> {
  private final Provider<Activity> activityProvider;

  public ActivityContextModule_AppCompatActivityFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public AppCompatActivity get() {
    // Each call repeats the lookup because this factory keeps no instance.
    return appCompatActivity(activityProvider.get());
  }

  public static ActivityContextModule_AppCompatActivityFactory create(
      Provider<Activity> activityProvider) {
    return new ActivityContextModule_AppCompatActivityFactory(activityProvider);
  }

  /**
   * Static form callable without a factory instance.
   */
  public static AppCompatActivity appCompatActivity(Activity activity) {
    return Preconditions.checkNotNullFromProvides(ActivityContextModule.INSTANCE.appCompatActivity(activity));
  }
}
