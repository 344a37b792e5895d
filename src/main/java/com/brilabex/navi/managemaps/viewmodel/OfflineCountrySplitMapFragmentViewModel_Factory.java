/*
 * Assisted-injection delegate behind OfflineCountrySplitMapFragmentViewModel_Factory_Impl: it holds the providers of
 * the graph's dependencies and builds a view model from them together with the assisted parent map entry.
 */
package com.brilabex.navi.managemaps.viewmodel;

import com.brilabex.navi.managemaps.MapEntry;
import com.brilabex.navi.managemaps.adapter.OfflineCountrySplitMapAdapter;
import com.brilabex.navi.managemaps.model.ManageMapsSelectionModel;
import com.brilabex.navi.managers.download.DownloadManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Builds OfflineCountrySplitMapFragmentViewModel instances from a parent entry given at call time
 * and three dependencies resolved from providers on each call. The dependencies are the download
 * manager, the selection model and the offline adapter.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OfflineCountrySplitMapFragmentViewModel_Factory {
  // Provider fields, so nothing is resolved when the factory is built. Each get() asks every
  // provider again, and the bindings' scopes decide whether the objects are shared.
  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<ManageMapsSelectionModel> manageMapsSelectionModelProvider;

  private final Provider<OfflineCountrySplitMapAdapter> adapterProvider;

  // Only stores the three providers. No dependency is created here.
  public OfflineCountrySplitMapFragmentViewModel_Factory(Provider<DownloadManager> downloadManagerProvider,
      Provider<ManageMapsSelectionModel> manageMapsSelectionModelProvider,
      Provider<OfflineCountrySplitMapAdapter> adapterProvider) {
    this.downloadManagerProvider = downloadManagerProvider;
    this.manageMapsSelectionModelProvider = manageMapsSelectionModelProvider;
    this.adapterProvider = adapterProvider;
  }

  // Each call makes a new view model. The selection model sits in the slot where the online
  // variant takes the storage manager, and the adapter is the offline one.
  public OfflineCountrySplitMapFragmentViewModel get(MapEntry parentMapEntry) {
    return newInstance(parentMapEntry, downloadManagerProvider.get(), manageMapsSelectionModelProvider.get(), adapterProvider.get());
  }

  // Static entry point with the same provider arguments as the constructor.
  public static OfflineCountrySplitMapFragmentViewModel_Factory create(Provider<DownloadManager> downloadManagerProvider,
      Provider<ManageMapsSelectionModel> manageMapsSelectionModelProvider,
      Provider<OfflineCountrySplitMapAdapter> adapterProvider) {
    return new OfflineCountrySplitMapFragmentViewModel_Factory(downloadManagerProvider, manageMapsSelectionModelProvider, adapterProvider);
  }

  // Takes ready instances instead of providers and passes them on in the constructor's order:
  // parent entry, download manager, selection model, adapter.
  public static OfflineCountrySplitMapFragmentViewModel newInstance(MapEntry parentMapEntry, DownloadManager downloadManager,
      ManageMapsSelectionModel manageMapsSelectionModel, OfflineCountrySplitMapAdapter adapter) {
    return new OfflineCountrySplitMapFragmentViewModel(parentMapEntry, downloadManager, manageMapsSelectionModel, adapter);
  }
}
