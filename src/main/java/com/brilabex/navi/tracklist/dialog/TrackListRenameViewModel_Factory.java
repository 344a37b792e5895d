/*
 * Assisted-injection delegate behind TrackListRenameViewModel_Factory_Impl: it holds the provider of
 * the route track repository and builds a view model from it together with the assisted values (the
 * current name, the dialog title, the saved state and the track's id).
 */
package com.brilabex.navi.tracklist.dialog;

import android.os.Bundle;
import com.brilabex.navi.routetrack.RouteTrackRepository;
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
public final class TrackListRenameViewModel_Factory {
  private final Provider<RouteTrackRepository> routeTrackRepositoryProvider;

  public TrackListRenameViewModel_Factory(Provider<RouteTrackRepository> routeTrackRepositoryProvider) {
    this.routeTrackRepositoryProvider = routeTrackRepositoryProvider;
  }

  public TrackListRenameViewModel get(String text, int dialogTitle, Bundle savedInstanceState,
      long routeTrackId) {
    return newInstance(text, dialogTitle, savedInstanceState, routeTrackId, routeTrackRepositoryProvider.get());
  }

  public static TrackListRenameViewModel_Factory create(
      Provider<RouteTrackRepository> routeTrackRepositoryProvider) {
    return new TrackListRenameViewModel_Factory(routeTrackRepositoryProvider);
  }

  public static TrackListRenameViewModel newInstance(String text, int dialogTitle,
      Bundle savedInstanceState, long routeTrackId, RouteTrackRepository routeTrackRepository) {
    return new TrackListRenameViewModel(text, dialogTitle, savedInstanceState, routeTrackId, routeTrackRepository);
  }
}
