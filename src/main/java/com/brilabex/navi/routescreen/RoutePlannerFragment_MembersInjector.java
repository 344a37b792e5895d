/*
 * Sets three fields on a RoutePlannerFragment: the factory for its route planner view model, the
 * factory for its bottom sheet view model, and a BackPressedManager. create builds the injector
 * from three providers. injectMembers must run on a fragment instance before those fields are
 * used; it takes one value from each provider and writes it through the matching static helper.
 * The helpers are public and static so other injection code can set a single field with a value it
 * already holds.
 */
package com.brilabex.navi.routescreen;

import com.brilabex.navi.managers.backpressed.BackPressedManager;
import com.brilabex.navi.routescreen.viewmodel.RoutePlannerFragmentViewModel;
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class RoutePlannerFragment_MembersInjector implements MembersInjector<RoutePlannerFragment> {
  /**
   * Each provider is read once per injectMembers call, so one injector instance can serve many
   * fragments.
   */
  private final Provider<RoutePlannerFragmentViewModel.Factory> viewModelFactoryProvider;

  private final Provider<BrilabexBottomSheetViewModel.Factory> bottomSheetViewModelFactoryProvider;

  private final Provider<BackPressedManager> backPressedManagerProvider;

  public RoutePlannerFragment_MembersInjector(
      Provider<RoutePlannerFragmentViewModel.Factory> viewModelFactoryProvider,
      Provider<BrilabexBottomSheetViewModel.Factory> bottomSheetViewModelFactoryProvider,
      Provider<BackPressedManager> backPressedManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.bottomSheetViewModelFactoryProvider = bottomSheetViewModelFactoryProvider;
    this.backPressedManagerProvider = backPressedManagerProvider;
  }

  public static MembersInjector<RoutePlannerFragment> create(
      Provider<RoutePlannerFragmentViewModel.Factory> viewModelFactoryProvider,
      Provider<BrilabexBottomSheetViewModel.Factory> bottomSheetViewModelFactoryProvider,
      Provider<BackPressedManager> backPressedManagerProvider) {
    return new RoutePlannerFragment_MembersInjector(viewModelFactoryProvider, bottomSheetViewModelFactoryProvider, backPressedManagerProvider);
  }

  @Override
  public void injectMembers(RoutePlannerFragment instance) {
    // The steps run in a fixed order: view model factory, bottom sheet factory, back-pressed
    // manager. If a provider throws, the fields before it are already written and the later fields
    // stay unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectBottomSheetViewModelFactory(instance, bottomSheetViewModelFactoryProvider.get());
    injectBackPressedManager(instance, backPressedManagerProvider.get());
  }

  @InjectedFieldSignature("com.brilabex.navi.routescreen.RoutePlannerFragment.viewModelFactory")
  public static void injectViewModelFactory(RoutePlannerFragment instance,
      RoutePlannerFragmentViewModel.Factory viewModelFactory) {
    // Each helper only assigns and does no null check, so a null from a provider is stored as is.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.brilabex.navi.routescreen.RoutePlannerFragment.bottomSheetViewModelFactory")
  public static void injectBottomSheetViewModelFactory(RoutePlannerFragment instance,
      BrilabexBottomSheetViewModel.Factory bottomSheetViewModelFactory) {
    instance.bottomSheetViewModelFactory = bottomSheetViewModelFactory;
  }

  @InjectedFieldSignature("com.brilabex.navi.routescreen.RoutePlannerFragment.backPressedManager")
  public static void injectBackPressedManager(RoutePlannerFragment instance,
      BackPressedManager backPressedManager) {
    instance.backPressedManager = backPressedManager;
  }
}
