/*
 * Assisted-injection delegate behind BrilabexBottomSheetViewModel_Factory_Impl: it holds the provider of the
 * graph's dependency and builds a BrilabexBottomSheetViewModel from it together with the assisted Config.
 */
package com.brilabex.navi.viewmodel;

import com.brilabex.navi.utils.ValueAnimatorCreator;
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
public final class BrilabexBottomSheetViewModel_Factory {
  // A provider is held rather than an instance, so each get() asks the graph for a
  // ValueAnimatorCreator at that moment instead of reusing one fixed at construction.
  private final Provider<ValueAnimatorCreator> animatorCreatorProvider;

  public BrilabexBottomSheetViewModel_Factory(Provider<ValueAnimatorCreator> animatorCreatorProvider) {
    this.animatorCreatorProvider = animatorCreatorProvider;
  }

  // The caller supplies a Config for each view model. Only the animator creator comes from the
  // graph, and the view model is built through newInstance.
  public BrilabexBottomSheetViewModel get(BrilabexBottomSheetViewModel.Config config) {
    return newInstance(config, animatorCreatorProvider.get());
  }

  // This static entry point is the same as calling the constructor with the provider.
  public static BrilabexBottomSheetViewModel_Factory create(
      Provider<ValueAnimatorCreator> animatorCreatorProvider) {
    return new BrilabexBottomSheetViewModel_Factory(animatorCreatorProvider);
  }

  // Builds the view model straight from the two arguments, with no provider involved, for callers
  // that already hold a ValueAnimatorCreator.
  public static BrilabexBottomSheetViewModel newInstance(BrilabexBottomSheetViewModel.Config config,
      ValueAnimatorCreator animatorCreator) {
    return new BrilabexBottomSheetViewModel(config, animatorCreator);
  }
}
