/*
 * Injects five dependencies into a TrackPlannerFragment: factories for the fragment view model,
 * the bottom sheet view model and the bottom sheet content view model, plus a
 * RoutePlannerBottomSheetModel and a BackPressedManager. The constructor and create only store the
 * five providers; nothing is resolved until injectMembers runs, which calls each provider once and
 * passes the result to a matching static setter. The setters write straight into the fragment's
 * fields, so those fields must be non-private, and each setter can be called on its own to set a
 * single dependency.
 */
package com.brilabex.navi.trackplanner;

import com.brilabex.navi.managers.backpressed.BackPressedManager;
import com.brilabex.navi.routescreen.model.RoutePlannerBottomSheetModel;
import com.brilabex.navi.trackplanner.viewmodel.TrackPlannerBottomSheetContentViewModel;
import com.brilabex.navi.trackplanner.viewmodel.TrackPlannerFragmentViewModel;
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TrackPlannerFragment_MembersInjector implements MembersInjector<TrackPlannerFragment> {
  /**
   * Each provider is held, not its value, so what a provider returns is read again on every
   * injectMembers call.
   */
  private final Provider<TrackPlannerFragmentViewModel.Factory> viewModelFactoryProvider;

  private final Provider<BrilabexBottomSheetViewModel.Factory> bottomSheetViewModelFactoryProvider;

  private final Provider<TrackPlannerBottomSheetContentViewModel.Factory> bottomSheetContentViewModelFactoryProvider;

  private final Provider<RoutePlannerBottomSheetModel> bottomSheetModelProvider;

  private final Provider<BackPressedManager> backPressedManagerProvider;

  /**
   * All five provider types differ, so a call with arguments in the wrong order fails to compile
   * rather than routing a dependency to the wrong field.
   */
  public TrackPlannerFragment_MembersInjector(
      Provider<TrackPlannerFragmentViewModel.Factory> viewModelFactoryProvider,
      Provider<BrilabexBottomSheetViewModel.Factory> bottomSheetViewModelFactoryProvider,
      Provider<TrackPlannerBottomSheetContentViewModel.Factory> bottomSheetContentViewModelFactoryProvider,
      Provider<RoutePlannerBottomSheetModel> bottomSheetModelProvider,
      Provider<BackPressedManager> backPressedManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.bottomSheetViewModelFactoryProvider = bottomSheetViewModelFactoryProvider;
    this.bottomSheetContentViewModelFactoryProvider = bottomSheetContentViewModelFactoryProvider;
    this.bottomSheetModelProvider = bottomSheetModelProvider;
    this.backPressedManagerProvider = backPressedManagerProvider;
  }

  /**
   * Static entry point with the same argument order as the constructor; it adds no logic beyond
   * building the injector.
   */
  public static MembersInjector<TrackPlannerFragment> create(
      Provider<TrackPlannerFragmentViewModel.Factory> viewModelFactoryProvider,
      Provider<BrilabexBottomSheetViewModel.Factory> bottomSheetViewModelFactoryProvider,
      Provider<TrackPlannerBottomSheetContentViewModel.Factory> bottomSheetContentViewModelFactoryProvider,
      Provider<RoutePlannerBottomSheetModel> bottomSheetModelProvider,
      Provider<BackPressedManager> backPressedManagerProvider) {
    return new TrackPlannerFragment_MembersInjector(viewModelFactoryProvider, bottomSheetViewModelFactoryProvider, bottomSheetContentViewModelFactoryProvider, bottomSheetModelProvider, backPressedManagerProvider);
  }

  @Override
  public void injectMembers(TrackPlannerFragment instance) {
    // The five fields are filled in the order listed, each from its own provider's get; the
    // setters do not depend on each other, but a provider that throws stops the sequence and
    // leaves the later fields unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectBottomSheetViewModelFactory(instance, bottomSheetViewModelFactoryProvider.get());
    injectBottomSheetContentViewModelFactory(instance, bottomSheetContentViewModelFactoryProvider.get());
    // Unlike the three factory fields, bottomSheetModel and backPressedManager receive the objects
    // themselves rather than factories.
    injectBottomSheetModel(instance, bottomSheetModelProvider.get());
    injectBackPressedManager(instance, backPressedManagerProvider.get());
  }

  @InjectedFieldSignature("com.brilabex.navi.trackplanner.TrackPlannerFragment.viewModelFactory")
  public static void injectViewModelFactory(TrackPlannerFragment instance,
      TrackPlannerFragmentViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.brilabex.navi.trackplanner.TrackPlannerFragment.bottomSheetViewModelFactory")
  public static void injectBottomSheetViewModelFactory(TrackPlannerFragment instance,
      BrilabexBottomSheetViewModel.Factory bottomSheetViewModelFactory) {
    instance.bottomSheetViewModelFactory = bottomSheetViewModelFactory;
  }

  @InjectedFieldSignature("com.brilabex.navi.trackplanner.TrackPlannerFragment.bottomSheetContentViewModelFactory")
  public static void injectBottomSheetContentViewModelFactory(TrackPlannerFragment instance,
      TrackPlannerBottomSheetContentViewModel.Factory bottomSheetContentViewModelFactory) {
    instance.bottomSheetContentViewModelFactory = bottomSheetContentViewModelFactory;
  }

  @InjectedFieldSignature("com.brilabex.navi.trackplanner.TrackPlannerFragment.bottomSheetModel")
  public static void injectBottomSheetModel(TrackPlannerFragment instance,
      RoutePlannerBottomSheetModel bottomSheetModel) {
    instance.bottomSheetModel = bottomSheetModel;
  }

  @InjectedFieldSignature("com.brilabex.navi.trackplanner.TrackPlannerFragment.backPressedManager")
  public static void injectBackPressedManager(TrackPlannerFragment instance,
      BackPressedManager backPressedManager) {
    // Each setter is a plain assignment with no null check, so passing null here leaves the
    // fragment field null.
    instance.backPressedManager = backPressedManager;
  }
}
