/*
 * Implements the TrackListOpenViewModel.Factory interface by forwarding every create call to the
 * delegate factory. The static create wraps one such implementation in a Provider that always
 * returns that same instance.
 */
package com.brilabex.navi.tracklist.dialog;

import android.os.Bundle;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class TrackListOpenViewModel_Factory_Impl implements TrackListOpenViewModel.Factory {
  private final TrackListOpenViewModel_Factory delegateFactory;

  TrackListOpenViewModel_Factory_Impl(TrackListOpenViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TrackListOpenViewModel create(int dialogTitle, int primaryText, int secondaryText,
      int tertiaryText, Bundle savedInstanceState) {
    // The four int arguments pass through in the same order, so the delegate's get must keep the
    // dialogTitle, primaryText, secondaryText, tertiaryText sequence.
    return delegateFactory.get(dialogTitle, primaryText, secondaryText, tertiaryText, savedInstanceState);
  }

  public static Provider<TrackListOpenViewModel.Factory> create(
      TrackListOpenViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new TrackListOpenViewModel_Factory_Impl(delegateFactory));
  }
}
