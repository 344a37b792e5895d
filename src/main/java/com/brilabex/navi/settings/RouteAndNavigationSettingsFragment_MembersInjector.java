/*
 * Fills three fields of a RouteAndNavigationSettingsFragment, the view model factory, the settings
 * manager and the license manager, from providers held since construction. injectMembers reads
 * each provider once, in that order, and passes each value to a static inject method that writes
 * the field directly. The static methods are declared alphabetically, not in injection order. The
 * call sequence in injectMembers is therefore what decides which field is set first.
 */
package com.brilabex.navi.settings;

import com.brilabex.navi.di.utils.ViewModelFactory;
import com.brilabex.navi.licensing.LicenseManager;
import com.brilabex.navi.managers.settings.SettingsManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class RouteAndNavigationSettingsFragment_MembersInjector implements MembersInjector<RouteAndNavigationSettingsFragment> {
    private final Provider<LicenseManager> licenseManagerProvider;
    private final Provider<SettingsManager> settingsManagerProvider;
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * Takes providers in the order view model factory, settings manager, license manager, which
     * differs from the field declarations; create passes them in this same order.
     */
    public RouteAndNavigationSettingsFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<SettingsManager> settingsManagerProvider, Provider<LicenseManager> licenseManagerProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.settingsManagerProvider = settingsManagerProvider;
        this.licenseManagerProvider = licenseManagerProvider;
    }

    public static MembersInjector<RouteAndNavigationSettingsFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<SettingsManager> settingsManagerProvider, Provider<LicenseManager> licenseManagerProvider) {
        return new RouteAndNavigationSettingsFragment_MembersInjector(viewModelFactoryProvider, settingsManagerProvider, licenseManagerProvider);
    }

    @Override
    public void injectMembers(RouteAndNavigationSettingsFragment routeAndNavigationSettingsFragment) {
        injectViewModelFactory(routeAndNavigationSettingsFragment, this.viewModelFactoryProvider.get());
        injectSettingsManager(routeAndNavigationSettingsFragment, this.settingsManagerProvider.get());
        injectLicenseManager(routeAndNavigationSettingsFragment, this.licenseManagerProvider.get());
    }

    /**
     * No null check is made; whatever value is passed becomes the field.
     */
    @InjectedFieldSignature("com.brilabex.navi.settings.RouteAndNavigationSettingsFragment.licenseManager")
    public static void injectLicenseManager(RouteAndNavigationSettingsFragment routeAndNavigationSettingsFragment, LicenseManager licenseManager) {
        routeAndNavigationSettingsFragment.licenseManager = licenseManager;
    }

    @InjectedFieldSignature("com.brilabex.navi.settings.RouteAndNavigationSettingsFragment.settingsManager")
    public static void injectSettingsManager(RouteAndNavigationSettingsFragment routeAndNavigationSettingsFragment, SettingsManager settingsManager) {
        routeAndNavigationSettingsFragment.settingsManager = settingsManager;
    }

    /**
     * Called first by injectMembers even though it is declared last.
     */
    @InjectedFieldSignature("com.brilabex.navi.settings.RouteAndNavigationSettingsFragment.viewModelFactory")
    public static void injectViewModelFactory(RouteAndNavigationSettingsFragment routeAndNavigationSettingsFragment, ViewModelFactory viewModelFactory) {
        routeAndNavigationSettingsFragment.viewModelFactory = viewModelFactory;
    }
}
