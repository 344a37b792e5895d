/*
 * Builds a RenderingManager for the map screen by passing an activity, a map fragment, a map view
 * holder and a logger to RenderingManagerModule.provideRenderingManager. Each get resolves all
 * four providers again and sends them through the static provideRenderingManager, which rejects a
 * null result. The class stores only the module and the providers and caches nothing, so the
 * activity scope recorded on it has to be enforced by whatever wraps this factory.
 */
package com.brilabex.navi.managers.rendering.di;

import com.brilabex.navi.managers.rendering.RenderingManager;
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger;
import com.brilabex.navi.map.MapActivity;
import com.brilabex.navi.map.MapViewHolder;
import com.brilabex.sdk.map.MapFragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.brilabex.navi.di.utils.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RenderingManagerModule_ProvideRenderingManagerFactory implements Factory<RenderingManager> {
  // Every get call delegates to this module instance, so it must be non-null before the first
  // call.
  private final RenderingManagerModule module;

  private final Provider<MapActivity> activityProvider;

  private final Provider<MapFragment> fragmentProvider;

  private final Provider<MapViewHolder> mapViewHolderProvider;

  private final Provider<BrilabexLogger> loggerProvider;

  public RenderingManagerModule_ProvideRenderingManagerFactory(RenderingManagerModule module,
      Provider<MapActivity> activityProvider, Provider<MapFragment> fragmentProvider,
      Provider<MapViewHolder> mapViewHolderProvider, Provider<BrilabexLogger> loggerProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.fragmentProvider = fragmentProvider;
    this.mapViewHolderProvider = mapViewHolderProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public RenderingManager get() {
    // Java evaluates arguments left to right, so the activity is resolved first and the logger
    // last. If one provider throws, the providers after it are never asked.
    return provideRenderingManager(module, activityProvider.get(), fragmentProvider.get(), mapViewHolderProvider.get(), loggerProvider.get());
  }

  public static RenderingManagerModule_ProvideRenderingManagerFactory create(
      RenderingManagerModule module, Provider<MapActivity> activityProvider,
      Provider<MapFragment> fragmentProvider, Provider<MapViewHolder> mapViewHolderProvider,
      Provider<BrilabexLogger> loggerProvider) {
    return new RenderingManagerModule_ProvideRenderingManagerFactory(module, activityProvider, fragmentProvider, mapViewHolderProvider, loggerProvider);
  }

  public static RenderingManager provideRenderingManager(RenderingManagerModule instance,
      MapActivity activity, MapFragment fragment, MapViewHolder mapViewHolder,
      BrilabexLogger logger) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so an
    // injected RenderingManager is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideRenderingManager(activity, fragment, mapViewHolder, logger));
  }
}
