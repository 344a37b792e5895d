/*
 * Assisted-injection delegate of VoicesManagementFragmentViewModel: holds the providers of the
 * graph's dependencies and builds the view model for the language given at get time.
 */
package com.brilabex.navi.settings.voice.viewmodel;

import com.brilabex.navi.managers.network.ConnectivityManager;
import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.navi.managers.storage.StorageManager;
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger;
import com.brilabex.navi.managers.voice.VoiceManager;
import com.brilabex.navi.settings.voice.adapter.VoicesManagementAdapter;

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
public final class VoicesManagementFragmentViewModel_Factory {
  // Each of the six fields is final and set once in the constructor, and none is read until get,
  // so building the factory asks the graph for nothing.
  private final Provider<VoiceManager> voiceManagerProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<VoicesManagementAdapter> adapterProvider;

  private final Provider<BrilabexLogger> loggerProvider;

  private final Provider<StorageManager> storageManagerProvider;

  // Stores the providers without calling them; all six have different types, so a provider placed
  // in the wrong slot fails to compile.
  public VoicesManagementFragmentViewModel_Factory(Provider<VoiceManager> voiceManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<VoicesManagementAdapter> adapterProvider, Provider<BrilabexLogger> loggerProvider,
      Provider<StorageManager> storageManagerProvider) {
    this.voiceManagerProvider = voiceManagerProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.adapterProvider = adapterProvider;
    this.loggerProvider = loggerProvider;
    this.storageManagerProvider = storageManagerProvider;
  }

  // Every provider is asked again on each call, so a view model gets whatever instances the
  // providers hand out at that moment. selectedLanguage is passed through unchanged into the
  // fourth constructor slot, between the settings manager and the adapter, which matches the order
  // of the view model's constructor.
  public VoicesManagementFragmentViewModel get(String selectedLanguage) {
    return newInstance(voiceManagerProvider.get(), connectivityManagerProvider.get(), settingsManagerProvider.get(), selectedLanguage, adapterProvider.get(), loggerProvider.get(), storageManagerProvider.get());
  }

  // Static counterpart of the constructor, taking the same six providers in the same order.
  public static VoicesManagementFragmentViewModel_Factory create(
      Provider<VoiceManager> voiceManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<VoicesManagementAdapter> adapterProvider, Provider<BrilabexLogger> loggerProvider,
      Provider<StorageManager> storageManagerProvider) {
    return new VoicesManagementFragmentViewModel_Factory(voiceManagerProvider, connectivityManagerProvider, settingsManagerProvider, adapterProvider, loggerProvider, storageManagerProvider);
  }

  // Builds the view model straight from ready instances, with no provider involved. get funnels
  // through here, so a change to the view model's constructor must be mirrored in this parameter
  // list, in the call below and in get.
  public static VoicesManagementFragmentViewModel newInstance(VoiceManager voiceManager,
      ConnectivityManager connectivityManager, SettingsManager settingsManager,
      String selectedLanguage, VoicesManagementAdapter adapter, BrilabexLogger logger,
      StorageManager storageManager) {
    return new VoicesManagementFragmentViewModel(voiceManager, connectivityManager, settingsManager, selectedLanguage, adapter, logger, storageManager);
  }
}
