/*
 * Produces MapInitializer objects from a download manager and a logger held behind providers;
 * get() resolves both and delegates to newInstance, which calls the MapInitializer constructor.
 * The binding is unscoped, so every get() creates a new initializer.
 */
package com.brilabex.navi.managers.init.initializers;

import com.brilabex.navi.managers.download.DownloadManager;
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
public final class MapInitializer_Factory implements Factory<MapInitializer> {
  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<BrilabexLogger> loggerProvider;

  public MapInitializer_Factory(Provider<DownloadManager> downloadManagerProvider,
      Provider<BrilabexLogger> loggerProvider) {
    this.downloadManagerProvider = downloadManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public MapInitializer get() {
    // The download manager is fetched before the logger, mirroring the constructor's parameter
    // order.
    return newInstance(downloadManagerProvider.get(), loggerProvider.get());
  }

  public static MapInitializer_Factory create(
      Provider<DownloadManager> downloadManagerProvider,
      Provider<BrilabexLogger> loggerProvider) {
    return new MapInitializer_Factory(downloadManagerProvider, loggerProvider);
  }

  // Builds the initializer straight from existing instances, skipping the providers entirely.
  public static MapInitializer newInstance(DownloadManager downloadManager, BrilabexLogger logger) {
    return new MapInitializer(downloadManager, logger);
  }
}
