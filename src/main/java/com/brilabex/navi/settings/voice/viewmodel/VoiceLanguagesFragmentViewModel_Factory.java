/*
 * Builds VoiceLanguagesFragmentViewModel instances from five dependencies: a VoiceManager, a
 * ConnectivityManager, a SettingsManager, a VoiceLanguagesAdapter and a BrilabexLogger. get() pulls
 * one value from each provider and hands them to newInstance, which calls the constructor in that
 * fixed argument order. The constructor and create only store providers and resolve nothing.
 */
package com.brilabex.navi.settings.voice.viewmodel;

import com.brilabex.navi.managers.network.ConnectivityManager;
import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger;
import com.brilabex.navi.managers.voice.VoiceManager;
import com.brilabex.navi.settings.voice.adapter.VoiceLanguagesAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VoiceLanguagesFragmentViewModel_Factory implements Factory<VoiceLanguagesFragmentViewModel> {
  /**
   * Providers are kept unresolved, so every dependency lookup, and any failure in one, happens at
   * get() rather than when this factory is built.
   */
  private final Provider<VoiceManager> voiceManagerProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<VoiceLanguagesAdapter> adapterProvider;

  private final Provider<BrilabexLogger> loggerProvider;

  public VoiceLanguagesFragmentViewModel_Factory(Provider<VoiceManager> voiceManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<VoiceLanguagesAdapter> adapterProvider, Provider<BrilabexLogger> loggerProvider) {
    this.voiceManagerProvider = voiceManagerProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.adapterProvider = adapterProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public VoiceLanguagesFragmentViewModel get() {
    // Nothing is cached, so two get() calls build two separate view models; if adapterProvider is
    // unscoped, each one also gets its own adapter.
    return newInstance(voiceManagerProvider.get(), connectivityManagerProvider.get(), settingsManagerProvider.get(), adapterProvider.get(), loggerProvider.get());
  }

  /**
   * Only wraps the given providers, with no lookups; equivalent to calling the constructor.
   */
  public static VoiceLanguagesFragmentViewModel_Factory create(
      Provider<VoiceManager> voiceManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<VoiceLanguagesAdapter> adapterProvider, Provider<BrilabexLogger> loggerProvider) {
    return new VoiceLanguagesFragmentViewModel_Factory(voiceManagerProvider, connectivityManagerProvider, settingsManagerProvider, adapterProvider, loggerProvider);
  }

  /**
   * Static, so a caller that already holds resolved dependencies can build a view model without
   * providers. The argument order must match the constructor's exactly.
   */
  public static VoiceLanguagesFragmentViewModel newInstance(VoiceManager voiceManager,
      ConnectivityManager connectivityManager, SettingsManager settingsManager,
      VoiceLanguagesAdapter adapter, BrilabexLogger logger) {
    return new VoiceLanguagesFragmentViewModel(voiceManager, connectivityManager, settingsManager, adapter, logger);
  }
}
