/*
 * Creates OfflineMapsFragmentViewModel objects from six injected dependencies: a download manager,
 * a connectivity manager, a selection model, a toast publisher, a logger and an offline entries
 * adapter. The constructor only stores the providers, and nothing is resolved until get runs. get
 * pulls one value from each provider and hands them to newInstance. ScopeMetadata names no scope,
 * so every get builds a new view model, though the providers themselves may return shared objects.
 * The static create and newInstance methods let callers build the factory or the view model
 * directly.
 */
package com.brilabex.navi.managemaps.viewmodel;

import com.brilabex.navi.managemaps.adapter.OfflineMapEntriesAdapter;
import com.brilabex.navi.managemaps.model.ManageMapsSelectionModel;
import com.brilabex.navi.managers.download.DownloadManager;
import com.brilabex.navi.managers.network.ConnectivityManager;
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger;
import com.brilabex.navi.utils.ToastPublisher;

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
public final class OfflineMapsFragmentViewModel_Factory implements Factory<OfflineMapsFragmentViewModel> {
  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  // If this provider is ManageMapsSelectionModel_Factory, each view model receives its own newly
  // built selection model.
  private final Provider<ManageMapsSelectionModel> manageMapsSelectionModelProvider;

  private final Provider<ToastPublisher> toastPublisherProvider;

  private final Provider<BrilabexLogger> loggerProvider;

  private final Provider<OfflineMapEntriesAdapter> adapterProvider;

  // The providers are stored without any check. A null provider only surfaces when get later calls
  // it.
  public OfflineMapsFragmentViewModel_Factory(Provider<DownloadManager> downloadManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<ManageMapsSelectionModel> manageMapsSelectionModelProvider,
      Provider<ToastPublisher> toastPublisherProvider, Provider<BrilabexLogger> loggerProvider,
      Provider<OfflineMapEntriesAdapter> adapterProvider) {
    this.downloadManagerProvider = downloadManagerProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.manageMapsSelectionModelProvider = manageMapsSelectionModelProvider;
    this.toastPublisherProvider = toastPublisherProvider;
    this.loggerProvider = loggerProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public OfflineMapsFragmentViewModel get() {
    // All six providers are queried on every call, in constructor parameter order. An exception
    // from any provider stops construction before the view model exists.
    return newInstance(downloadManagerProvider.get(), connectivityManagerProvider.get(), manageMapsSelectionModelProvider.get(), toastPublisherProvider.get(), loggerProvider.get(), adapterProvider.get());
  }

  public static OfflineMapsFragmentViewModel_Factory create(
      Provider<DownloadManager> downloadManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<ManageMapsSelectionModel> manageMapsSelectionModelProvider,
      Provider<ToastPublisher> toastPublisherProvider, Provider<BrilabexLogger> loggerProvider,
      Provider<OfflineMapEntriesAdapter> adapterProvider) {
    return new OfflineMapsFragmentViewModel_Factory(downloadManagerProvider, connectivityManagerProvider, manageMapsSelectionModelProvider, toastPublisherProvider, loggerProvider, adapterProvider);
  }

  // This direct constructor call is for callers that already hold all six dependencies and want to
  // bypass the providers.
  public static OfflineMapsFragmentViewModel newInstance(DownloadManager downloadManager,
      ConnectivityManager connectivityManager,
      ManageMapsSelectionModel manageMapsSelectionModel, ToastPublisher toastPublisher,
      BrilabexLogger logger, OfflineMapEntriesAdapter adapter) {
    return new OfflineMapsFragmentViewModel(downloadManager, connectivityManager, manageMapsSelectionModel, toastPublisher, logger, adapter);
  }
}
