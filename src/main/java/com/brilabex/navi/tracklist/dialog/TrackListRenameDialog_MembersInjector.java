/*
 * Supplies a TrackListRenameDialog with its TrackListRenameViewModel.Factory: the injector keeps a
 * provider of that factory, and injectMembers reads one instance and stores it in the dialog's
 * field through the static setter. The dialog then holds the factory and can make its rename view
 * model with arguments known only at run time.
 */
package com.brilabex.navi.tracklist.dialog;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TrackListRenameDialog_MembersInjector implements MembersInjector<TrackListRenameDialog> {
  private final Provider<TrackListRenameViewModel.Factory> trackListRenameViewModelFactoryProvider;

  public TrackListRenameDialog_MembersInjector(
      Provider<TrackListRenameViewModel.Factory> trackListRenameViewModelFactoryProvider) {
    this.trackListRenameViewModelFactoryProvider = trackListRenameViewModelFactoryProvider;
  }

  public static MembersInjector<TrackListRenameDialog> create(
      Provider<TrackListRenameViewModel.Factory> trackListRenameViewModelFactoryProvider) {
    return new TrackListRenameDialog_MembersInjector(trackListRenameViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TrackListRenameDialog instance) {
    // A new get on the provider happens for each injected dialog; whether the factory is shared
    // depends on the provider.
    injectTrackListRenameViewModelFactory(instance, trackListRenameViewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.brilabex.navi.tracklist.dialog.TrackListRenameDialog.trackListRenameViewModelFactory")
  public static void injectTrackListRenameViewModelFactory(TrackListRenameDialog instance,
      TrackListRenameViewModel.Factory trackListRenameViewModelFactory) {
    instance.trackListRenameViewModelFactory = trackListRenameViewModelFactory;
  }
}
