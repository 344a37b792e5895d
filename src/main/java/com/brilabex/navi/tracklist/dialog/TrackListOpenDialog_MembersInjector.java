/*
 * Fills the trackListOpenViewModelFactory field of a TrackListOpenDialog with a factory taken from
 * a provider. Because the dialog receives a factory rather than a view model, it can build its
 * TrackListOpenViewModel later with run-time arguments such as text resources and a saved-state
 * Bundle.
 */
package com.brilabex.navi.tracklist.dialog;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TrackListOpenDialog_MembersInjector implements MembersInjector<TrackListOpenDialog> {
  private final Provider<TrackListOpenViewModel.Factory> trackListOpenViewModelFactoryProvider;

  public TrackListOpenDialog_MembersInjector(
      Provider<TrackListOpenViewModel.Factory> trackListOpenViewModelFactoryProvider) {
    this.trackListOpenViewModelFactoryProvider = trackListOpenViewModelFactoryProvider;
  }

  public static MembersInjector<TrackListOpenDialog> create(
      Provider<TrackListOpenViewModel.Factory> trackListOpenViewModelFactoryProvider) {
    return new TrackListOpenDialog_MembersInjector(trackListOpenViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TrackListOpenDialog instance) {
    // One factory is fetched per injectMembers call; the dialog must be injected before it reads
    // the field.
    injectTrackListOpenViewModelFactory(instance, trackListOpenViewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.brilabex.navi.tracklist.dialog.TrackListOpenDialog.trackListOpenViewModelFactory")
  public static void injectTrackListOpenViewModelFactory(TrackListOpenDialog instance,
      TrackListOpenViewModel.Factory trackListOpenViewModelFactory) {
    // Public and static so a component can set the field without creating this injector.
    instance.trackListOpenViewModelFactory = trackListOpenViewModelFactory;
  }
}
