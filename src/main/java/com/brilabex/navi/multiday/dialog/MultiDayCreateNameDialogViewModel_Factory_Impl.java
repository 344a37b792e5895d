/*
 * Adapts the assisted MultiDayCreateNameDialogViewModel.Factory interface to the generated
 * MultiDayCreateNameDialogViewModel_Factory. Callers pass the start and destination POIs, the
 * dialog title int and the saved state, and these runtime values go to the delegate, which
 * supplies the injected dependencies itself.
 */
package com.brilabex.navi.multiday.dialog;

import android.os.Bundle;

import com.brilabex.navi.poidetail.PoiData;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class MultiDayCreateNameDialogViewModel_Factory_Impl implements MultiDayCreateNameDialogViewModel.Factory {
  private final MultiDayCreateNameDialogViewModel_Factory delegateFactory;

  MultiDayCreateNameDialogViewModel_Factory_Impl(MultiDayCreateNameDialogViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MultiDayCreateNameDialogViewModel create(PoiData startPoi, PoiData destinationPoi,
      int dialogTitle, Bundle savedInstanceState) {
    return delegateFactory.get(startPoi, destinationPoi, dialogTitle, savedInstanceState);
  }

  public static Provider<MultiDayCreateNameDialogViewModel.Factory> create(
      MultiDayCreateNameDialogViewModel_Factory delegateFactory) {
    // InstanceFactory wraps one impl, so every get() on the returned provider gives that same
    // object.
    return InstanceFactory.create(new MultiDayCreateNameDialogViewModel_Factory_Impl(delegateFactory));
  }
}
