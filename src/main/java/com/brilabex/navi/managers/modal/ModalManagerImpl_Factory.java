/*
 * Builds ModalManagerImpl through its constructor from eight dependencies, each held behind its
 * own Provider so that nothing is resolved until get() runs. get() reads every provider once, in
 * field order, and hands the results to newInstance, which calls the constructor with the same
 * argument order. create and the public constructor only capture the providers. newInstance is the
 * path for callers that already have concrete objects.
 */
package com.brilabex.navi.managers.modal;

import com.brilabex.navi.managers.download.DownloadManager;
import com.brilabex.navi.managers.location.GpsChecker;
import com.brilabex.navi.managers.permissions.PermissionsChecker;
import com.brilabex.navi.managers.persistence.PersistenceManager;
import com.brilabex.navi.managers.restoreroute.RestoreRouteManager;
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger;
import com.brilabex.navi.position.CurrentRouteModel;
import com.brilabex.navi.routetrack.RouteTrackRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton is recorded as metadata only; the factory keeps no instance, so repeated get() calls
 * build a new ModalManagerImpl each time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ModalManagerImpl_Factory implements Factory<ModalManagerImpl> {
  // The eight provider fields map one to one onto the constructor parameters. Adding a dependency
  // to ModalManagerImpl means adding a field here, a parameter to this constructor, create and
  // newInstance, and a get() call, all in the same position.
  private final Provider<GpsChecker> gpsCheckerProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<RestoreRouteManager> restoreRouteManagerProvider;

  private final Provider<CurrentRouteModel> currentRouteModelProvider;

  private final Provider<BrilabexLogger> loggerProvider;

  private final Provider<PermissionsChecker> permissionsCheckerProvider;

  private final Provider<RouteTrackRepository> routeTrackRepositoryProvider;

  // The providers are stored without being called, so creating the factory never builds any
  // dependency.
  public ModalManagerImpl_Factory(Provider<GpsChecker> gpsCheckerProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<RestoreRouteManager> restoreRouteManagerProvider,
      Provider<CurrentRouteModel> currentRouteModelProvider, Provider<BrilabexLogger> loggerProvider,
      Provider<PermissionsChecker> permissionsCheckerProvider,
      Provider<RouteTrackRepository> routeTrackRepositoryProvider) {
    this.gpsCheckerProvider = gpsCheckerProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.restoreRouteManagerProvider = restoreRouteManagerProvider;
    this.currentRouteModelProvider = currentRouteModelProvider;
    this.loggerProvider = loggerProvider;
    this.permissionsCheckerProvider = permissionsCheckerProvider;
    this.routeTrackRepositoryProvider = routeTrackRepositoryProvider;
  }

  @Override
  public ModalManagerImpl get() {
    // Unlike the module-backed factories, this result has no null check, because it comes straight
    // from a constructor.
    return newInstance(gpsCheckerProvider.get(), persistenceManagerProvider.get(), downloadManagerProvider.get(), restoreRouteManagerProvider.get(), currentRouteModelProvider.get(), loggerProvider.get(), permissionsCheckerProvider.get(), routeTrackRepositoryProvider.get());
  }

  public static ModalManagerImpl_Factory create(Provider<GpsChecker> gpsCheckerProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<RestoreRouteManager> restoreRouteManagerProvider,
      Provider<CurrentRouteModel> currentRouteModelProvider, Provider<BrilabexLogger> loggerProvider,
      Provider<PermissionsChecker> permissionsCheckerProvider,
      Provider<RouteTrackRepository> routeTrackRepositoryProvider) {
    return new ModalManagerImpl_Factory(gpsCheckerProvider, persistenceManagerProvider, downloadManagerProvider, restoreRouteManagerProvider, currentRouteModelProvider, loggerProvider, permissionsCheckerProvider, routeTrackRepositoryProvider);
  }

  // No argument is checked here; whatever the caller passes goes directly to the ModalManagerImpl
  // constructor.
  public static ModalManagerImpl newInstance(GpsChecker gpsChecker,
      PersistenceManager persistenceManager, DownloadManager downloadManager,
      RestoreRouteManager restoreRouteManager, CurrentRouteModel currentRouteModel,
      BrilabexLogger logger, PermissionsChecker permissionsChecker,
      RouteTrackRepository routeTrackRepository) {
    return new ModalManagerImpl(gpsChecker, persistenceManager, downloadManager, restoreRouteManager, currentRouteModel, logger, permissionsChecker, routeTrackRepository);
  }
}
