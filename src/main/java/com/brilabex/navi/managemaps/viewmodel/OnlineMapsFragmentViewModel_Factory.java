/*
 * Assisted-injection delegate behind OnlineMapsFragmentViewModel_Factory_Impl: it holds the
 * providers of the download manager, the storage manager and the list adapter and builds a view
 * model from them together with the assisted fragment arguments.
 */
package com.brilabex.navi.managemaps.viewmodel;

import android.os.Bundle;
import com.brilabex.navi.managemaps.adapter.MapEntriesAdapter;
import com.brilabex.navi.managers.download.DownloadManager;
import com.brilabex.navi.managers.storage.StorageManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Builds OnlineMapsFragmentViewModel instances: the fragment's argument bundle comes from the
 * caller, and the other three dependencies come from providers on each call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnlineMapsFragmentViewModel_Factory {
  // Kept as providers, so each get() resolves the download manager, storage manager and adapter
  // anew, as their bindings' scopes allow.
  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<MapEntriesAdapter> adapterProvider;

  // Only stores the providers. Nothing is created until get().
  public OnlineMapsFragmentViewModel_Factory(Provider<DownloadManager> downloadManagerProvider,
      Provider<StorageManager> storageManagerProvider, Provider<MapEntriesAdapter> adapterProvider) {
    this.downloadManagerProvider = downloadManagerProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.adapterProvider = adapterProvider;
  }

  // The argument bundle is the assisted value and is passed through untouched. Each call creates a
  // separate view model.
  public OnlineMapsFragmentViewModel get(Bundle arguments) {
    return newInstance(arguments, downloadManagerProvider.get(), storageManagerProvider.get(), adapterProvider.get());
  }

  // Static entry point taking the same three providers as the constructor.
  public static OnlineMapsFragmentViewModel_Factory create(
      Provider<DownloadManager> downloadManagerProvider,
      Provider<StorageManager> storageManagerProvider, Provider<MapEntriesAdapter> adapterProvider) {
    return new OnlineMapsFragmentViewModel_Factory(downloadManagerProvider, storageManagerProvider, adapterProvider);
  }

  // Creates the view model from ready instances in the constructor's order: arguments, download
  // manager, storage manager, adapter.
  public static OnlineMapsFragmentViewModel newInstance(Bundle arguments,
      DownloadManager downloadManager, StorageManager storageManager, MapEntriesAdapter adapter) {
    return new OnlineMapsFragmentViewModel(arguments, downloadManager, storageManager, adapter);
  }
}
