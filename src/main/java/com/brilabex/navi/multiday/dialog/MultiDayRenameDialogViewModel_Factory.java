/*
 * Assisted-injection delegate behind MultiDayRenameDialogViewModel_Factory_Impl: it holds the providers of the
 * graph's dependencies (actionResultManager, multidayTripRepository) and builds a view model from them together with the assisted values
 * (the trip's id and current name, the dialog title and the saved state).
 */
package com.brilabex.navi.multiday.dialog;

import android.os.Bundle;
import com.brilabex.navi.managers.ActionResultManager;
import com.brilabex.navi.multiday.trip.MultidayTripRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Needs two dependencies from the graph; the trip id, its current name, the title and the saved
 * state come from each caller of get.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MultiDayRenameDialogViewModel_Factory {
  private final Provider<ActionResultManager> actionResultManagerProvider;

  private final Provider<MultidayTripRepository> multidayTripRepositoryProvider;

  public MultiDayRenameDialogViewModel_Factory(Provider<ActionResultManager> actionResultManagerProvider, Provider<MultidayTripRepository> multidayTripRepositoryProvider) {
    this.actionResultManagerProvider = actionResultManagerProvider;
    this.multidayTripRepositoryProvider = multidayTripRepositoryProvider;
  }

  // multidayTripId is a primitive long, so a caller cannot pass null here, unlike the boxed Long
  // trip id in the planner factory. savedInstanceState is passed through as given, null included.
  // The action result manager provider is asked before the repository provider, and each call
  // returns a new view model.
  public MultiDayRenameDialogViewModel get(long multidayTripId, String name, int dialogTitle, Bundle savedInstanceState) {
    return newInstance(multidayTripId, name, dialogTitle, savedInstanceState, actionResultManagerProvider.get(), multidayTripRepositoryProvider.get());
  }

  public static MultiDayRenameDialogViewModel_Factory create(Provider<ActionResultManager> actionResultManagerProvider, Provider<MultidayTripRepository> multidayTripRepositoryProvider) {
    return new MultiDayRenameDialogViewModel_Factory(actionResultManagerProvider, multidayTripRepositoryProvider);
  }

  // Builds the view model directly from the six values in its constructor's order, with no
  // providers involved.
  public static MultiDayRenameDialogViewModel newInstance(long multidayTripId, String name, int dialogTitle, Bundle savedInstanceState, ActionResultManager actionResultManager, MultidayTripRepository multidayTripRepository) {
    return new MultiDayRenameDialogViewModel(multidayTripId, name, dialogTitle, savedInstanceState, actionResultManager, multidayTripRepository);
  }
}
