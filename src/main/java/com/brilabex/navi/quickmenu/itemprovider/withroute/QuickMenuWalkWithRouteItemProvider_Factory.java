/*
 * Builds QuickMenuWalkWithRouteItemProvider objects from a single SoundsManager provider and
 * creates a new item provider on every get, because the class records no scope.
 */
package com.brilabex.navi.quickmenu.itemprovider.withroute;

import com.brilabex.navi.managers.sounds.SoundsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class QuickMenuWalkWithRouteItemProvider_Factory implements Factory<QuickMenuWalkWithRouteItemProvider> {
  private final Provider<SoundsManager> soundsManagerProvider;

  public QuickMenuWalkWithRouteItemProvider_Factory(
      Provider<SoundsManager> soundsManagerProvider) {
    this.soundsManagerProvider = soundsManagerProvider;
  }

  @Override
  public QuickMenuWalkWithRouteItemProvider get() {
    // Each call asks the provider again, so that provider's binding decides whether walking item
    // providers share one SoundsManager.
    return newInstance(soundsManagerProvider.get());
  }

  public static QuickMenuWalkWithRouteItemProvider_Factory create(
      Provider<SoundsManager> soundsManagerProvider) {
    return new QuickMenuWalkWithRouteItemProvider_Factory(soundsManagerProvider);
  }

  public static QuickMenuWalkWithRouteItemProvider newInstance(SoundsManager soundsManager) {
    // Skips the provider entirely and uses the given manager as is.
    return new QuickMenuWalkWithRouteItemProvider(soundsManager);
  }
}
