/*
 * Adds the settings screens' view models to a multibound map keyed by view-model class, so the
 * injected factory used with ViewModelProvider can build them with their constructor dependencies.
 */
package com.brilabex.navi.settings.di

import androidx.lifecycle.ViewModel
import com.brilabex.navi.di.utils.ViewModelKey
import com.brilabex.navi.settings.about.AboutFragmentViewModel
import com.brilabex.navi.settings.placesonroute.PlacesOnRouteSettingsFragmentViewModel
import com.brilabex.navi.settings.viewmodel.LanguagesFragmentViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class SettingsActivityViewModelsModule {

    @Binds
    @IntoMap
    @ViewModelKey(LanguagesFragmentViewModel::class)
    abstract fun bindLanguagesFragmentViewModel(viewModel: LanguagesFragmentViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AboutFragmentViewModel::class)
    abstract fun bindAboutFragmentViewModel(viewModel: AboutFragmentViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PlacesOnRouteSettingsFragmentViewModel::class)
    abstract fun bindPlacesOnRouteSettingsFragmentViewModel(viewModel: PlacesOnRouteSettingsFragmentViewModel): ViewModel
}
