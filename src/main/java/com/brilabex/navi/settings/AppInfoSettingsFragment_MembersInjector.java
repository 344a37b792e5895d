/*
 * Sets the viewModelFactory field of an AppInfoSettingsFragment from a provider held since
 * construction. injectMembers fetches the value, and the static injectViewModelFactory writes it
 * straight into the field.
 */
package com.brilabex.navi.settings;

import com.brilabex.navi.di.utils.ViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class AppInfoSettingsFragment_MembersInjector implements MembersInjector<AppInfoSettingsFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public AppInfoSettingsFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<AppInfoSettingsFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new AppInfoSettingsFragment_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(AppInfoSettingsFragment appInfoSettingsFragment) {
        // A value is fetched from the provider on every injection, so injecting the same fragment
        // twice replaces the earlier factory.
        injectViewModelFactory(appInfoSettingsFragment, this.viewModelFactoryProvider.get());
    }

    /**
     * Static, so it can set the field without an injector instance; the field must be reachable
     * from this package.
     */
    @InjectedFieldSignature("com.brilabex.navi.settings.AppInfoSettingsFragment.viewModelFactory")
    public static void injectViewModelFactory(AppInfoSettingsFragment appInfoSettingsFragment, ViewModelFactory viewModelFactory) {
        appInfoSettingsFragment.viewModelFactory = viewModelFactory;
    }
}
