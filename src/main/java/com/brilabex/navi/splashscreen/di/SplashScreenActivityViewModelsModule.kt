/*
 * Adds SplashScreenViewModel to Dagger's multibound ViewModel map, keyed by its own class, so a
 * lookup by that class returns an instance with its dependencies injected.
 */
package com.brilabex.navi.splashscreen.di

import androidx.lifecycle.ViewModel
import com.brilabex.navi.di.utils.ViewModelKey
import com.brilabex.navi.splashscreen.SplashScreenViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class SplashScreenActivityViewModelsModule {

    @Binds
    @IntoMap
    @ViewModelKey(SplashScreenViewModel::class)
    abstract fun bindSplashScreenViewModel(viewModel: SplashScreenViewModel): ViewModel
}
