/*
 * Sets three fields on an existing MultidayPlannerFragment: the factory for its own view model, a
 * bottom-sheet view model factory and a back-pressed manager. injectMembers resolves each provider
 * once per call and hands the value to a matching static setter. The setters write the fragment's
 * fields directly, so those fields must stay non-private. The two factories let the fragment
 * create view models later with runtime arguments. Nothing here calls those factories.
 */
package com.brilabex.navi.multiday;

import com.brilabex.navi.managers.backpressed.BackPressedManager;
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MultidayPlannerFragment_MembersInjector implements MembersInjector<MultidayPlannerFragment> {
  // These providers hand out factories rather than view models, so injection itself never
  // constructs a view model.
  private final Provider<MultidayPlannerFragmentViewModel.Factory> viewModelFactoryProvider;

  private final Provider<BrilabexBottomSheetViewModel.Factory> bottomSheetViewModelFactoryProvider;

  private final Provider<BackPressedManager> backPressedManagerProvider;

  public MultidayPlannerFragment_MembersInjector(
      Provider<MultidayPlannerFragmentViewModel.Factory> viewModelFactoryProvider,
      Provider<BrilabexBottomSheetViewModel.Factory> bottomSheetViewModelFactoryProvider,
      Provider<BackPressedManager> backPressedManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.bottomSheetViewModelFactoryProvider = bottomSheetViewModelFactoryProvider;
    this.backPressedManagerProvider = backPressedManagerProvider;
  }

  public static MembersInjector<MultidayPlannerFragment> create(
      Provider<MultidayPlannerFragmentViewModel.Factory> viewModelFactoryProvider,
      Provider<BrilabexBottomSheetViewModel.Factory> bottomSheetViewModelFactoryProvider,
      Provider<BackPressedManager> backPressedManagerProvider) {
    return new MultidayPlannerFragment_MembersInjector(viewModelFactoryProvider, bottomSheetViewModelFactoryProvider, backPressedManagerProvider);
  }

  // The fields are set in declaration order. A provider that throws leaves the later fields unset,
  // and a repeated call overwrites all three.
  @Override
  public void injectMembers(MultidayPlannerFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectBottomSheetViewModelFactory(instance, bottomSheetViewModelFactoryProvider.get());
    injectBackPressedManager(instance, backPressedManagerProvider.get());
  }

  // Stores whatever value is passed, including null. The annotation records which field is
  // written.
  @InjectedFieldSignature("com.brilabex.navi.multiday.MultidayPlannerFragment.viewModelFactory")
  public static void injectViewModelFactory(MultidayPlannerFragment instance,
      MultidayPlannerFragmentViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  // Direct field write, as in injectViewModelFactory, for the bottom-sheet view model factory.
  @InjectedFieldSignature("com.brilabex.navi.multiday.MultidayPlannerFragment.bottomSheetViewModelFactory")
  public static void injectBottomSheetViewModelFactory(MultidayPlannerFragment instance,
      BrilabexBottomSheetViewModel.Factory bottomSheetViewModelFactory) {
    instance.bottomSheetViewModelFactory = bottomSheetViewModelFactory;
  }

  // Direct field write for the back-pressed manager, which the fragment gets separately from the
  // activity's own injection.
  @InjectedFieldSignature("com.brilabex.navi.multiday.MultidayPlannerFragment.backPressedManager")
  public static void injectBackPressedManager(MultidayPlannerFragment instance,
      BackPressedManager backPressedManager) {
    instance.backPressedManager = backPressedManager;
  }
}
