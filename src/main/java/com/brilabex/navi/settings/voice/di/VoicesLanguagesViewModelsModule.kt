/*
 * Contributes the voice languages view model to the Dagger multibound map of ViewModel providers.
 */
package com.brilabex.navi.settings.voice.di

import androidx.lifecycle.ViewModel

import com.brilabex.navi.di.utils.ViewModelKey
import com.brilabex.navi.settings.voice.viewmodel.VoiceLanguagesFragmentViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Dagger 2 module providing view models to dependency injection graph from VoiceLanguagesActivity context.
 */
@Module
abstract class VoicesLanguagesViewModelsModule {

    /**
     * Puts VoiceLanguagesFragmentViewModel into the map keyed by its class, so a map-driven
     * factory can create it when that class is requested.
     */
    @Binds
    @IntoMap
    @ViewModelKey(VoiceLanguagesFragmentViewModel::class)
    internal abstract fun bindVoiceLanguagesFragmentViewModel(viewModel: VoiceLanguagesFragmentViewModel): ViewModel

}
