/*
 * Injects a LicenseManager into a NotificationsSettingsFragment. injectMembers reads the provider
 * captured at construction, and injectLicenseManager assigns the value to the fragment's
 * licenseManager field.
 */
package com.brilabex.navi.settings;

import com.brilabex.navi.licensing.LicenseManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class NotificationsSettingsFragment_MembersInjector implements MembersInjector<NotificationsSettingsFragment> {
    private final Provider<LicenseManager> licenseManagerProvider;

    public NotificationsSettingsFragment_MembersInjector(Provider<LicenseManager> licenseManagerProvider) {
        this.licenseManagerProvider = licenseManagerProvider;
    }

    public static MembersInjector<NotificationsSettingsFragment> create(Provider<LicenseManager> licenseManagerProvider) {
        return new NotificationsSettingsFragment_MembersInjector(licenseManagerProvider);
    }

    @Override
    public void injectMembers(NotificationsSettingsFragment notificationsSettingsFragment) {
        injectLicenseManager(notificationsSettingsFragment, this.licenseManagerProvider.get());
    }

    /**
     * Assigns without a null check, so whatever the caller passes, null included, becomes the
     * field value.
     */
    @InjectedFieldSignature("com.brilabex.navi.settings.NotificationsSettingsFragment.licenseManager")
    public static void injectLicenseManager(NotificationsSettingsFragment notificationsSettingsFragment, LicenseManager licenseManager) {
        notificationsSettingsFragment.licenseManager = licenseManager;
    }
}
