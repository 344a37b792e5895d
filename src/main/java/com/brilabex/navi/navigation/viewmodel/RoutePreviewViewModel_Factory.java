/*
 * Assisted-injection delegate behind RoutePreviewViewModel_Factory_Impl: it holds the providers of the graph's
 * dependencies and builds a RoutePreviewViewModel from them together with the assisted values.
 */
package com.brilabex.navi.navigation.viewmodel;

import com.brilabex.navi.navigation.Requestor;
import com.brilabex.navi.navigation.RouteDemonstrateSimulatorModel;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RoutePreviewViewModel_Factory {
  // This simulator model is the only dependency taken from the graph. startImmediately and
  // requestor arrive as assisted values on each get.
  private final Provider<RouteDemonstrateSimulatorModel> routeDemonstrateSimulatorModelProvider;

  public RoutePreviewViewModel_Factory(Provider<RouteDemonstrateSimulatorModel> routeDemonstrateSimulatorModelProvider) {
    this.routeDemonstrateSimulatorModelProvider = routeDemonstrateSimulatorModelProvider;
  }

  // Resolves the simulator model anew on every call. Unlike the navigation factories, the graph
  // value is placed before the two assisted values when passed to newInstance.
  public RoutePreviewViewModel get(boolean startImmediately, Requestor requestor) {
    return newInstance(routeDemonstrateSimulatorModelProvider.get(), startImmediately, requestor);
  }

  public static RoutePreviewViewModel_Factory create(Provider<RouteDemonstrateSimulatorModel> routeDemonstrateSimulatorModelProvider) {
    return new RoutePreviewViewModel_Factory(routeDemonstrateSimulatorModelProvider);
  }

  public static RoutePreviewViewModel newInstance(RouteDemonstrateSimulatorModel routeDemonstrateSimulatorModel, boolean startImmediately, Requestor requestor) {
    // The argument order mirrors RoutePreviewViewModel's constructor, which receives all three
    // values by position.
    return new RoutePreviewViewModel(routeDemonstrateSimulatorModel, startImmediately, requestor);
  }
}
