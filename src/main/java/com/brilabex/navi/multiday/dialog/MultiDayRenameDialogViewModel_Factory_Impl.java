/*
 * Implements the rename dialog's assisted factory by passing the trip id, the current name, the
 * title int and the saved state to the generated delegate, which adds the injected dependencies.
 * The static create(delegate) wraps a single implementation in a Provider for the component graph.
 */
package com.brilabex.navi.multiday.dialog;

import android.os.Bundle;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class MultiDayRenameDialogViewModel_Factory_Impl implements MultiDayRenameDialogViewModel.Factory {
  private final MultiDayRenameDialogViewModel_Factory delegateFactory;

  MultiDayRenameDialogViewModel_Factory_Impl(MultiDayRenameDialogViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MultiDayRenameDialogViewModel create(long multidayTripId, String name,
      int dialogTitle, Bundle savedInstanceState) {
    // Arguments keep the delegate's get order, and the long trip id and the int title pass through
    // unchanged.
    return delegateFactory.get(multidayTripId, name, dialogTitle, savedInstanceState);
  }

  public static Provider<MultiDayRenameDialogViewModel.Factory> create(
      MultiDayRenameDialogViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MultiDayRenameDialogViewModel_Factory_Impl(delegateFactory));
  }
}
