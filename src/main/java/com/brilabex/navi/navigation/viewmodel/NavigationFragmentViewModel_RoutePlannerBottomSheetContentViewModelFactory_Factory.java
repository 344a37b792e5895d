/*
 * Supplies NavigationFragmentViewModel.RoutePlannerBottomSheetContentViewModelFactory, which needs
 * no dependencies. One shared factory object makes a new instance on every get.
 */
package com.brilabex.navi.navigation.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NavigationFragmentViewModel_RoutePlannerBottomSheetContentViewModelFactory_Factory implements Factory<NavigationFragmentViewModel.RoutePlannerBottomSheetContentViewModelFactory> {
  @Override
  public NavigationFragmentViewModel.RoutePlannerBottomSheetContentViewModelFactory get() {
    // get makes a new object on each call, even though create always returns the same factory.
    return newInstance();
  }

  public static NavigationFragmentViewModel_RoutePlannerBottomSheetContentViewModelFactory_Factory create(
      ) {
    // There are no providers to store, so every caller gets the single INSTANCE instead of a new
    // factory.
    return InstanceHolder.INSTANCE;
  }

  public static NavigationFragmentViewModel.RoutePlannerBottomSheetContentViewModelFactory newInstance(
      ) {
    return new NavigationFragmentViewModel.RoutePlannerBottomSheetContentViewModelFactory();
  }

  // This holder class is initialised by the JVM the first time INSTANCE is read, which creates the
  // instance lazily and only once, even across threads.
  private static final class InstanceHolder {
    private static final NavigationFragmentViewModel_RoutePlannerBottomSheetContentViewModelFactory_Factory INSTANCE = new NavigationFragmentViewModel_RoutePlannerBottomSheetContentViewModelFactory_Factory();
  }
}
