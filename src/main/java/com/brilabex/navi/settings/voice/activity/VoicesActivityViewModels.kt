/*
 * The view model factories of the two voice activities: the languages screen's toolbar model, and
 * the voices screen's one titled with the language name the activity was started with.
 */
package com.brilabex.navi.settings.voice.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brilabex.navi.settings.voice.viewmodel.BaseVoicesActivityViewModel

internal fun provideViewModel(): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        BaseVoicesActivityViewModel.VoiceLanguagesActivityViewModel() as T
}

internal fun provideViewModel(languageName: String): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        BaseVoicesActivityViewModel.VoicesManagementActivityViewModel(languageName) as T
}
