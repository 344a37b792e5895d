/*
 * Dagger factory that supplies the activity-scoped Context qualified as ForActivity. get takes an
 * Activity from the injected provider and passes it to the static activityContext method. That
 * method delegates to the singleton ActivityContextModule.INSTANCE and rejects a null result
 * through checkNotNullFromProvides.
 */
package com.brilabex.navi.di;

import android.app.Activity;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.brilabex.navi.di.utils.ActivityScope")
@QualifierMetadata("com.brilabex.navi.di.utils.ForActivity")
@DaggerGenerated
public final class ActivityContextModule_ActivityContextFactory implements Factory<Context> {
  private final Provider<Activity> activityProvider;

  public ActivityContextModule_ActivityContextFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Context get() {
    // Nothing is cached here, so each call fetches the Activity and asks the module again.
    return activityContext(activityProvider.get());
  }

  public static ActivityContextModule_ActivityContextFactory create(
      Provider<Activity> activityProvider) {
    return new ActivityContextModule_ActivityContextFactory(activityProvider);
  }

  /**
   * Static form that builds the Context without a factory instance.
   */
  public static Context activityContext(Activity activity) {
    return Preconditions.checkNotNullFromProvides(ActivityContextModule.INSTANCE.activityContext(activity));
  }
}
