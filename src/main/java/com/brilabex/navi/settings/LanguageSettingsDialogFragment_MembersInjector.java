/*
 * Injects a SettingsManager into a LanguageSettingsDialogFragment. injectMembers queries the
 * provider passed to the constructor or create, and injectSettingsManager assigns the result to
 * the dialog's settingsManager field.
 */
package com.brilabex.navi.settings;

import com.brilabex.navi.managers.settings.SettingsManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class LanguageSettingsDialogFragment_MembersInjector implements MembersInjector<LanguageSettingsDialogFragment> {
    private final Provider<SettingsManager> settingsManagerProvider;

    public LanguageSettingsDialogFragment_MembersInjector(Provider<SettingsManager> settingsManagerProvider) {
        this.settingsManagerProvider = settingsManagerProvider;
    }

    public static MembersInjector<LanguageSettingsDialogFragment> create(Provider<SettingsManager> settingsManagerProvider) {
        return new LanguageSettingsDialogFragment_MembersInjector(settingsManagerProvider);
    }

    @Override
    public void injectMembers(LanguageSettingsDialogFragment languageSettingsDialogFragment) {
        injectSettingsManager(languageSettingsDialogFragment, this.settingsManagerProvider.get());
    }

    /**
     * Writes the field directly without going through a provider, which lets a caller supply a
     * manager explicitly.
     */
    @InjectedFieldSignature("com.brilabex.navi.settings.LanguageSettingsDialogFragment.settingsManager")
    public static void injectSettingsManager(LanguageSettingsDialogFragment languageSettingsDialogFragment, SettingsManager settingsManager) {
        languageSettingsDialogFragment.settingsManager = settingsManager;
    }
}
