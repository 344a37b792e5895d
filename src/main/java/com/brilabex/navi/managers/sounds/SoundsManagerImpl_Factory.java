/*
 * Assembles SoundsManagerImpl from Rx navigation and audio services, the settings, feature and
 * license managers, and three warning or instruction listeners. get resolves all nine providers
 * and passes them to newInstance, which calls the SoundsManagerImpl constructor in the same fixed
 * order. The singleton scope is recorded on the class, but the factory itself caches nothing, so
 * one manager per graph depends on a wrapper around it.
 */
package com.brilabex.navi.managers.sounds;

import com.brilabex.navi.feature.FeaturesManager;
import com.brilabex.navi.licensing.LicenseManager;
import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.sdk.rx.audio.RxAudioManager;
import com.brilabex.sdk.rx.audio.RxAudioSettings;
import com.brilabex.sdk.rx.navigation.RxNavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SoundsManagerImpl_Factory implements Factory<SoundsManagerImpl> {
  private final Provider<RxNavigationManager> rxNavigationManagerProvider;

  private final Provider<RxAudioManager> rxAudioManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<RxAudioSettings> rxAudioSettingsProvider;

  private final Provider<FeaturesManager> featuresManagerProvider;

  // Like every other dependency, the listeners are fetched only when get runs. Each
  // SoundsManagerImpl therefore receives whatever these providers return at that moment.
  private final Provider<NoAudioWarningListener> noAudioWarningListenerProvider;

  private final Provider<EnableAudioInstructionListener> enableAudioInstructionListenerProvider;

  private final Provider<AudioWarningListener> audioWarningListenerProvider;

  private final Provider<LicenseManager> licenseManagerProvider;

  // Stores the nine providers without calling any of them, so creating the factory touches none of
  // the audio or navigation services.
  public SoundsManagerImpl_Factory(Provider<RxNavigationManager> rxNavigationManagerProvider,
      Provider<RxAudioManager> rxAudioManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<RxAudioSettings> rxAudioSettingsProvider,
      Provider<FeaturesManager> featuresManagerProvider,
      Provider<NoAudioWarningListener> noAudioWarningListenerProvider,
      Provider<EnableAudioInstructionListener> enableAudioInstructionListenerProvider,
      Provider<AudioWarningListener> audioWarningListenerProvider,
      Provider<LicenseManager> licenseManagerProvider) {
    this.rxNavigationManagerProvider = rxNavigationManagerProvider;
    this.rxAudioManagerProvider = rxAudioManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.rxAudioSettingsProvider = rxAudioSettingsProvider;
    this.featuresManagerProvider = featuresManagerProvider;
    this.noAudioWarningListenerProvider = noAudioWarningListenerProvider;
    this.enableAudioInstructionListenerProvider = enableAudioInstructionListenerProvider;
    this.audioWarningListenerProvider = audioWarningListenerProvider;
    this.licenseManagerProvider = licenseManagerProvider;
  }

  @Override
  public SoundsManagerImpl get() {
    // Arguments are evaluated left to right, so the navigation manager is resolved first and the
    // license manager last. If one provider throws, the later ones are never asked and no manager
    // is built.
    return newInstance(rxNavigationManagerProvider.get(), rxAudioManagerProvider.get(), settingsManagerProvider.get(), rxAudioSettingsProvider.get(), featuresManagerProvider.get(), noAudioWarningListenerProvider.get(), enableAudioInstructionListenerProvider.get(), audioWarningListenerProvider.get(), licenseManagerProvider.get());
  }

  public static SoundsManagerImpl_Factory create(
      Provider<RxNavigationManager> rxNavigationManagerProvider,
      Provider<RxAudioManager> rxAudioManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<RxAudioSettings> rxAudioSettingsProvider,
      Provider<FeaturesManager> featuresManagerProvider,
      Provider<NoAudioWarningListener> noAudioWarningListenerProvider,
      Provider<EnableAudioInstructionListener> enableAudioInstructionListenerProvider,
      Provider<AudioWarningListener> audioWarningListenerProvider,
      Provider<LicenseManager> licenseManagerProvider) {
    // All nine parameters have distinct types, so passing them in the wrong order fails to compile
    // instead of silently swapping dependencies.
    return new SoundsManagerImpl_Factory(rxNavigationManagerProvider, rxAudioManagerProvider, settingsManagerProvider, rxAudioSettingsProvider, featuresManagerProvider, noAudioWarningListenerProvider, enableAudioInstructionListenerProvider, audioWarningListenerProvider, licenseManagerProvider);
  }

  public static SoundsManagerImpl newInstance(RxNavigationManager rxNavigationManager,
      RxAudioManager rxAudioManager, SettingsManager settingsManager,
      RxAudioSettings rxAudioSettings, FeaturesManager featuresManager,
      NoAudioWarningListener noAudioWarningListener,
      EnableAudioInstructionListener enableAudioInstructionListener,
      AudioWarningListener audioWarningListener, LicenseManager licenseManager) {
    // Lets callers that already hold the nine objects build a manager without providers. Unlike
    // the module-backed factories that use checkNotNullFromProvides, it adds no null checks.
    return new SoundsManagerImpl(rxNavigationManager, rxAudioManager, settingsManager, rxAudioSettings, featuresManager, noAudioWarningListener, enableAudioInstructionListener, audioWarningListener, licenseManager);
  }
}
