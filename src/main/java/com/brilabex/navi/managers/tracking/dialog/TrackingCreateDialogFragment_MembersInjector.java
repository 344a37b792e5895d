/*
 * Fills the two injectable fields of TrackingCreateDialogFragment, a view model factory and a
 * tracking manager, after the fragment already exists. injectMembers pulls one value from each
 * provider and passes it to the matching static setter; the setters can also be called on their
 * own, so other injectors can reuse them.
 */
package com.brilabex.navi.managers.tracking.dialog;

import com.brilabex.navi.managers.tracking.TrackingManager;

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
public final class TrackingCreateDialogFragment_MembersInjector implements MembersInjector<TrackingCreateDialogFragment> {
  // Supplies the factory whose create(dialogTitle, savedInstanceState) the fragment can call to
  // build its view model.
  private final Provider<TrackingCreateDialogViewModel.Factory> trackingCreateDialogViewModelFactoryProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public TrackingCreateDialogFragment_MembersInjector(
      Provider<TrackingCreateDialogViewModel.Factory> trackingCreateDialogViewModelFactoryProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.trackingCreateDialogViewModelFactoryProvider = trackingCreateDialogViewModelFactoryProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static MembersInjector<TrackingCreateDialogFragment> create(
      Provider<TrackingCreateDialogViewModel.Factory> trackingCreateDialogViewModelFactoryProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new TrackingCreateDialogFragment_MembersInjector(trackingCreateDialogViewModelFactoryProvider, trackingManagerProvider);
  }

  @Override
  public void injectMembers(TrackingCreateDialogFragment instance) {
    // The factory is set before the manager. Both providers are queried on every call, so
    // injecting the same fragment twice replaces both fields with whatever the providers return at
    // that time.
    injectTrackingCreateDialogViewModelFactory(instance, trackingCreateDialogViewModelFactoryProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  @InjectedFieldSignature("com.brilabex.navi.managers.tracking.dialog.TrackingCreateDialogFragment.trackingCreateDialogViewModelFactory")
  public static void injectTrackingCreateDialogViewModelFactory(
      TrackingCreateDialogFragment instance,
      TrackingCreateDialogViewModel.Factory trackingCreateDialogViewModelFactory) {
    // Writes the field directly with no null check, so the field must stay visible to this
    // package.
    instance.trackingCreateDialogViewModelFactory = trackingCreateDialogViewModelFactory;
  }

  @InjectedFieldSignature("com.brilabex.navi.managers.tracking.dialog.TrackingCreateDialogFragment.trackingManager")
  public static void injectTrackingManager(TrackingCreateDialogFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}
