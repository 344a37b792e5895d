/*
 * Supplies a LocationManager to a Dagger graph by taking an AppCompatActivity and a GpsChecker
 * from their providers and passing both to LocationManagerModule.provideLocationManager. The
 * factory holds no built instance, so every get() reads both providers and asks the module again.
 * The static provideLocationManager lets callers that already hold the arguments skip the
 * providers.
 */
package com.brilabex.navi.managers.location.di;

import androidx.appcompat.app.AppCompatActivity;

import com.brilabex.navi.managers.location.GpsChecker;
import com.brilabex.navi.managers.location.LocationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The ActivityScope entry is only metadata, and nothing in this class caches the result between
 * calls.
 */
@ScopeMetadata("com.brilabex.navi.di.utils.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocationManagerModule_ProvideLocationManagerFactory implements Factory<LocationManager> {
  private final LocationManagerModule module;

  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<GpsChecker> gpsCheckerProvider;

  public LocationManagerModule_ProvideLocationManagerFactory(LocationManagerModule module,
      Provider<AppCompatActivity> activityProvider, Provider<GpsChecker> gpsCheckerProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.gpsCheckerProvider = gpsCheckerProvider;
  }

  @Override
  public LocationManager get() {
    // Both providers are read on every call, so new dependency objects arrive whenever those
    // providers are themselves unscoped.
    return provideLocationManager(module, activityProvider.get(), gpsCheckerProvider.get());
  }

  public static LocationManagerModule_ProvideLocationManagerFactory create(LocationManagerModule module,
      Provider<AppCompatActivity> activityProvider, Provider<GpsChecker> gpsCheckerProvider) {
    return new LocationManagerModule_ProvideLocationManagerFactory(module, activityProvider, gpsCheckerProvider);
  }

  public static LocationManager provideLocationManager(LocationManagerModule instance,
      AppCompatActivity activity, GpsChecker gpsChecker) {
    // A null return from the module fails here with an exception instead of entering the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationManager(activity, gpsChecker));
  }
}
