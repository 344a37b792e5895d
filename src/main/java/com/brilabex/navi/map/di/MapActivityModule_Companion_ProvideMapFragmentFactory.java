/*
 * Provides the SDK MapFragment belonging to a MapActivity by fetching the activity from its
 * provider and delegating to MapActivityModule.Companion.provideMapFragment. The returned fragment
 * is null-checked before it is handed out, and provideMapFragment() can be called directly when
 * the activity is already at hand.
 */
package com.brilabex.navi.map.di;

import com.brilabex.navi.map.MapActivity;
import com.brilabex.sdk.map.MapFragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The ActivityScope metadata describes the binding's scope, but get() itself never caches, so each
 * call reaches the module again.
 */
@ScopeMetadata("com.brilabex.navi.di.utils.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MapActivityModule_Companion_ProvideMapFragmentFactory implements Factory<MapFragment> {
  private final Provider<MapActivity> activityProvider;

  public MapActivityModule_Companion_ProvideMapFragmentFactory(
      Provider<MapActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public MapFragment get() {
    return provideMapFragment(activityProvider.get());
  }

  public static MapActivityModule_Companion_ProvideMapFragmentFactory create(
      Provider<MapActivity> activityProvider) {
    return new MapActivityModule_Companion_ProvideMapFragmentFactory(activityProvider);
  }

  public static MapFragment provideMapFragment(MapActivity activity) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // callers never receive a null fragment.
    return Preconditions.checkNotNullFromProvides(MapActivityModule.Companion.provideMapFragment(activity));
  }
}
