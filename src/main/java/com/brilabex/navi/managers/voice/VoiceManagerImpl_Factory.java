/*
 * Creates VoiceManagerImpl objects for Dagger from four providers: the SDK's voice manager and
 * voice download wrappers, the settings manager and the logger. get resolves every provider at
 * once and passes the results in a fixed order to newInstance, which can also be called directly
 * with ready-made objects.
 */
package com.brilabex.navi.managers.voice;

import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger;
import com.brilabex.sdk.rx.voice.RxVoiceDownload;
import com.brilabex.sdk.rx.voice.RxVoiceManager;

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
public final class VoiceManagerImpl_Factory implements Factory<VoiceManagerImpl> {
  private final Provider<RxVoiceManager> rxVoiceManagerProvider;

  private final Provider<RxVoiceDownload> rxVoiceDownloadProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<BrilabexLogger> loggerProvider;

  public VoiceManagerImpl_Factory(Provider<RxVoiceManager> rxVoiceManagerProvider,
      Provider<RxVoiceDownload> rxVoiceDownloadProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<BrilabexLogger> loggerProvider) {
    this.rxVoiceManagerProvider = rxVoiceManagerProvider;
    this.rxVoiceDownloadProvider = rxVoiceDownloadProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public VoiceManagerImpl get() {
    // Nothing is cached: each call resolves all four providers in argument order and builds a new
    // VoiceManagerImpl, so a provider that throws stops construction before the constructor runs.
    return newInstance(rxVoiceManagerProvider.get(), rxVoiceDownloadProvider.get(), settingsManagerProvider.get(), loggerProvider.get());
  }

  public static VoiceManagerImpl_Factory create(Provider<RxVoiceManager> rxVoiceManagerProvider,
      Provider<RxVoiceDownload> rxVoiceDownloadProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<BrilabexLogger> loggerProvider) {
    // The providers are stored, not resolved, so create can run before any dependency exists.
    return new VoiceManagerImpl_Factory(rxVoiceManagerProvider, rxVoiceDownloadProvider, settingsManagerProvider, loggerProvider);
  }

  // The argument order must match the VoiceManagerImpl constructor.
  public static VoiceManagerImpl newInstance(RxVoiceManager rxVoiceManager,
      RxVoiceDownload rxVoiceDownload, SettingsManager settingsManager, BrilabexLogger logger) {
    return new VoiceManagerImpl(rxVoiceManager, rxVoiceDownload, settingsManager, logger);
  }
}
