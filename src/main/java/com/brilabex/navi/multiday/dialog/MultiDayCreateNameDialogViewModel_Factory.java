/*
 * Assisted-injection delegate behind MultiDayCreateNameDialogViewModel_Factory_Impl: it holds the providers of the
 * graph's dependencies (actionResultManager) and builds a view model from them together with the assisted values
 * (the start and destination places, the dialog title and the saved state).
 */
package com.brilabex.navi.multiday.dialog;

import android.os.Bundle;
import com.brilabex.navi.managers.ActionResultManager;
import com.brilabex.navi.poidetail.PoiData;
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
public final class MultiDayCreateNameDialogViewModel_Factory {
  private final Provider<ActionResultManager> actionResultManagerProvider;

  public MultiDayCreateNameDialogViewModel_Factory(Provider<ActionResultManager> actionResultManagerProvider) {
    this.actionResultManagerProvider = actionResultManagerProvider;
  }

  public MultiDayCreateNameDialogViewModel get(PoiData startPoi, PoiData destinationPoi, int dialogTitle, Bundle savedInstanceState) {
    return newInstance(startPoi, destinationPoi, dialogTitle, savedInstanceState, actionResultManagerProvider.get());
  }

  public static MultiDayCreateNameDialogViewModel_Factory create(Provider<ActionResultManager> actionResultManagerProvider) {
    return new MultiDayCreateNameDialogViewModel_Factory(actionResultManagerProvider);
  }

  public static MultiDayCreateNameDialogViewModel newInstance(PoiData startPoi, PoiData destinationPoi, int dialogTitle, Bundle savedInstanceState, ActionResultManager actionResultManager) {
    return new MultiDayCreateNameDialogViewModel(startPoi, destinationPoi, dialogTitle, savedInstanceState, actionResultManager);
  }
}
