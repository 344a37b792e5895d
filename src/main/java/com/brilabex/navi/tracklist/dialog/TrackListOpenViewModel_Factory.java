/*
 * Assisted-injection delegate behind TrackListOpenViewModel_Factory_Impl: the view model has no
 * injected dependencies, so it is built from the assisted values alone (title, the three button
 * texts and the saved state).
 */
package com.brilabex.navi.tracklist.dialog;

import android.os.Bundle;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrackListOpenViewModel_Factory {
  public TrackListOpenViewModel_Factory() {
  }

  public TrackListOpenViewModel get(int dialogTitle, int primaryText, int secondaryText,
      int tertiaryText, Bundle savedInstanceState) {
    return newInstance(dialogTitle, primaryText, secondaryText, tertiaryText, savedInstanceState);
  }

  public static TrackListOpenViewModel_Factory create() {
    return new TrackListOpenViewModel_Factory();
  }

  public static TrackListOpenViewModel newInstance(int dialogTitle, int primaryText,
      int secondaryText, int tertiaryText, Bundle savedInstanceState) {
    return new TrackListOpenViewModel(dialogTitle, primaryText, secondaryText, tertiaryText, savedInstanceState);
  }
}
