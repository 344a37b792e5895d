/*
 * Fills two fields of a LanguageAndVoiceSettingsFragment, its SettingsManager and its
 * ViewModelFactory, from providers captured at construction. injectMembers reads each provider
 * once per call and hands the value to a static inject method that assigns the field directly. The
 * settings manager is set first, then the view model factory.
 */
package com.brilabex.navi.settings;

import com.brilabex.navi.di.utils.ViewModelFactory;
import com.brilabex.navi.managers.settings.SettingsManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class LanguageAndVoiceSettingsFragment_MembersInjector implements MembersInjector<LanguageAndVoiceSettingsFragment> {
    private final Provider<SettingsManager> settingsManagerProvider;
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * Provider order here, settings manager then view model factory, matches create and the order
     * of assignment in injectMembers.
     */
    public LanguageAndVoiceSettingsFragment_MembersInjector(Provider<SettingsManager> settingsManagerProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.settingsManagerProvider = settingsManagerProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<LanguageAndVoiceSettingsFragment> create(Provider<SettingsManager> settingsManagerProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new LanguageAndVoiceSettingsFragment_MembersInjector(settingsManagerProvider, viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(LanguageAndVoiceSettingsFragment languageAndVoiceSettingsFragment) {
        injectSettingsManager(languageAndVoiceSettingsFragment, this.settingsManagerProvider.get());
        injectViewModelFactory(languageAndVoiceSettingsFragment, this.viewModelFactoryProvider.get());
    }

    /**
     * Can be used on its own to set only the settings manager, leaving the view model factory
     * untouched.
     */
    @InjectedFieldSignature("com.brilabex.navi.settings.LanguageAndVoiceSettingsFragment.settingsManager")
    public static void injectSettingsManager(LanguageAndVoiceSettingsFragment languageAndVoiceSettingsFragment, SettingsManager settingsManager) {
        languageAndVoiceSettingsFragment.settingsManager = settingsManager;
    }

    @InjectedFieldSignature("com.brilabex.navi.settings.LanguageAndVoiceSettingsFragment.viewModelFactory")
    public static void injectViewModelFactory(LanguageAndVoiceSettingsFragment languageAndVoiceSettingsFragment, ViewModelFactory viewModelFactory) {
        languageAndVoiceSettingsFragment.viewModelFactory = viewModelFactory;
    }
}
