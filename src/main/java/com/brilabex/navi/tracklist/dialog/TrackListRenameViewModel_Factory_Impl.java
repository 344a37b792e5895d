/*
 * Adapts TrackListRenameViewModel_Factory to the TrackListRenameViewModel.Factory interface by
 * forwarding create calls, and exposes it as a Provider that keeps returning one instance.
 */
package com.brilabex.navi.tracklist.dialog;

import android.os.Bundle;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class TrackListRenameViewModel_Factory_Impl implements TrackListRenameViewModel.Factory {
  private final TrackListRenameViewModel_Factory delegateFactory;

  TrackListRenameViewModel_Factory_Impl(TrackListRenameViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TrackListRenameViewModel create(String text, int dialogTitle, long routeTrackId,
      Bundle savedInstanceState) {
    // The delegate takes savedInstanceState before routeTrackId, the reverse of this method's
    // order, so the two arguments are swapped here; keep them matched if either signature changes.
    return delegateFactory.get(text, dialogTitle, savedInstanceState, routeTrackId);
  }

  public static Provider<TrackListRenameViewModel.Factory> create(
      TrackListRenameViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new TrackListRenameViewModel_Factory_Impl(delegateFactory));
  }
}
