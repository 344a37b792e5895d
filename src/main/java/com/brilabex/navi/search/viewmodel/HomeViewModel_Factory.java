/*
 * Assisted-injection delegate behind HomeViewModel_Factory_Impl: it holds the providers of the graph's
 * dependencies and builds a HomeViewModel from them together with the assisted values.
 */
package com.brilabex.navi.search.viewmodel;

import com.brilabex.navi.feature.FeaturesManager;
import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.navi.position.CurrentPositionModel;
import com.brilabex.sdk.rx.navigation.RxRouteExplorer;
import com.brilabex.sdk.rx.route.RxRouter;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Keeps one Provider per graph dependency of HomeViewModel and pairs them with the single
 * caller-supplied flag, forceCancelGone, each time a view model is requested.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeViewModel_Factory {
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<FeaturesManager> featuresManagerProvider;

  private final Provider<CurrentPositionModel> currentPositionModelProvider;

  private final Provider<RxRouteExplorer> rxRouteExplorerProvider;

  private final Provider<RxRouter> rxRouterProvider;

  // Only stores the five providers and calls none of them, so no dependency is looked up until get
  // runs.
  public HomeViewModel_Factory(Provider<SettingsManager> settingsManagerProvider,
      Provider<FeaturesManager> featuresManagerProvider,
      Provider<CurrentPositionModel> currentPositionModelProvider,
      Provider<RxRouteExplorer> rxRouteExplorerProvider,
      Provider<RxRouter> rxRouterProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.featuresManagerProvider = featuresManagerProvider;
    this.currentPositionModelProvider = currentPositionModelProvider;
    this.rxRouteExplorerProvider = rxRouteExplorerProvider;
    this.rxRouterProvider = rxRouterProvider;
  }

  // Every provider is asked again on each call, so two view models built by one factory receive
  // whatever instances the bindings hand out at those two moments. forceCancelGone is forwarded
  // unchanged as the first argument, ahead of the five resolved values.
  public HomeViewModel get(boolean forceCancelGone) {
    return newInstance(forceCancelGone, settingsManagerProvider.get(), featuresManagerProvider.get(), currentPositionModelProvider.get(), rxRouteExplorerProvider.get(), rxRouterProvider.get());
  }

  // Static counterpart of the constructor, taking the same providers in the same order.
  public static HomeViewModel_Factory create(Provider<SettingsManager> settingsManagerProvider,
      Provider<FeaturesManager> featuresManagerProvider,
      Provider<CurrentPositionModel> currentPositionModelProvider,
      Provider<RxRouteExplorer> rxRouteExplorerProvider,
      Provider<RxRouter> rxRouterProvider) {
    return new HomeViewModel_Factory(settingsManagerProvider, featuresManagerProvider, currentPositionModelProvider, rxRouteExplorerProvider, rxRouterProvider);
  }

  // Builds a HomeViewModel from values that are already resolved, with no Provider involved. The
  // six arguments are forwarded in place, so this parameter list and the HomeViewModel constructor
  // must keep the same order.
  public static HomeViewModel newInstance(boolean forceCancelGone,
      SettingsManager settingsManager,
      FeaturesManager featuresManager,
      CurrentPositionModel currentPositionModel,
      RxRouteExplorer rxRouteExplorer,
      RxRouter rxRouter) {
    return new HomeViewModel(forceCancelGone, settingsManager, featuresManager, currentPositionModel, rxRouteExplorer, rxRouter);
  }
}
