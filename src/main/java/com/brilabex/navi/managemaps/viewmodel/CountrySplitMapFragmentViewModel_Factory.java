/*
 * Assisted-injection delegate behind CountrySplitMapFragmentViewModel_Factory_Impl: it holds the
 * providers of the download manager, the storage manager and the list adapter and builds a view
 * model from them together with the assisted parent map entry.
 */
package com.brilabex.navi.managemaps.viewmodel;

import com.brilabex.navi.managemaps.MapEntry;
import com.brilabex.navi.managemaps.adapter.CountrySplitMapAdapter;
import com.brilabex.navi.managers.download.DownloadManager;
import com.brilabex.navi.managers.storage.StorageManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Builds CountrySplitMapFragmentViewModel instances by pairing a parent entry supplied by the
 * caller with dependencies taken from the three providers on each call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CountrySplitMapFragmentViewModel_Factory {
  // Providers are kept instead of instances, so each get() asks them again. Whether that gives a
  // shared or a new object depends on the scope of each binding.
  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<CountrySplitMapAdapter> adapterProvider;

  // Only stores the providers. Nothing is resolved until get() is called.
  public CountrySplitMapFragmentViewModel_Factory(Provider<DownloadManager> downloadManagerProvider,
      Provider<StorageManager> storageManagerProvider, Provider<CountrySplitMapAdapter> adapterProvider) {
    this.downloadManagerProvider = downloadManagerProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.adapterProvider = adapterProvider;
  }

  // Each call returns a new view model. The parent entry passes straight through as the assisted
  // argument, while the download manager, storage manager and adapter are taken from their
  // providers at that moment.
  public CountrySplitMapFragmentViewModel get(MapEntry parentMapEntry) {
    return newInstance(parentMapEntry, downloadManagerProvider.get(), storageManagerProvider.get(), adapterProvider.get());
  }

  // Static entry point taking the same three providers as the constructor.
  public static CountrySplitMapFragmentViewModel_Factory create(
      Provider<DownloadManager> downloadManagerProvider,
      Provider<StorageManager> storageManagerProvider, Provider<CountrySplitMapAdapter> adapterProvider) {
    return new CountrySplitMapFragmentViewModel_Factory(downloadManagerProvider, storageManagerProvider, adapterProvider);
  }

  // Builds the view model from ready instances rather than providers, in the order the constructor
  // declares: parent entry, download manager, storage manager, adapter.
  public static CountrySplitMapFragmentViewModel newInstance(MapEntry parentMapEntry,
      DownloadManager downloadManager, StorageManager storageManager, CountrySplitMapAdapter adapter) {
    return new CountrySplitMapFragmentViewModel(parentMapEntry, downloadManager, storageManager, adapter);
  }
}
