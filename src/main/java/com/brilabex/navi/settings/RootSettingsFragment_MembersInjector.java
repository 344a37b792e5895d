/*
 * Fills three fields of a RootSettingsFragment, the settings manager, the voice manager and the
 * view model factory, from providers captured at construction. injectMembers reads each provider
 * once and passes the value to the static inject method for that field, which assigns it directly.
 * The assignments happen in that order, so the settings manager is set before the other two.
 */
package com.brilabex.navi.settings;

import com.brilabex.navi.di.utils.ViewModelFactory;
import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.navi.managers.voice.VoiceManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class RootSettingsFragment_MembersInjector implements MembersInjector<RootSettingsFragment> {
    private final Provider<SettingsManager> settingsManagerProvider;
    private final Provider<VoiceManager> voiceManagerProvider;
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * The constructor and create share this parameter order, which is also the order in which
     * injectMembers assigns the fields.
     */
    public RootSettingsFragment_MembersInjector(Provider<SettingsManager> settingsManagerProvider, Provider<VoiceManager> voiceManagerProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.settingsManagerProvider = settingsManagerProvider;
        this.voiceManagerProvider = voiceManagerProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<RootSettingsFragment> create(Provider<SettingsManager> settingsManagerProvider, Provider<VoiceManager> voiceManagerProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new RootSettingsFragment_MembersInjector(settingsManagerProvider, voiceManagerProvider, viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(RootSettingsFragment rootSettingsFragment) {
        injectSettingsManager(rootSettingsFragment, this.settingsManagerProvider.get());
        injectVoiceManager(rootSettingsFragment, this.voiceManagerProvider.get());
        injectViewModelFactory(rootSettingsFragment, this.viewModelFactoryProvider.get());
    }

    /**
     * Each static inject method assigns one field directly and makes no null check. They can be
     * called separately to set a single dependency.
     */
    @InjectedFieldSignature("com.brilabex.navi.settings.RootSettingsFragment.settingsManager")
    public static void injectSettingsManager(RootSettingsFragment rootSettingsFragment, SettingsManager settingsManager) {
        rootSettingsFragment.settingsManager = settingsManager;
    }

    @InjectedFieldSignature("com.brilabex.navi.settings.RootSettingsFragment.viewModelFactory")
    public static void injectViewModelFactory(RootSettingsFragment rootSettingsFragment, ViewModelFactory viewModelFactory) {
        rootSettingsFragment.viewModelFactory = viewModelFactory;
    }

    /**
     * Declared last but called second by injectMembers.
     */
    @InjectedFieldSignature("com.brilabex.navi.settings.RootSettingsFragment.voiceManager")
    public static void injectVoiceManager(RootSettingsFragment rootSettingsFragment, VoiceManager voiceManager) {
        rootSettingsFragment.voiceManager = voiceManager;
    }
}
