/*
 * Builds DirectionsSignpostsViewModel instances for Dagger from four providers, resolving each
 * provider again on every get() call. The object graph obtains the factory through create(). get()
 * passes the resolved values into newInstance(), which callers can also use directly when they
 * already hold the four dependencies.
 */
package com.brilabex.navi.signpost.viewmodel;

import com.brilabex.navi.managers.resources.ResourcesManager;
import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.navi.navigation.tbt.TbtManager;
import com.brilabex.sdk.rx.navigation.RxNavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DirectionsSignpostsViewModel_Factory implements Factory<DirectionsSignpostsViewModel> {
  private final Provider<RxNavigationManager> rxNavigationManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<ResourcesManager> resourcesManagerProvider;

  private final Provider<TbtManager> tbtManagerProvider;

  public DirectionsSignpostsViewModel_Factory(
      Provider<RxNavigationManager> rxNavigationManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<ResourcesManager> resourcesManagerProvider, Provider<TbtManager> tbtManagerProvider) {
    this.rxNavigationManagerProvider = rxNavigationManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.resourcesManagerProvider = resourcesManagerProvider;
    this.tbtManagerProvider = tbtManagerProvider;
  }

  @Override
  public DirectionsSignpostsViewModel get() {
    // Each provider is asked once per call, in the same order as the view model constructor's
    // parameters. Whether two view models share a manager instance depends on how each provider is
    // scoped, not on this factory.
    return newInstance(rxNavigationManagerProvider.get(), settingsManagerProvider.get(), resourcesManagerProvider.get(), tbtManagerProvider.get());
  }

  /**
   * Keeps no state beyond the providers it wraps and returns a new factory on each call.
   */
  public static DirectionsSignpostsViewModel_Factory create(
      Provider<RxNavigationManager> rxNavigationManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<ResourcesManager> resourcesManagerProvider,
      Provider<TbtManager> tbtManagerProvider) {
    return new DirectionsSignpostsViewModel_Factory(rxNavigationManagerProvider, settingsManagerProvider, resourcesManagerProvider, tbtManagerProvider);
  }

  /**
   * A plain constructor call that involves no providers, so code outside the object graph can
   * build the view model with its own dependencies.
   */
  public static DirectionsSignpostsViewModel newInstance(RxNavigationManager rxNavigationManager,
      SettingsManager settingsManager, ResourcesManager resourcesManager, TbtManager tbtManager) {
    return new DirectionsSignpostsViewModel(rxNavigationManager, settingsManager, resourcesManager, tbtManager);
  }
}
