/*
 * Assisted-injection delegate behind TrackingCreateDialogViewModel_Factory_Impl: it holds the providers of the
 * graph's dependencies (trackingManager) and builds a view model from them together with the assisted values
 * (the dialog title and the saved state).
 */
package com.brilabex.navi.managers.tracking.dialog;

import android.os.Bundle;
import com.brilabex.navi.managers.tracking.TrackingManager;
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
public final class TrackingCreateDialogViewModel_Factory {
  private final Provider<TrackingManager> trackingManagerProvider;

  public TrackingCreateDialogViewModel_Factory(Provider<TrackingManager> trackingManagerProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public TrackingCreateDialogViewModel get(int dialogTitle, Bundle savedInstanceState) {
    return newInstance(dialogTitle, savedInstanceState, trackingManagerProvider.get());
  }

  public static TrackingCreateDialogViewModel_Factory create(Provider<TrackingManager> trackingManagerProvider) {
    return new TrackingCreateDialogViewModel_Factory(trackingManagerProvider);
  }

  public static TrackingCreateDialogViewModel newInstance(int dialogTitle, Bundle savedInstanceState, TrackingManager trackingManager) {
    return new TrackingCreateDialogViewModel(dialogTitle, savedInstanceState, trackingManager);
  }
}
