/*
 * Adapts TrackingCreateDialogViewModel_Factory to the TrackingCreateDialogViewModel.Factory
 * interface, passing the caller's values through to the delegate.
 */
package com.brilabex.navi.managers.tracking.dialog;

import android.os.Bundle;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class TrackingCreateDialogViewModel_Factory_Impl implements TrackingCreateDialogViewModel.Factory {
  private final TrackingCreateDialogViewModel_Factory delegateFactory;

  TrackingCreateDialogViewModel_Factory_Impl(
      TrackingCreateDialogViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TrackingCreateDialogViewModel create(int dialogTitle, Bundle savedInstanceState) {
    // The title and saved state go to the delegate unchanged, and a null bundle is passed on as it
    // is.
    return delegateFactory.get(dialogTitle, savedInstanceState);
  }

  public static Provider<TrackingCreateDialogViewModel.Factory> create(
      TrackingCreateDialogViewModel_Factory delegateFactory) {
    // InstanceFactory wraps this one adapter, so every get on the returned provider yields the
    // same object.
    return InstanceFactory.create(new TrackingCreateDialogViewModel_Factory_Impl(delegateFactory));
  }
}
