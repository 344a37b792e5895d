/*
 * Assembles DownloadManagerImpl from five dependencies: an Rx map loader, persistence, settings, a
 * toast publisher and a logger. The constructor only keeps the Providers, and nothing is resolved
 * until get() pulls one value from each and passes them to newInstance. create gives callers a
 * reusable factory object, and newInstance builds directly when the caller already has all five
 * values.
 */
package com.brilabex.navi.managers.download;

import com.brilabex.navi.managers.persistence.PersistenceManager;
import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger;
import com.brilabex.navi.utils.ToastPublisher;
import com.brilabex.sdk.rx.map.RxMapLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DownloadManagerImpl_Factory implements Factory<DownloadManagerImpl> {
  /**
   * All five dependencies are held unresolved as Providers, so creating this factory requests none
   * of them.
   */
  private final Provider<RxMapLoader> mapLoaderProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<ToastPublisher> toastPublisherProvider;

  private final Provider<BrilabexLogger> loggerProvider;

  public DownloadManagerImpl_Factory(Provider<RxMapLoader> mapLoaderProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<ToastPublisher> toastPublisherProvider, Provider<BrilabexLogger> loggerProvider) {
    this.mapLoaderProvider = mapLoaderProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.toastPublisherProvider = toastPublisherProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DownloadManagerImpl get() {
    // Arguments follow the newInstance order: loader, persistence, settings, toast publisher,
    // logger. All five types differ, so the compiler rejects a swapped argument.
    return newInstance(mapLoaderProvider.get(), persistenceManagerProvider.get(), settingsManagerProvider.get(), toastPublisherProvider.get(), loggerProvider.get());
  }

  public static DownloadManagerImpl_Factory create(Provider<RxMapLoader> mapLoaderProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<ToastPublisher> toastPublisherProvider, Provider<BrilabexLogger> loggerProvider) {
    return new DownloadManagerImpl_Factory(mapLoaderProvider, persistenceManagerProvider, settingsManagerProvider, toastPublisherProvider, loggerProvider);
  }

  public static DownloadManagerImpl newInstance(RxMapLoader mapLoader,
      PersistenceManager persistenceManager, SettingsManager settingsManager,
      ToastPublisher toastPublisher, BrilabexLogger logger) {
    // Each call builds a fresh DownloadManagerImpl; no instance is kept in this class.
    return new DownloadManagerImpl(mapLoader, persistenceManager, settingsManager, toastPublisher, logger);
  }
}
