/*
 * Builds ContinentsFragmentViewModel objects from three providers: a download manager, a
 * continents adapter and a persistence manager. The constructor only stores the providers. Nothing
 * is resolved until get runs, which pulls one value from each provider and passes them to
 * newInstance, which calls the view model constructor. ScopeMetadata names no scope, so nothing
 * here caches the result and every get yields a new view model.
 */
package com.brilabex.navi.managemaps.viewmodel;

import com.brilabex.navi.managemaps.adapter.ContinentsAdapter;
import com.brilabex.navi.managers.download.DownloadManager;
import com.brilabex.navi.managers.persistence.PersistenceManager;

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
public final class ContinentsFragmentViewModel_Factory implements Factory<ContinentsFragmentViewModel> {
  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<ContinentsAdapter> adapterProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  public ContinentsFragmentViewModel_Factory(Provider<DownloadManager> downloadManagerProvider,
      Provider<ContinentsAdapter> adapterProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    this.downloadManagerProvider = downloadManagerProvider;
    this.adapterProvider = adapterProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  @Override
  public ContinentsFragmentViewModel get() {
    // The providers are read in constructor parameter order. Whatever each provider returns,
    // shared or new, is passed on unchanged.
    return newInstance(downloadManagerProvider.get(), adapterProvider.get(), persistenceManagerProvider.get());
  }

  public static ContinentsFragmentViewModel_Factory create(
      Provider<DownloadManager> downloadManagerProvider,
      Provider<ContinentsAdapter> adapterProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new ContinentsFragmentViewModel_Factory(downloadManagerProvider, adapterProvider, persistenceManagerProvider);
  }

  // This static path skips the providers entirely, for callers that already hold all three
  // dependencies.
  public static ContinentsFragmentViewModel newInstance(DownloadManager downloadManager,
      ContinentsAdapter adapter, PersistenceManager persistenceManager) {
    return new ContinentsFragmentViewModel(downloadManager, adapter, persistenceManager);
  }
}
