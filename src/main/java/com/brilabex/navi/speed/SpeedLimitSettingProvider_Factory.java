/*
 * Supplies SpeedLimitSettingProvider objects whose ResourcesManager dependency arrives wrapped in
 * a Dagger Lazy instead of being resolved up front.
 */
package com.brilabex.navi.speed;

import com.brilabex.navi.managers.resources.ResourcesManager;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SpeedLimitSettingProvider_Factory implements Factory<SpeedLimitSettingProvider> {
  private final Provider<ResourcesManager> resourcesManagerProvider;

  public SpeedLimitSettingProvider_Factory(Provider<ResourcesManager> resourcesManagerProvider) {
    this.resourcesManagerProvider = resourcesManagerProvider;
  }

  @Override
  public SpeedLimitSettingProvider get() {
    // DoubleCheck.lazy defers resourcesManagerProvider.get() until the first Lazy.get() and caches
    // the result for later calls. Because get() builds a new Lazy each time, that cache belongs to
    // one SpeedLimitSettingProvider only.
    return newInstance(DoubleCheck.lazy(resourcesManagerProvider));
  }

  public static SpeedLimitSettingProvider_Factory create(
      Provider<ResourcesManager> resourcesManagerProvider) {
    return new SpeedLimitSettingProvider_Factory(resourcesManagerProvider);
  }

  public static SpeedLimitSettingProvider newInstance(
      Lazy<ResourcesManager> lazyResourcesManager) {
    return new SpeedLimitSettingProvider(lazyResourcesManager);
  }
}
