/*
 * Supplies the viewModelFactory field of a LanguagesFragment. A provider stored at construction is
 * read by injectMembers, which passes the value to the static injectViewModelFactory for direct
 * assignment.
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
public final class LanguagesFragment_MembersInjector implements MembersInjector<LanguagesFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public LanguagesFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<LanguagesFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new LanguagesFragment_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(LanguagesFragment languagesFragment) {
        injectViewModelFactory(languagesFragment, this.viewModelFactoryProvider.get());
    }

    /**
     * Can be called without an injector to set the field from an existing factory.
     */
    @InjectedFieldSignature("com.brilabex.navi.settings.LanguagesFragment.viewModelFactory")
    public static void injectViewModelFactory(LanguagesFragment languagesFragment, ViewModelFactory viewModelFactory) {
        languagesFragment.viewModelFactory = viewModelFactory;
    }
}
